/*
 * Process-wide switches and handler references that configure the meeting SDK, each kept in a
 * plain static field and read or written through static accessors. Most accessors only return or
 * store their field, but isNeedConfChat also consults the cached login info, and several setters
 * log the new value before storing it. Nothing here is synchronized and no call order is enforced:
 * a value read before its setter runs is the field's default (false, 0, null, or the initializer
 * shown).
 */
package com.huawei.cloudlink.tup;

import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmconf.sdk.dependency.ICastShareHandle;
import com.huawei.hwmconf.sdk.dependency.IScreenShareNotificationHandle;
import com.huawei.hwmconf.sdk.dependency.IWhiteBoardHandle;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfRenderType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.AndroidAppIdeaHubCodeTableType;

public class TupConfig {
    public static final String TAG = "TupConfig";

    /**
     * 是否需要应用内意见反馈，默认为false
     */
    public static boolean needFeedback = false;

    /**
     * 是否需要屏幕共享，默认需要
     */
    public static boolean needScreenShare = true;

    /**
     * Raw chat preference. isNeedConfChat reads it but can still answer false, so code that needs
     * the effective answer should call the method rather than read this field.
     */
    public static boolean needConfChat = false;

    /**
     * Stays null until setScreenShareNotificationHandle is called, and the getter returns null
     * before that.
     */
    public static IScreenShareNotificationHandle screenShareNotificationHandle;

    public static IWhiteBoardHandle whiteBoardHandle;

    /**
     * 是否启动外部数据源
     */
    public static boolean isEnableExternalCapture = false;

    /**
     * No initializer, so getTvTerminalType returns null until a caller sets a value.
     */
    public static String tvTerminalType;

    public static ICastShareHandle castShareHandle;

    /**
     * Uninitialized int, so it reads 0 until setScreenShareMethod runs, which matches the default
     * its setter documents.
     */
    public static int screenShareMethod;

    /**
     * Reads 0 until setDataConfDeviceType stores another value.
     */
    public static int dataConfDeviceType;

    /**
     * Starts as RENDER_TYPE_DATA_CONF; setDataConfRenderType replaces it and also accepts null.
     */
    public static DataConfRenderType dataConfRenderType = DataConfRenderType.RENDER_TYPE_DATA_CONF;

    public static boolean isEnableVO = true;

    public static boolean isEnableEncodedStream = false;

    public static boolean isEnableCamera2 = false;

    public static AnnotationType annotationType = AnnotationType.MEETING_ANNOTATION;

    /**
     * Starts as CODE_TABLE_TYPE_01, and setAndroidAppIdeaHubCodeTableType overwrites it without
     * logging.
     */
    public static AndroidAppIdeaHubCodeTableType androidAppIdeaHubCodeTableType =
            AndroidAppIdeaHubCodeTableType.CODE_TABLE_TYPE_01;

    /**
     * These three codec and speaker flags default to false and change only through their logging
     * setters below.
     */
    public static boolean isHardCodecForced;

    public static boolean isMainStreamH265Disabled;

    public static boolean isSpeakerOff;

    /**
     * Defaults to true, unlike the other capability flags here, so virtual background stays
     * supported unless it is switched off explicitly.
     */
    public static boolean isSupportVirtualBackground = true;

    /**
     * 是否支持意见反馈
     */
    public static boolean isNeedFeedback() {
        return needFeedback;
    }

    /**
     * 设置是否支持意见反馈
     *
     * @param needFeedback 是否需要意见反馈
     */
    public static void setNeedFeedback(boolean needFeedback) {
        TupConfig.needFeedback = needFeedback;
    }

    /**
     * 是否SDK支持屏幕共享
     */
    public static boolean isNeedScreenShare() {
        return needScreenShare;
    }

    /**
     * 设置SDK支持屏幕共享
     */
    public static void setNeedScreenShare(boolean needScreenShare) {
        TupConfig.needScreenShare = needScreenShare;
    }

    /**
     * APP关闭消息通道时不支持会议聊天
     * @return 是否需要会议聊天
     */
    public static boolean isNeedConfChat() {
        // The message-channel flag in the login cache takes precedence over the stored preference.
        // For example, if needConfChat is true but getImDisableSyn() returns true, the method
        // returns false. The cache is queried on every call, so the answer follows the current
        // login state rather than the state when the preference was set.
        if (LoginInfoCache.getInstance(Utils.getApp()).getImDisableSyn()) {
            return false;
        }
        return needConfChat;
    }

    /**
     * 设置是否支持会议聊天
     *
     * @param needConfChat 是否需要会议聊天
     */
    public static void setNeedConfChat(boolean needConfChat) {
        TupConfig.needConfChat = needConfChat;
    }

    public static IScreenShareNotificationHandle getScreenShareNotificationHandle() {
        return screenShareNotificationHandle;
    }

    public static void setScreenShareNotificationHandle(
        IScreenShareNotificationHandle handle) {
        screenShareNotificationHandle = handle;
    }

    /**
     * 设置白板响应类
     */
    public static void setWhiteBoardHandle(IWhiteBoardHandle handle) {
        whiteBoardHandle = handle;
    }

    public static IWhiteBoardHandle getWhiteBoardHandle() {
        return whiteBoardHandle;
    }

    /**
     * 是否启动外部数据源
     */
    public static boolean isIsEnableExternalCapture() {
        return isEnableExternalCapture;
    }

    /**
     * 设置是否启动外部数据源
     */
    public static void setIsEnableExternalCapture(boolean isEnableExternalCapture) {
        TupConfig.isEnableExternalCapture = isEnableExternalCapture;
    }

    /**
     * @return 大屏终端类型
     */
    public static String getTvTerminalType() {
        return tvTerminalType;
    }

    /**
     * 设置大屏终端类型
     */
    public static void setTvTerminalType(String tvTerminalType) {
        TupConfig.tvTerminalType = tvTerminalType;
    }

    public static ICastShareHandle getCastShareHandle() {
        return castShareHandle;
    }

    public static void setCastShareHandle(ICastShareHandle castShareHandle) {
        TupConfig.castShareHandle = castShareHandle;
    }

    public static int getScreenShareMethod() {
        return screenShareMethod;
    }

    /**
     * 设置屏幕共享方式，默认为0
     */
    public static void setScreenShareMethod(int screenShareMethod) {
        // Logs the value before storing it. The int, render-type, VO, encoded-stream, Camera2,
        // codec and speaker setters all do this, but the annotation, code-table, handle and
        // feedback setters do not.
        HCLog.i(TAG, " setScreenShareMethod screenShareMethod : " + screenShareMethod);
        TupConfig.screenShareMethod = screenShareMethod;
    }

    public static int getDataConfDeviceType() {
        return dataConfDeviceType;
    }

    public static void setDataConfDeviceType(int dataConfDeviceType) {
        HCLog.i(TAG, " setDataConfDeviceType dataConfDeviceType : " + dataConfDeviceType);
        TupConfig.dataConfDeviceType = dataConfDeviceType;
    }

    public static DataConfRenderType getDataConfRenderType() {
        return dataConfRenderType;
    }

    public static void setDataConfRenderType(DataConfRenderType dataConfRenderType) {
        HCLog.i(TAG, " setDataConfRenderType dataConfRenderType: " + dataConfRenderType);
        TupConfig.dataConfRenderType = dataConfRenderType;
    }


    public static boolean isEnableVO() {
        return isEnableVO;
    }

    public static void setIsEnableVO(boolean isEnableVO) {
        HCLog.i(TAG, " setIsEnableVO isEnableVO: " + isEnableVO);
        TupConfig.isEnableVO = isEnableVO;
    }

    public static boolean isEnableEncodedStream() {
        return isEnableEncodedStream;
    }

    public static void setIsEnableEncodedStream(boolean isEnableEncodedStream) {
        HCLog.i(TAG, " setIsEnableEncodedStream isEnableEncodedStream: " + isEnableEncodedStream);
        TupConfig.isEnableEncodedStream = isEnableEncodedStream;
    }

    public static boolean isEnableCamera2() {
        return isEnableCamera2;
    }

    public static void setIsEnableCamera2(boolean isEnableCamera2) {
        HCLog.i(TAG, " setIsEnableCamera2 isEnableCamera2: " + isEnableCamera2);
        TupConfig.isEnableCamera2 = isEnableCamera2;
    }

    public static AnnotationType getAnnotationType() {
        return annotationType;
    }

    public static void setAnnotationType(AnnotationType annotationType) {
        TupConfig.annotationType = annotationType;
    }

    public static AndroidAppIdeaHubCodeTableType getAndroidAppIdeaHubCodeTableType() {
        return androidAppIdeaHubCodeTableType;
    }

    public static void setAndroidAppIdeaHubCodeTableType(
        AndroidAppIdeaHubCodeTableType androidAppIdeaHubCodeTableType) {
        TupConfig.androidAppIdeaHubCodeTableType = androidAppIdeaHubCodeTableType;
    }

    public static boolean isHardCodecForced() {
        return isHardCodecForced;
    }

    public static void setHardCodecForced(boolean isForced) {
        HCLog.i(TAG, " setIsHardCodecForced isForced : " + isForced);
        TupConfig.isHardCodecForced = isForced;
    }

    public static boolean isMainStreamH265Disabled() {
        return isMainStreamH265Disabled;
    }

    public static void setMainStreamH265Disabled(boolean isDisabled) {
        HCLog.i(TAG, " setMainStreamH265Disabled isDisabled : " + isDisabled);
        TupConfig.isMainStreamH265Disabled = isDisabled;
    }

    public static boolean isSpeakerOff() {
        return isSpeakerOff;
    }

    public static void setSpeakerOff(boolean speakerOff) {
        HCLog.i(TAG, " setSpeakOff speakerOff: " + speakerOff);
        TupConfig.isSpeakerOff = speakerOff;
    }

    public static boolean isSupportVirtualBackground() {
        // Logs on every read rather than on write, so frequent callers will write one log line per
        // query.
        HCLog.i(TAG, " isSupportVirtualBackground: " + isSupportVirtualBackground);
        return isSupportVirtualBackground;
    }

    public static void setSupportVirtualBackground(boolean supportVirtualBackground) {
        // Unlike most other capability setters, this one stores the value without logging it.
        isSupportVirtualBackground = supportVirtualBackground;
    }
}
