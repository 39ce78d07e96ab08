/*
 * Wraps the native conference-control interface for Java callers, forwarding every operation to
 * the object IHwmConfCtrl.getInstance() returns. Most operations are asynchronous: they store the
 * caller's callback in CallbackManager under a string key equal to the method name, then pass the
 * native return code, that same key and the callback to checkResult from SdkApi. A few operations
 * return an SDKERR at once instead and store nothing. The constructor registers a result wrapper
 * and a notification wrapper, built on this object's two listener lists, with the native side,
 * after which notification listeners can be added and removed at any time.
 */
package com.huawei.hwmsdk;

import com.huawei.hwmsdk.callback.IConfCtrlNotifyCallback;
import com.huawei.hwmsdk.callback.IConfCtrlResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.RenderHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmConfCtrl;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfCtrlResultCallback;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.CloudLiveType;
import com.huawei.hwmsdk.enums.CloudRecordType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ControlBreakoutType;
import com.huawei.hwmsdk.enums.EndProjectionConfMode;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.OnlyOpenCameraPermission;
import com.huawei.hwmsdk.enums.SetLanguageChannelType;
import com.huawei.hwmsdk.enums.TargetLanguageType;
import com.huawei.hwmsdk.enums.TerminalType;
import com.huawei.hwmsdk.model.param.AnswerHelpParam;
import com.huawei.hwmsdk.model.param.AnswerParam;
import com.huawei.hwmsdk.model.param.AskHelpParam;
import com.huawei.hwmsdk.model.param.JoinBreakoutConfByIdParam;
import com.huawei.hwmsdk.model.param.LanguageChannelParam;
import com.huawei.hwmsdk.model.param.RenameParam;
import com.huawei.hwmsdk.model.param.ReturnConfParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AnswerHelpResult;
import com.huawei.hwmsdk.model.result.AskHelpResult;
import com.huawei.hwmsdk.model.result.GrantAttendRecordResult;
import com.huawei.hwmsdk.model.result.InviteShareResult;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.QueryChatMessageInfo;
import com.huawei.hwmsdk.model.result.QueryChatMessageResultInfo;
import com.huawei.hwmsdk.model.result.SendChatMessageInfo;
import com.huawei.hwmsdk.model.result.SendChatMessageResultInfo;
import com.huawei.hwmsdk.model.result.SetCohostResult;
import com.huawei.hwmsdk.model.result.SwitchRoleResult;
import com.huawei.hwmsdk.model.result.VoicePrompts;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Conference control client. Each asynchronous call parks its callback in CallbackManager under
 * the method name; IConfCtrlResultCallback completes it with the native result.
 */
public class IConfCtrl extends SdkApi {
    /**
     * Listeners given to the IConfCtrlResultCallback wrapper at construction; no method of this
     * class adds to it, so any entries come through the public field. CopyOnWriteArrayList lets it
     * be iterated while other threads change it, each iteration seeing a snapshot.
     */
    public CopyOnWriteArrayList<IHwmConfCtrlResultCallback> mConfCtrlResultCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Notification listeners given to IConfCtrlNotifyCallback; changed through
     * addConfCtrlNotifyCallback and removeConfCtrlNotifyCallback, or directly through the public
     * field, which skips their null and duplicate checks.
     */
    public CopyOnWriteArrayList<IHwmConfCtrlNotifyCallback> mConfCtrlNotifyCallbacks = new CopyOnWriteArrayList<>();

    /**
     * cPointer goes to SdkApi untouched. Field initializers run before this body, so both lists
     * already exist when they are passed to the wrappers below.
     */
    public IConfCtrl(long cPointer) {
        super(cPointer);
        // Each new IConfCtrl registers a fresh result wrapper with the shared native object; only
        // the pointer from getcPointer crosses to native code, not the Java wrapper itself.
        IHwmConfCtrl.getInstance()
                .setConfCtrlResultCallback(new IConfCtrlResultCallback(mConfCtrlResultCallbacks).getcPointer());
        // Same for notifications; the wrapper is built from the very list object that the add and
        // remove methods below change.
        IHwmConfCtrl.getInstance()
                .setConfCtrlNotifyCallback(new IConfCtrlNotifyCallback(mConfCtrlNotifyCallbacks).getcPointer());
    }

    /**
     * synchronized makes the contains check and the add one step, so two threads adding the same
     * listener leave a single entry; null is ignored. Matching is by equals, so a listener
     * overriding it may count as already present.
     */
    public synchronized void addConfCtrlNotifyCallback(IHwmConfCtrlNotifyCallback callback) {
        if (callback != null && !mConfCtrlNotifyCallbacks.contains(callback)) {
            mConfCtrlNotifyCallbacks.add(callback);
        }
    }

    /**
     * Removes the first equal entry; removing a listener never added, or null, changes nothing.
     * Sharing the lock with the add method keeps a check-then-add from interleaving with a
     * removal.
     */
    public synchronized void removeConfCtrlNotifyCallback(IHwmConfCtrlNotifyCallback callback) {
        mConfCtrlNotifyCallbacks.remove(callback);
    }

    /**
     * Watches the given videos: the views are turned into render indexes first.
     */
    public SDKERR generalWatch(List<GeneralWatchItemParamEx> watchItems) {
        // Synchronous: no callback is stored; the conversion by RenderHelper runs on the calling
        // thread before the native call, and the native return code is mapped by SDKERR.enumOf and
        // returned.
        return SDKERR.enumOf(IHwmConfCtrl.getInstance().generalWatch(RenderHelper.processHandle(watchItems)));
    }

    public void addAttendee(AddAttendeeList attendeeList, SdkCallback<Void> callback) {
        // The callback is stored before the native call is issued, so a result delivered while
        // that call is still returning can already find it under "addAttendee".
        CallbackManager.getInstance().putCallback("addAttendee", callback);
        // checkResult receives the native return code together with the same key and callback, so
        // the key string appears twice per method and both copies must change together.
        checkResult("addAttendee", IHwmConfCtrl.getInstance().addAttendee(attendeeList), callback);
    }

    /**
     * The native call takes no argument; the callback is typed Void, so success carries no value.
     */
    public void allowAllWaitingAttendeeEnter(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("allowAllWaitingAttendeeEnter", callback);
        checkResult("allowAllWaitingAttendeeEnter", IHwmConfCtrl.getInstance().allowAllWaitingAttendeeEnter(), callback);
    }

    /**
     * isAllow is forwarded unchanged; same store-then-call order, keyed "allowAttendeeOpenCamera".
     */
    public void allowAttendeeOpenCamera(boolean isAllow, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("allowAttendeeOpenCamera", callback);
        checkResult("allowAttendeeOpenCamera", IHwmConfCtrl.getInstance().allowAttendeeOpenCamera(isAllow), callback);
    }

    /**
     * Unlike allowAttendeeOpenCamera, the callback here is typed Boolean, so its success carries a
     * Boolean value.
     */
    public void allowAttendeeRename(boolean isAllow, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("allowAttendeeRename", callback);
        checkResult("allowAttendeeRename", IHwmConfCtrl.getInstance().allowAttendeeRename(isAllow), callback);
    }

    /**
     * Same Boolean-typed form as allowAttendeeRename, under its own key.
     */
    public void allowAttendeeUnMute(boolean isAllow, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("allowAttendeeUnMute", callback);
        checkResult("allowAttendeeUnMute", IHwmConfCtrl.getInstance().allowAttendeeUnMute(isAllow), callback);
    }

    /**
     * A single flag goes native; the Boolean callback is keyed "allowAudienceJoin".
     */
    public void allowAudienceJoin(boolean isAllow, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("allowAudienceJoin", callback);
        checkResult("allowAudienceJoin", IHwmConfCtrl.getInstance().allowAudienceJoin(isAllow), callback);
    }

    /**
     * userId and isSpeak are forwarded unchanged; nothing here checks userId, so an unknown id is
     * left to the native side to judge.
     */
    public void allowAudienceSpeak(int userId, boolean isSpeak, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("allowAudienceSpeak", callback);
        checkResult("allowAudienceSpeak", IHwmConfCtrl.getInstance().allowAudienceSpeak(userId, isSpeak), callback);
    }

    /**
     * Keyed separately from allowAllWaitingAttendeeEnter, which takes no userId; both callbacks
     * are typed Void.
     */
    public void allowWaitingAttendeeEnter(int userId, boolean isEnter, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("allowWaitingAttendeeEnter", callback);
        checkResult("allowWaitingAttendeeEnter", IHwmConfCtrl.getInstance().allowWaitingAttendeeEnter(userId, isEnter), callback);
    }

    /**
     * answerHelp and askHelp use separate keys and separate result types, AnswerHelpResult here
     * and AskHelpResult below.
     */
    public void answerHelp(AnswerHelpParam answerHelp, SdkCallback<AnswerHelpResult> callback) {
        CallbackManager.getInstance().putCallback("answerHelp", callback);
        checkResult("answerHelp", IHwmConfCtrl.getInstance().answerHelp(answerHelp), callback);
    }

    /**
     * Arguments reach the native call in the order isIgnore then confId, as in this method's own
     * signature.
     */
    public void answerInviteShare(boolean isIgnore, int confId, SdkCallback<InviteShareResult> callback) {
        CallbackManager.getInstance().putCallback("answerInviteShare", callback);
        checkResult("answerInviteShare", IHwmConfCtrl.getInstance().answerInviteShare(isIgnore, confId), callback);
    }

    /**
     * Synchronous like generalWatch: no callback is stored, and the SDKERR mapped from the native
     * code is returned directly.
     */
    public SDKERR answerLocalRecordPermissionRequest(AnswerParam answerParam) {
        return SDKERR.enumOf(IHwmConfCtrl.getInstance().answerLocalRecordPermissionRequest(answerParam));
    }

    /**
     * Same synchronous form as answerLocalRecordPermissionRequest; answerParam goes to native code
     * as given.
     */
    public SDKERR answerStartCloudRecordRequest(AnswerParam answerParam) {
        return SDKERR.enumOf(IHwmConfCtrl.getInstance().answerStartCloudRecordRequest(answerParam));
    }

    /**
     * The whole AskHelpParam is passed through; its answer arrives typed AskHelpResult.
     */
    public void askHelp(AskHelpParam askHelp, SdkCallback<AskHelpResult> callback) {
        CallbackManager.getInstance().putCallback("askHelp", callback);
        checkResult("askHelp", IHwmConfCtrl.getInstance().askHelp(askHelp), callback);
    }

    /**
     * userId and isHandsup go native in signature order; the callback is typed Boolean.
     */
    public void attendeeHandsup(int userId, boolean isHandsup, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("attendeeHandsup", callback);
        checkResult("attendeeHandsup", IHwmConfCtrl.getInstance().attendeeHandsup(userId, isHandsup), callback);
    }

    /**
     * Same userId-plus-flag shape as attendeeHandsup, keyed "broadcastAttendee".
     */
    public void broadcastAttendee(int userId, boolean isBroadcast, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("broadcastAttendee", callback);
        checkResult("broadcastAttendee", IHwmConfCtrl.getInstance().broadcastAttendee(userId, isBroadcast), callback);
    }

    /**
     * The callback type equals the request type, ControlBreakoutType, so success carries a
     * ControlBreakoutType value.
     */
    public void controlBreakoutConf(ControlBreakoutType type, SdkCallback<ControlBreakoutType> callback) {
        CallbackManager.getInstance().putCallback("controlBreakoutConf", callback);
        checkResult("controlBreakoutConf", IHwmConfCtrl.getInstance().controlBreakoutConf(type), callback);
    }

    /**
     * Synchronous; voicePrompts goes to native code as given and only the mapped SDKERR comes
     * back.
     */
    public SDKERR disableVoicePrompts(VoicePrompts voicePrompts) {
        return SDKERR.enumOf(IHwmConfCtrl.getInstance().disableVoicePrompts(voicePrompts));
    }

    /**
     * endConf and leaveConf both take only a callback but store under distinct keys, "endConf" and
     * "leaveConf".
     */
    public void endConf(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("endConf", callback);
        checkResult("endConf", IHwmConfCtrl.getInstance().endConf(), callback);
    }

    /**
     * confMode is forwarded unchanged; the callback is typed Void.
     */
    public void endProjectionConf(EndProjectionConfMode confMode, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("endProjectionConf", callback);
        checkResult("endProjectionConf", IHwmConfCtrl.getInstance().endProjectionConf(confMode), callback);
    }

    /**
     * grantHostRole, releaseHostRole, requestHostRole and retrieveHostRole each store under their
     * own key; only grantHostRole and requestHostRole pass an argument.
     */
    public void grantHostRole(int userId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("grantHostRole", callback);
        checkResult("grantHostRole", IHwmConfCtrl.getInstance().grantHostRole(userId), callback);
    }

    /**
     * userId is forwarded with no check; callback typed Void.
     */
    public void hangupAttendee(int userId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("hangupAttendee", callback);
        checkResult("hangupAttendee", IHwmConfCtrl.getInstance().hangupAttendee(userId), callback);
    }

    /**
     * userId and isOpenCamera go native in signature order.
     */
    public void inviteOpenCamera(int userId, boolean isOpenCamera, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("inviteOpenCamera", callback);
        checkResult("inviteOpenCamera", IHwmConfCtrl.getInstance().inviteOpenCamera(userId, isOpenCamera), callback);
    }

    /**
     * Shares InviteShareResult as its result type with answerInviteShare, but stores under its own
     * key.
     */
    public void inviteShare(int userId, boolean isShare, SdkCallback<InviteShareResult> callback) {
        CallbackManager.getInstance().putCallback("inviteShare", callback);
        checkResult("inviteShare", IHwmConfCtrl.getInstance().inviteShare(userId, isShare), callback);
    }

    /**
     * Uses the two-type callback: JoinConfResultInfo as success data, JoinConfFailedInfo as error
     * data; returnMainconf uses the same pair.
     */
    public void joinBreakoutConfById(JoinBreakoutConfByIdParam param, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback) {
        CallbackManager.getInstance().putCallback("joinBreakoutConfById", callback);
        checkResult("joinBreakoutConfById", IHwmConfCtrl.getInstance().joinBreakoutConfById(param), callback);
    }

    public void leaveConf(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("leaveConf", callback);
        checkResult("leaveConf", IHwmConfCtrl.getInstance().leaveConf(), callback);
    }

    /**
     * The answer arrives typed GrantAttendRecordResult; userId and isGrant go native in signature
     * order.
     */
    public void localRecordGrantAttendee(int userId, boolean isGrant, SdkCallback<GrantAttendRecordResult> callback) {
        CallbackManager.getInstance().putCallback("localRecordGrantAttendee", callback);
        checkResult("localRecordGrantAttendee", IHwmConfCtrl.getInstance().localRecordGrantAttendee(userId, isGrant), callback);
    }

    /**
     * lockConf and lockShare differ in callback type: Void here, Boolean for lockShare.
     */
    public void lockConf(boolean isLock, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("lockConf", callback);
        checkResult("lockConf", IHwmConfCtrl.getInstance().lockConf(isLock), callback);
    }

    public void lockShare(boolean isLock, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("lockShare", callback);
        checkResult("lockShare", IHwmConfCtrl.getInstance().lockShare(isLock), callback);
    }

    /**
     * The callback type equals the request type, InterruptSharePermission.
     */
    public void modifyInterruptSharePermission(InterruptSharePermission permission, SdkCallback<InterruptSharePermission> callback) {
        CallbackManager.getInstance().putCallback("modifyInterruptSharePermission", callback);
        checkResult("modifyInterruptSharePermission", IHwmConfCtrl.getInstance().modifyInterruptSharePermission(permission), callback);
    }

    /**
     * userId is forwarded unchanged; callback typed Void.
     */
    public void moveToWaitingRoom(int userId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("moveToWaitingRoom", callback);
        checkResult("moveToWaitingRoom", IHwmConfCtrl.getInstance().moveToWaitingRoom(userId), callback);
    }

    /**
     * Two flags go native in the order isMute then isNoNeedConfirmMuteAll; the callback is typed
     * Integer, unlike the Boolean of muteAttendee.
     */
    public void muteAllAttendee(boolean isMute, boolean isNoNeedConfirmMuteAll, SdkCallback<Integer> callback) {
        CallbackManager.getInstance().putCallback("muteAllAttendee", callback);
        checkResult("muteAllAttendee", IHwmConfCtrl.getInstance().muteAllAttendee(isMute, isNoNeedConfirmMuteAll), callback);
    }

    public void muteAttendee(int userId, boolean isMute, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("muteAttendee", callback);
        checkResult("muteAttendee", IHwmConfCtrl.getInstance().muteAttendee(userId, isMute), callback);
    }

    /**
     * openSubtitle and openWaitingRoom share the flag-plus-Boolean-callback shape under different
     * keys.
     */
    public void openSubtitle(boolean isOpen, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("openSubtitle", callback);
        checkResult("openSubtitle", IHwmConfCtrl.getInstance().openSubtitle(isOpen), callback);
    }

    public void openWaitingRoom(boolean isOpen, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("openWaitingRoom", callback);
        checkResult("openWaitingRoom", IHwmConfCtrl.getInstance().openWaitingRoom(isOpen), callback);
    }

    /**
     * The callback type equals the request type, CloudLiveType.
     */
    public void operateCloudLive(CloudLiveType liveType, SdkCallback<CloudLiveType> callback) {
        CallbackManager.getInstance().putCallback("operateCloudLive", callback);
        checkResult("operateCloudLive", IHwmConfCtrl.getInstance().operateCloudLive(liveType), callback);
    }

    /**
     * recordType and enable are both forwarded; the callback is typed Boolean, not
     * CloudRecordType.
     */
    public void operateCloudRecord(CloudRecordType recordType, boolean enable, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("operateCloudRecord", callback);
        checkResult("operateCloudRecord", IHwmConfCtrl.getInstance().operateCloudRecord(recordType, enable), callback);
    }

    public void pauseConf(boolean isPause, SdkCallback<Boolean> callback) {
        CallbackManager.getInstance().putCallback("pauseConf", callback);
        checkResult("pauseConf", IHwmConfCtrl.getInstance().pauseConf(isPause), callback);
    }

    /**
     * The query parameters go through unchanged; the answer arrives typed
     * QueryChatMessageResultInfo.
     */
    public void queryChatMessage(QueryChatMessageInfo messageInfo, SdkCallback<QueryChatMessageResultInfo> callback) {
        CallbackManager.getInstance().putCallback("queryChatMessage", callback);
        checkResult("queryChatMessage", IHwmConfCtrl.getInstance().queryChatMessage(messageInfo), callback);
    }

    /**
     * refuseOpenCamera and refuseOpenMic take only a userId and store under separate keys.
     */
    public void refuseOpenCamera(int userId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("refuseOpenCamera", callback);
        checkResult("refuseOpenCamera", IHwmConfCtrl.getInstance().refuseOpenCamera(userId), callback);
    }

    public void refuseOpenMic(int userId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("refuseOpenMic", callback);
        checkResult("refuseOpenMic", IHwmConfCtrl.getInstance().refuseOpenMic(userId), callback);
    }

    public void releaseHostRole(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("releaseHostRole", callback);
        checkResult("releaseHostRole", IHwmConfCtrl.getInstance().releaseHostRole(), callback);
    }

    /**
     * Takes no argument besides the callback; keyed apart from removeWaitingAttendee, which takes
     * a userId.
     */
    public void removeAllWaitingAttendee(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("removeAllWaitingAttendee", callback);
        checkResult("removeAllWaitingAttendee", IHwmConfCtrl.getInstance().removeAllWaitingAttendee(), callback);
    }

    /**
     * userId is forwarded with no check; callback typed Void.
     */
    public void removeAttendee(int userId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("removeAttendee", callback);
        checkResult("removeAttendee", IHwmConfCtrl.getInstance().removeAttendee(userId), callback);
    }

    public void removeWaitingAttendee(int userId, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("removeWaitingAttendee", callback);
        checkResult("removeWaitingAttendee", IHwmConfCtrl.getInstance().removeWaitingAttendee(userId), callback);
    }

    /**
     * The RenameParam goes through unchanged; callback typed Void.
     */
    public void rename(RenameParam renameInfo, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("rename", callback);
        checkResult("rename", IHwmConfCtrl.getInstance().rename(renameInfo), callback);
    }

    public void requestAnnotation(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("requestAnnotation", callback);
        checkResult("requestAnnotation", IHwmConfCtrl.getInstance().requestAnnotation(), callback);
    }

    /**
     * switchPass is handed to native code as given; it is neither logged nor altered here.
     */
    public void requestHostRole(String switchPass, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("requestHostRole", callback);
        checkResult("requestHostRole", IHwmConfCtrl.getInstance().requestHostRole(switchPass), callback);
    }

    public void requestStartCloudRecord(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("requestStartCloudRecord", callback);
        checkResult("requestStartCloudRecord", IHwmConfCtrl.getInstance().requestStartCloudRecord(), callback);
    }

    public void retrieveHostRole(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("retrieveHostRole", callback);
        checkResult("retrieveHostRole", IHwmConfCtrl.getInstance().retrieveHostRole(), callback);
    }

    /**
     * Same success and error types as joinBreakoutConfById, but its own key, "returnMainconf".
     */
    public void returnMainconf(ReturnConfParam returnParam, SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo> callback) {
        CallbackManager.getInstance().putCallback("returnMainconf", callback);
        checkResult("returnMainconf", IHwmConfCtrl.getInstance().returnMainconf(returnParam), callback);
    }

    /**
     * chatInfo goes through unchanged; the answer arrives typed SendChatMessageResultInfo.
     */
    public void sendChatMessage(SendChatMessageInfo chatInfo, SdkCallback<SendChatMessageResultInfo> callback) {
        CallbackManager.getInstance().putCallback("sendChatMessage", callback);
        checkResult("sendChatMessage", IHwmConfCtrl.getInstance().sendChatMessage(chatInfo), callback);
    }

    /**
     * terminalType and enable go native in signature order; callback typed Void.
     */
    public void setAutoMute(TerminalType terminalType, boolean enable, SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("setAutoMute", callback);
        checkResult("setAutoMute", IHwmConfCtrl.getInstance().setAutoMute(terminalType, enable), callback);
    }

    /**
     * The callback type equals the request type, OnlyOpenCameraPermission.
     */
    public void setCameraPermission(OnlyOpenCameraPermission permission, SdkCallback<OnlyOpenCameraPermission> callback) {
        CallbackManager.getInstance().putCallback("setCameraPermission", callback);
        checkResult("setCameraPermission", IHwmConfCtrl.getInstance().setCameraPermission(permission), callback);
    }

    /**
     * userId and isSetCohost go native in signature order; the answer arrives typed
     * SetCohostResult.
     */
    public void setCohostRight(int userId, boolean isSetCohost, SdkCallback<SetCohostResult> callback) {
        CallbackManager.getInstance().putCallback("setCohostRight", callback);
        checkResult("setCohostRight", IHwmConfCtrl.getInstance().setCohostRight(userId, isSetCohost), callback);
    }

    /**
     * The answer arrives as a SetLanguageChannelType, not as a LanguageChannelParam.
     */
    public void setLanguageChannel(LanguageChannelParam param, SdkCallback<SetLanguageChannelType> callback) {
        CallbackManager.getInstance().putCallback("setLanguageChannel", callback);
        checkResult("setLanguageChannel", IHwmConfCtrl.getInstance().setLanguageChannel(param), callback);
    }

    /**
     * The callback type equals the request type, ClientRecordMode.
     */
    public void setLocalRecordMode(ClientRecordMode recordMode, SdkCallback<ClientRecordMode> callback) {
        CallbackManager.getInstance().putCallback("setLocalRecordMode", callback);
        checkResult("setLocalRecordMode", IHwmConfCtrl.getInstance().setLocalRecordMode(recordMode), callback);
    }

    /**
     * Synchronous; the three ints go native in the order shareOrientation, maxVideoHeightRatio,
     * aspectRatio, with no range checks on this side.
     */
    public SDKERR setShareQosInfo(int shareOrientation, int maxVideoHeightRatio, int aspectRatio) {
        return SDKERR.enumOf(IHwmConfCtrl.getInstance().setShareQosInfo(shareOrientation, maxVideoHeightRatio, aspectRatio));
    }

    /**
     * Synchronous; language goes native as given and the mapped SDKERR is returned.
     */
    public SDKERR subscribeSubtitleLang(TargetLanguageType language) {
        return SDKERR.enumOf(IHwmConfCtrl.getInstance().subscribeSubtitleLang(language));
    }

    public void switchProjectionToConf(SdkCallback<Void> callback) {
        CallbackManager.getInstance().putCallback("switchProjectionToConf", callback);
        checkResult("switchProjectionToConf", IHwmConfCtrl.getInstance().switchProjectionToConf(), callback);
    }

    /**
     * userId and targetRole go native in signature order; the answer arrives typed
     * SwitchRoleResult.
     */
    public void switchRoleByHost(int userId, ConfRole targetRole, SdkCallback<SwitchRoleResult> callback) {
        CallbackManager.getInstance().putCallback("switchRoleByHost", callback);
        checkResult("switchRoleByHost", IHwmConfCtrl.getInstance().switchRoleByHost(userId, targetRole), callback);
    }

    public void updateAllowJoinUserType(ConfAllowJoinUserType type, SdkCallback<ConfAllowJoinUserType> callback) {
        CallbackManager.getInstance().putCallback("updateAllowJoinUserType", callback);
        // The callback type equals the request type, ConfAllowJoinUserType; this is the last
        // operation of the class.
        checkResult("updateAllowJoinUserType", IHwmConfCtrl.getInstance().updateAllowJoinUserType(type), callback);
    }}
