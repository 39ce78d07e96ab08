/*
 * Holds the objects and flags an app plugs into the business SDK. These include strategies for
 * external video frame push, in-meeting chat and reminders; notification handlers and listeners;
 * hook listeners; a push API; a conference link handle; and feature switches. The listeners in
 * this package read it through HWMBizSdk.getBizSdkConfig and skip their work when a member they
 * need is null, so any member may be left unset. Every setter returns this, so a config can be
 * built in one chained expression. The fields are also public, so they can be read or written
 * directly without the setters.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmbiz.dependency.IReminderStrategy;
import com.huawei.hwmbiz.push.PushApi;
import com.huawei.hwmconf.sdk.dependency.CLMNotifyHandler;
import com.huawei.hwmconf.sdk.dependency.IConfEventInfoListener;
import com.huawei.hwmconf.sdk.dependency.IConfLinkHandle;
import com.huawei.hwmconf.sdk.dependency.UiConfigChangeHandler;
import com.huawei.hwmfoundation.hook.ApiHookListener;
import com.huawei.hwmfoundation.hook.uihook.UiHookListener;

public class BizSdkConfig {

    /**
     * BizConfMrgListener calls this to set the mirror type and start pushing when a video
     * conference connects, and to stop pushing when a conference ends.
     */
    public IPushExternalVideoFrameStrategy pushExternalFrameStrategy;

    public IInMeetingChatStrategy inMeetingChatStrategy;

    /**
     * Target of the list, incoming call, share, attendee, role, recording, SMS and pair code
     * notices from this package's listeners; while it is null, those notices are dropped.
     */
    public BizNotificationHandler bizNotificationHandler;

    /**
     * Receives non-empty event info strings, both from native private state callbacks and from
     * CustomizationUTHandler's share and annotate events.
     */
    public IConfEventInfoListener confEventInfoListener;

    public UiHookListener uiHookListener;

    public ApiHookListener apiHookListener;

    public PushApi pushApi;

    /**
     * The boolean switches default as written: screen share and conference chat are on, and
     * feedback is off. This flag and isResourceDynamicDownload stay false, the Java default.
     */
    public boolean reloginWhileLaunchInConfMain;

    public boolean needScreenShare = true;

    public boolean needConfChat = true;

    public boolean isResourceDynamicDownload;

    public boolean needFeedback = false;

    /**
     * When set, BizConfStateListener uses it to build the guest link written into each ConfInfo
     * made from a meeting info change.
     */
    public IConfLinkHandle confLinkHandle;

    /**
     * Receives poor network quality reports, conference details and filtered meeting info; while
     * it is null, those are dropped.
     */
    public CLMNotifyHandler clmNotifyHandler;

    public String uiSDKVersion;

    public UiConfigChangeHandler uiConfigChangeHandler;

    public IReminderStrategy reminderStrategy;

    /**
     * Each getter returns the field as stored, which may be null; callers in this package check
     * for null before use.
     */
    public IPushExternalVideoFrameStrategy getPushExternalFrameStrategy() {
        return pushExternalFrameStrategy;
    }

    public BizSdkConfig setPushExternalFrameStrategy(IPushExternalVideoFrameStrategy pushExternalFrameStrategy) {
        this.pushExternalFrameStrategy = pushExternalFrameStrategy;
        return this;
    }

    public IInMeetingChatStrategy getInMeetingChatStrategy() {
        return inMeetingChatStrategy;
    }

    public BizSdkConfig setInMeetingChatStrategy(IInMeetingChatStrategy inMeetingChatStrategy) {
        this.inMeetingChatStrategy = inMeetingChatStrategy;
        return this;
    }

    public BizNotificationHandler getBizNotificationHandler() {
        return bizNotificationHandler;
    }

    public BizSdkConfig setBizNotificationHandler(BizNotificationHandler bizNotificationHandler) {
        this.bizNotificationHandler = bizNotificationHandler;
        return this;
    }

    public IConfEventInfoListener getConfEventInfoListener() {
        return confEventInfoListener;
    }

    public BizSdkConfig setConfEventInfoListener(IConfEventInfoListener confEventInfoListener) {
        this.confEventInfoListener = confEventInfoListener;
        return this;
    }

    public UiHookListener getUiHookListener() {
        return uiHookListener;
    }

    public BizSdkConfig setUiHookListener(UiHookListener uiHookListener) {
        this.uiHookListener = uiHookListener;
        return this;
    }

    public ApiHookListener getApiHookListener() {
        return apiHookListener;
    }

    public BizSdkConfig setApiHookListener(ApiHookListener apiHookListener) {
        this.apiHookListener = apiHookListener;
        return this;
    }

    public PushApi getPushApi() {
        return pushApi;
    }

    public BizSdkConfig setPushApi(PushApi pushApi) {
        this.pushApi = pushApi;
        return this;
    }

    public boolean isReloginWhileLaunchInConfMain() {
        return reloginWhileLaunchInConfMain;
    }

    public BizSdkConfig setReloginWhileLaunchInConfMain(boolean reloginWhileLaunchInConfMain) {
        this.reloginWhileLaunchInConfMain = reloginWhileLaunchInConfMain;
        return this;
    }

    public boolean isNeedScreenShare() {
        return needScreenShare;
    }

    public BizSdkConfig setNeedScreenShare(boolean needScreenShare) {
        this.needScreenShare = needScreenShare;
        return this;
    }

    public boolean isNeedConfChat() {
        return needConfChat;
    }

    public BizSdkConfig setNeedConfChat(boolean needConfChat) {
        this.needConfChat = needConfChat;
        return this;
    }

    public boolean isResourceDynamicDownload() {
        return isResourceDynamicDownload;
    }

    public BizSdkConfig setResourceDynamicDownload(boolean resourceDynamicDownload) {
        isResourceDynamicDownload = resourceDynamicDownload;
        return this;
    }

    public boolean isNeedFeedback() {
        return needFeedback;
    }

    public BizSdkConfig setNeedFeedback(boolean needFeedback) {
        this.needFeedback = needFeedback;
        return this;
    }

    public IConfLinkHandle getConfLinkHandle() {
        return confLinkHandle;
    }

    public BizSdkConfig setConfLinkHandle(IConfLinkHandle confLinkHandle) {
        this.confLinkHandle = confLinkHandle;
        return this;
    }

    public CLMNotifyHandler getClmNotifyHandler() {
        return clmNotifyHandler;
    }

    public BizSdkConfig setClmNotifyHandler(CLMNotifyHandler clmNotifyHandler) {
        this.clmNotifyHandler = clmNotifyHandler;
        return this;
    }

    public String getUiSDKVersion() {
        return uiSDKVersion;
    }

    public BizSdkConfig setUiSDKVersion(String version) {
        this.uiSDKVersion = version;
        return this;
    }

    public BizSdkConfig setUiConfigChangeHandler(UiConfigChangeHandler handler) {
        this.uiConfigChangeHandler = handler;
        return this;
    }

    public UiConfigChangeHandler getUiConfigChangeHandler() {
        return uiConfigChangeHandler;
    }

    public IReminderStrategy getReminderStrategy() {
        return reminderStrategy;
    }

    public BizSdkConfig setReminderStrategy(IReminderStrategy reminderStrategy) {
        this.reminderStrategy = reminderStrategy;
        return this;
    }
}
