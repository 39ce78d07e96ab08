/*
 * Defines the listener that receives conference state changes, with one void method per kind of
 * change, so an implementation reacts but cannot hand any value back. Most methods carry a single
 * argument holding the new value: a boolean flag, an int user id, size or limit, an enum from the
 * enums package, or a model object from the result package. A few report failures as an SDKERR
 * code paired with a text string, and some take several arguments whose order must be kept. The
 * interface holds no state, so an implementer that needs current values between calls must track
 * them itself.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.CloudLiveStatus;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.InviteOpenCameraReason;
import com.huawei.hwmsdk.enums.InviteOpenMicType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SummaryState;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.AudienceWaitingInfo;
import com.huawei.hwmsdk.model.result.AudioQualityInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.CustomMultiPicInfo;
import com.huawei.hwmsdk.model.result.GuestWaitingBeforeConfInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfNameChangedInfo;
import com.huawei.hwmsdk.model.result.SensitiveWordList;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.SimuInterpretInfo;
import com.huawei.hwmsdk.model.result.SpeakerList;
import com.huawei.hwmsdk.model.result.TransferChairManResultInfo;

/**
 * 会议状态回调
 * Tag: jni-callback
 *
 */

public interface IHwmConfStateNotifyCallback {
    /**
     * 入会状态变化
     *
     * @param state 类型 {@link JoinStatusType}
     */
    void onJoinStatusChanged(JoinStatusType state);

    /**
     * 用户是否有会议控制权限
     *
     * @param enabled true为有权限 ,false为无权限
     */
    void onConfCtrlStateNotify(boolean enabled);

    /**
     * 主持人变化
     *
     * @param userId 变更后的userId
     */
    void onConfHostChanged(int userId);

    /**
     * 主持人状态变化。
     *
     * @param enable true为有主持人 ,false为无主持人
     */
    void onConfHasHostChanged(boolean enable);

    /**
     * 自身主持人角色变化
     *
     * @param role 变更后的 {@link ConfRole}
     */
    void onSelfRoleChanged(ConfRole role);

    /**
     * 自身是否举手变化
     *
     * @param enabled 自身是否举手
     */
    void onSelfHandupChanged(boolean enabled);

    /**
     * 是否全员禁音变化
     *
     * @param isAllMuted false为全员未禁音, true为全员禁音
     */
    void onConfIsAllMutedChanged(boolean isAllMuted);

    /**
     * 全员禁音配置
     *
     * @param autoMute true为全员静音,false为取消全员静音
     */
    void onConfIsAutoMuteChanged(boolean autoMute);

    /**
     * 是否会议锁定
     *
     * @param isLocked true为有锁定, false为取消锁定
     */
    void onConfIsLockedChanged(boolean isLocked);

    /**
     * 是否允许与会者解除静音
     *
     * @param allow BOOL true为允许与会者解除静音, false为不允许与会者解除静音
     */
    void onConfIsAllowUnmuteChanged(boolean allow);

    /**
     * 会议禁止截屏
     *
     * @param forbidden true为禁止截屏 ,false为允许截屏
     */
    void onConfForbiddenScreenShotsChanged(boolean forbidden);

    /**
     * 自身共享状态改变
     *
     * @param enabled true 表示正在共享，false 表示非共享状态
     */
    void onSelfShareStateChanged(boolean enabled);

    /**
     * 自身共享模式改变
     *
     * @param mode 当前共享模式 {@link ConfShareMode}
     */
    void onSelfShareModeChanged(ConfShareMode mode);

    /**
     * 视频主会场变化
     *
     * @param userId 变化后的userID
     */
    void onMainVideoUserIdChanged(int userId);

    /**
     * 视频会场列表变化
     *
     * @param info 变化后的所有视频会场的信息
     */
    void onVideoAttendeeListChanged(AttendeeList info);

    /**
     * 全部人列表变化
     *
     * @param info 会议所有与会者的信息
     */
    void onAttendeeListChanged(AttendeeList info);

    /**
     * 等候室列表变化
     *
     * @param info 等候室所有成员的信息
     */
    void onWaitingListChanged(AttendeeList info);

    /**
     * 演讲者列表变化
     *
     * @param speakerList 变化后的演讲者列表
     */
    void onSpeakerListChanged(SpeakerList speakerList);

    /**
     * 会议与会者总数变化
     *
     * @param info 与会者总数
     */
    void onConfAttendeeSizeChanged(AttendeeSizeInfo info);

    /**
     * 会议信息变化
     *
     * @param info 变化后的会议信息
     */
    void onMeetingInfoChanged(MeetingInfo info);

    /**
     * 会议无码流通知
     */
    void onConfNoStreamNotify(int noStreamSeconds);

    /**
     * A single flag with no role attached, unlike onSelfRoleChanged, which delivers a ConfRole.
     */
    void onSelfCanSwitchToAudienceChanged(boolean enabled);

    /**
     * Error code comes first and text second; onParticipantReachMaxNumNotify and
     * onConfCloudRecordErrorNotify use the same SDKERR-plus-string shape.
     */
    void onOperateNetworkErrNotify(SDKERR errCode, String errInfo);

    /**
     * 会议音频质量通知。
     *
     * @param info 会议音频质量信息。
     */
    void onAudioQualityNotify(AudioQualityInfo info);

    /**
     * Delivers a ConfAllowJoinUserType enum, whereas onConfIsAllowAudienceJoinChanged reports a
     * plain boolean.
     */
    void onConfAllowJoinTypeChanged(ConfAllowJoinUserType type);

    // 会议人数达到最大值
    void onParticipantReachMaxNumNotify(SDKERR errCode, String errInfo);

    void onSelfAskHelpStatusChange(AskHelpStateType state);

    void onConfIsAllowRenameChanged(boolean enabled);

    /**
     * Delivers a ConfHandupInfo object, separate from onSelfHandupChanged, which carries only this
     * user's own boolean.
     */
    void onConfHandupInfoChanged(ConfHandupInfo info);

    // 抢共享权限变化
    void onInterruptSharePermissionChanged(InterruptSharePermission permission);

    // 自身是否被邀请共享
    void onSelfIsInviteShareChanged(boolean enabled);

    /**
     * A bare int count, unlike onConfAttendeeSizeChanged and onAudienceInfoSizeChanged, which wrap
     * their sizes in AttendeeSizeInfo and ShowAudienceSizeInfo objects.
     */
    void onConfAudienceSizeChanged(int size);

    void onIsAllowOpenCameraChanged(boolean enabled);

    void onEnableAllowOpenCameraChanged(boolean enabled);

    /**
     * Carries only the user id; onRefuseOpenMicNotify has the same shape for the microphone case.
     */
    void onRefuseOpenCameraNotify(int userId);

    void onConfOnlyAllowOpenCameraChanged(boolean enabled);

    void onEnableForceCloseCameraChanged(boolean enabled);

    void onEnableOriginVoiceChanged(boolean enabled);

    /**
     * Argument order is flag, user id, then reason; onInviteOpenMicNotify puts its type enum
     * before the user id, so the two handlers must not unpack their arguments the same way.
     */
    void onInviteOpenCameraNotify(boolean enabled, int userId, InviteOpenCameraReason reason);

    void onRefuseOpenMicNotify(int userId);

    void onInviteOpenMicNotify(boolean enabled, InviteOpenMicType type, int userId);

    void onInviteOpenMicChanged(boolean enabled);

    void onConfModeTypeChanged(ConfModeType type);

    void onTransferChairManNotify(TransferChairManResultInfo info);

    void onConfIsPausedChanged(boolean enabled);

    void onConfIsAllowAudienceJoinChanged(boolean enabled);

    void onConfIsOpenWaitingRoomChanged(boolean enabled);

    void onConfSupportWaitingRoomChanged(boolean enabled);

    void onEnableRequestAnnotationNotify(boolean enabled);

    void onSummaryStateChangedNotify(SummaryState state);

    void onEnableAnnotatorDynamicBackgroundNotify(boolean enabled);

    void onSupportAnnotationPermissionChanged(boolean enabled);

    void onAudienceWaitingInfoChanged(AudienceWaitingInfo audienceInfo);

    void onConfAudienceVideoLayoutChanged(AudienceLayoutType type);

    /**
     * The limit arrives as an int with no bounds in the signature, so zero or negative values are
     * not excluded by the type.
     */
    void onAudienceListLimitChanged(int limit);

    void onChatPermissionChanged(ChatPermission chatPermission);

    void onGuestWaitingBeforeConfInfoChanged(GuestWaitingBeforeConfInfo info);

    void onAudienceInfoSizeChanged(ShowAudienceSizeInfo audienceSizeInfo);

    /**
     * Uses the same AttendeeList type as the video, full and waiting-room list callbacks, so an
     * implementation must tell these lists apart by which method fired.
     */
    void onAudienceListChanged(AttendeeList attendeeList);

    void onSelfInterpreterChanged(InterpreterInfo interpreterInfo);

    void onSelfLocalRecordStateChanged(LocalRecordState localRecordState);

    /**
     * Carries two separate flags. isHostRightChange arrives together with hasPermission, so read
     * both on every call.
     */
    void onSelfHasLocalRecordPermissionChanged(boolean hasPermission, boolean isHostRightChange);

    /**
     * onSelfLocalRecordStateChanged reports only an enum, while this one carries a LocalRecordInfo
     * object for the conference.
     */
    void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo);

    void onConfSimuInterpretChanged(SimuInterpretInfo simuInterpretInfo);

    /**
     * The Simu interpret state comes in three forms: the supported flag, this opened flag, and the
     * full SimuInterpretInfo through onConfSimuInterpretChanged.
     */
    void onConfIsSimuInterpretOpenedChanged(boolean isEnable);

    void onConfIsShareLockedChanged(boolean isEnable);

    void onConfSupportSimuInterpretChanged(boolean isSupportSimuInterpret);

    void onSelfAllowSpeakChanged(boolean enabled);

    /**
     * CustomMultiPicInfo and ServerMultiPicInfo arrive through separate methods with distinct
     * types, so one handler method cannot serve both.
     */
    void onCustomMultiPictureInfoChanged(CustomMultiPicInfo customMultiPicInfo);

    void onServerMultiPicChanged(ServerMultiPicInfo serverMultiPicInfo);

    void onConfSupportCohostChanged(boolean enabled);

    void onViewShareStateChangedNotify(boolean enabled);

    void onForbiddenMobileViewShareStateChangedNotify(boolean enabled);

    /**
     * Error path for cloud recording; the ongoing record state comes separately through
     * onConfCloudRecordChanged as a CloudRecordInfo.
     */
    void onConfCloudRecordErrorNotify(SDKERR errCode, String errInfo);

    void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo);

    void onSelfHasCloudRecordPermissionChanged(boolean isEnable);

    void onConfSupportWatermarkChanged(boolean enable);

    void onConfBroadcastInfoChanged(BroadcastInfo broadcastInfo);

    /**
     * Despite its boolean-style name, isNotify is an OnlyOpenCameraShowState enum, so compare it
     * against that enum's constants rather than true or false.
     */
    void onOnlyOpenCameraShowStateChanged(OnlyOpenCameraShowState isNotify);

    void onConfIsSupportSubtitleChanged(boolean isSupport);

    void onConfIsSupportCloudVirtualBackgroundChanged(boolean isSupport);

    void onConfIsHardTerminalAutoMuteChanged(boolean enable);

    /**
     * Reports a CloudLiveStatus enum, while this user's own permission for it arrives separately
     * as a boolean through onSelfHasCloudLivePermissionChanged.
     */
    void onConfCloudLiveChanged(CloudLiveStatus liveStatus);

    void onSelfHasCloudLivePermissionChanged(boolean enable);

    void onCommercialStatusChanged(CommercialStatusType type);

    void onSelfHasRetrieveHostPermissionChanged(boolean enable);

    /**
     * The duration arrives as a bare int whose unit this interface does not state.
     */
    void onConfVmrMaxDurationChanged(int maxDuration);

    void onConfRollCallInfoChanged(RollCallInfo rollCallInfo);

    /**
     * Reports only whether inviting to share is supported; whether this user has been invited
     * arrives through onSelfIsInviteShareChanged.
     */
    void onConfSupportInviteShareChanged(boolean enabled);

    void onBreakoutConfStateChanged(BreakoutConfStatus state);

    void onSensitiveWordChanged(SensitiveWordList sensitiveWordList);

    void onConfEnableCancelShareChanged(boolean enable);

    /**
     * Delivers a SelfNameChangedInfo object, while onConfIsAllowRenameChanged reports only the
     * permission flag.
     */
    void onSelfNameChanged(SelfNameChangedInfo info);
}
