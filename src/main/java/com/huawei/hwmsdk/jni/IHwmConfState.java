/*
 * Reads conference state through native getters on one shared instance, and also has four setters
 * that pass long callbacks for conference state and for local, major and normal video info. Simple
 * state comes back as int or boolean, while lists and structured info come back as String, so
 * callers must parse them in whatever form the native side produces. Nothing is cached in Java, so
 * each call crosses JNI again. Per-user video getters take a userId plus an isMajor flag, except
 * getVideoIsMaxSpeakerByUserId, which takes only the userId.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.RecordType;

public class IHwmConfState {
    /**
     * Eager shared instance; the class has no fields, so which instance is used makes no
     * difference in Java.
     */
    public static final IHwmConfState INSTANCE = new IHwmConfState();

    public static IHwmConfState getInstance() {
        return INSTANCE;
    }

    /**
     * There are four callback setters, one per notification kind, and each passes its long through
     * unchanged.
     */
    public native int setConfStateNotifyCallback(long callback);

    public native int setLocalVideoInfoNotifyCallback(long callback);

    public native int setMajorVideoInfoNotifyCallback(long callback);

    public native int setNormalVideoInfoNotifyCallback(long callback);

    /**
     * Returns the list as a String rather than a typed list, so its structure is fixed only by the
     * native side.
     */
    public native String getVideoAttendeeList();

    /**
     * The per-user getters from here down to getVideoIsMuteByUserId share the (userId, isMajor)
     * pair, so both must be given on every query.
     */
    public native int getVideoNetQualityByUserId(int userId, boolean isMajor);

    public native int getVideoAudioStateByUserId(int userId, boolean isMajor);

    public native String getVideoNameByUserId(int userId, boolean isMajor);

    public native int getVideoStreamTypeByUserId(int userId, boolean isMajor);

    public native boolean getVideoIsLoadingByUserId(int userId, boolean isMajor);

    public native boolean getVideoIsHandupByUserId(int userId, boolean isMajor);

    public native boolean getVideoIsMuteByUserId(int userId, boolean isMajor);

    /**
     * Takes only a userId, unlike the per-user getters above it.
     */
    public native boolean getVideoIsMaxSpeakerByUserId(int userId);

    /**
     * Returns the user id as an int that can be passed back into the per-user getters above.
     */
    public native int getMajorVideoUserId();

    public native int getLocalVideoNetQuality();

    public native int getLocalVideoAudioState();

    public native boolean getLocalVideoIsMute();

    public native boolean getLocalVideoIsHandup();

    public native boolean getLocalVideoIsLoading();

    public native boolean getLocalVideoIsHighLight();

    public native boolean getLocalVideoIsCoverImage();

    public native String getLocalVideoName();

    public native boolean getIsInviteOpenMic();

    public native boolean getIsAllowOpenCamera();

    /**
     * Cloud live state comes back as an int, while cloud and local record state come back as
     * Strings, so the two kinds are read differently.
     */
    public native int getConfCloudLive();

    public native String getConfCloudRecord();

    public native String getConfLocalRecord();

    public native int getConfHost();

    public native String getMeetingInfo();

    /**
     * Looks up one attendee by userId and returns a String, as getAttendeeList does for the whole
     * list.
     */
    public native String getAttendeeByUserId(int userId);

    public native String getAttendeeList();

    /**
     * Among the breakout queries, getBreakoutConfState returns an int and every other breakout
     * getter returns a String.
     */
    public native String getBreakoutConfInfo();

    public native String getAttendeeListInBreakoutConf();

    public native String getBreakoutConfSetting();

    public native int getBreakoutConfState();

    public native String getSelfBreakoutConfInfo();

    public native String getAttendeeListSupportBreakoutConf();

    public native String getOnlineAttendeeListInBreakoutConf();

    public native String getAttendeesListBeforeBreakoutConf();

    public native String getGuestWaitingBeforeConfInfo();

    public native String getSubConfListInBreakoutConf();

    public native String getSubConfListBeforeBreakoutConf();

    public native String getAllAttendeeList();

    /**
     * Quality statistics for audio, general, data and video (getVideoQOSInfo below) each come back
     * as a separate String.
     */
    public native String getAudioQOSInfo();

    public native String getQOSInfo();

    public native String getDataConfQOSInfo();

    public native boolean getSelfIsAnonymous();

    public native boolean getSelfAllowSpeak();

    public native boolean getSelfCanSwitchToAudience();

    public native int getSelfRole();

    public native String getSelfConstantInfo();

    public native boolean getSelfHandup();

    public native boolean getSupportInviteMic();

    public native boolean getSupportInviteCamera();

    public native boolean getConfEnableCancelShare();

    public native String getSpeakerList();

    public native int getConfAudienceVideoLayout();

    public native boolean getConfSupportSimuInterpret();

    public native boolean getConfIsSimuInterpretOpened();

    public native boolean getConfSupportWatermark();

    public native boolean getViewShareState();

    public native boolean getSelfShareState();

    public native int getSelfShareMode();

    public native boolean getConfHasHost();

    public native boolean getConfIsLocked();

    public native boolean getConfIsShareLocked();

    /**
     * The waiting count is an int, while the waiting room info and list come back as Strings, so
     * the size can be read without parsing the list.
     */
    public native int getWaitingAttendeeSize();

    public native boolean getConfIsOpenWaitingRoom();

    public native String getWaitingRoomInfo();

    public native boolean getConfSupportWaitingRoom();

    public native String getWaitingList();

    public native String getVideoQOSInfo();

    public native String getCustomMultiPictureInfo();

    public native String getServerMultiPictureInfo();

    /**
     * The only getter here whose argument is not a userId; the RecordType constant is passed as
     * the enum object.
     */
    public native String getRecordAbility(RecordType mode);

    public native String getSelfName();

    public native boolean getConfIsAllMuted();

    public native boolean getConfBarrageSwitch();

    /**
     * Audience size is an int but attendee size is a String, so the two counts are read
     * differently.
     */
    public native int getConfAudienceSize();

    public native String getConfAttendeeSize();

    public native boolean getConfSupportCohost();

    public native boolean getConfIsAllowAudienceJoin();

    public native String getAudienceList();

    public native int getConfAllowJoinUserType();

    public native boolean getSelfHasCloudLivePermission();

    public native boolean getSelfHasCloudRecordPermission();

    public native boolean getSelfHasLocalRecordPermission();

    public native boolean getSelfHasRetrieveHostPermission();

    public native boolean getConfIsPaused();

    public native String getConfBroadcastInfo();

    public native int getSummaryState();

    public native boolean getSupportSummary();

    public native int getAudienceListLimit();

    public native String getAudienceSizeInfo();

    public native int getConfModeType();

    public native boolean getConfCtrlState();

    public native String getConfRollCallInfo();

    public native int getChatPermission();

    public native boolean getConfIsAllowRename();

    public native int getCommercialStatus();

    public native boolean getConfIsSupportSubtitle();

    public native String getConfSubtitleLanguageSrc();

    public native String getConfSubtitleLanguageDst();

    public native String getConfSimuInterpret();

    public native String getSelfInterpreter();

    public native String getAudienceWaitingInfo();

    public native String getSensitiveWordInfo();

    public native int getJoinStatus();

    public native int getConfVmrMaxDuration();

    public native boolean getConfIsConnected();

    public native boolean getConfSupportInviteShare();

    public native boolean getSelfIsInvitedShare();

    public native boolean getConfIsAllowUnmute();

    public native String getConfConnectedInfo();

    public native String getConfHandupInfo();

    public native boolean getConfForbiddenScreenShots();

    public native boolean getSupportForbiddenScreenShots();

    public native boolean getEnableRequestAnnotation();

    public native boolean getEnableAnnotatorDynamicBackground();

    public native int getInterruptSharePermission();

    public native boolean getEnableAllowOpenCamera();

    public native boolean getEnableForceCloseCamera();

    public native boolean getEnableOriginVoice();

    public native boolean getSupportForbiddenMobileViewShare();

    public native boolean getForbiddenMobileViewShareState();

    /**
     * Returns the camera-permission display state as an int rather than a boolean.
     */
    public native int getOnlyOpenCameraShowState();
}
