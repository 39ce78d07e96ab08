/*
 * Overrides the IHwmConfStateNotifyCallback methods with empty bodies. A caller can subclass it
 * and override only the conference-state notifications it needs, and any method left alone accepts
 * its notification and drops it. The class has no fields and keeps no state, so calls in any order
 * or on any thread leave nothing behind. No notification here depends on an earlier one. Null
 * object arguments are never dereferenced in these bodies.
 */
package com.huawei.hwmsdk.callback.simple;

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
import com.huawei.hwmsdk.jni.callback.IHwmConfStateNotifyCallback;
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

public class ConfStateNotifyCallback implements IHwmConfStateNotifyCallback {
    /**
     * To react to a notification, override just that method. There is no super behaviour, so
     * calling super from an override changes nothing.
     */
    @Override
    public void onJoinStatusChanged(JoinStatusType joinStatusType) {

    }

    @Override
    public void onConfCloudLiveChanged(CloudLiveStatus cloudLiveStatus) {

    }

    @Override
    public void onSelfHasCloudLivePermissionChanged(boolean hasCloudLivePermission) {

    }

    /**
     * errorCode and errorDescribe arrive as a pair. The same SDKERR-plus-text shape recurs in
     * onOperateNetworkErrNotify and onParticipantReachMaxNumNotify, so overrides of all three
     * receive the same argument types.
     */
    @Override
    public void onConfCloudRecordErrorNotify(SDKERR errorCode, String errorDescribe) {

    }

    @Override
    public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo) {

    }

    @Override
    public void onSelfLocalRecordStateChanged(LocalRecordState state) {

    }

    /**
     * Unlike the single-boolean permission callbacks around it, this one also carries
     * isHostRightChange beside hasPermission. An override gets both flags unchanged.
     */
    @Override
    public void onSelfHasLocalRecordPermissionChanged(boolean hasPermission, boolean isHostRightChange) {

    }

    @Override
    public void onSelfHasCloudRecordPermissionChanged(boolean hasCloudRecordPermission) {

    }

    @Override
    public void onConfCloudRecordChanged(CloudRecordInfo info) {

    }

    @Override
    public void onOperateNetworkErrNotify(SDKERR errorCode, String errorDescribe) {

    }

    /**
     * noStreamSeconds is a plain int that is not checked here. An override that displays it must
     * handle zero or negative values itself.
     */
    @Override
    public void onConfNoStreamNotify(int noStreamSeconds) {

    }

    @Override
    public void onConfRollCallInfoChanged(RollCallInfo rollCallInfo) {

    }

    @Override
    public void onConfCtrlStateNotify(boolean selfHasEnableMultiStreamPermission) {

    }

    @Override
    public void onConfAllowJoinTypeChanged(ConfAllowJoinUserType confAllowJoinUserType) {

    }

    @Override
    public void onEnableForceCloseCameraChanged(boolean enableForceCloseCamera) {

    }

    @Override
    public void onConfEnableCancelShareChanged(boolean isEnableCancelShare) {

    }

    @Override
    public void onConfIsShareLockedChanged(boolean isShareLocked) {

    }

    @Override
    public void onEnableAllowOpenCameraChanged(boolean enable) {

    }

    @Override
    public void onSelfIsInviteShareChanged(boolean selfIsInviteShare) {

    }

    @Override
    public void onSelfShareModeChanged(ConfShareMode shareMode) {

    }

    @Override
    public void onIsAllowOpenCameraChanged(boolean isAllowOpenCamera) {

    }

    @Override
    public void onInviteOpenMicChanged(boolean inviteOpenMicValue) {

    }

    @Override
    public void onConfModeTypeChanged(ConfModeType confModeType) {

    }

    @Override
    public void onConfIsPausedChanged(boolean confIsPaused) {

    }

    @Override
    public void onConfIsLockedChanged(boolean confIsLocked) {

    }

    /**
     * Both the inviterUserId and the InviteOpenCameraReason come in together. This default uses
     * neither.
     */
    @Override
    public void onInviteOpenCameraNotify(boolean enable, int inviterUserId, InviteOpenCameraReason inviteOpenCameraReason) {

    }

    /**
     * inviterUserId is passed along with the type. Overrides get it as given, with no check here.
     */
    @Override
    public void onInviteOpenMicNotify(boolean enable, InviteOpenMicType openType, int inviterUserId) {

    }

    @Override
    public void onRefuseOpenMicNotify(int userId) {

    }

    @Override
    public void onRefuseOpenCameraNotify(int userId) {

    }

    /**
     * confHostID is an int user id, while onConfHasHostChanged reports whether there is a host as
     * a separate boolean. An override that tracks the host may need to handle both.
     */
    @Override
    public void onConfHostChanged(int confHostID) {

    }

    @Override
    public void onConfHasHostChanged(boolean confHasHost) {

    }

    @Override
    public void onSelfCanSwitchToAudienceChanged(boolean selfCanSwitchToAudience) {

    }

    @Override
    public void onCommercialStatusChanged(CommercialStatusType commercialStatus) {

    }

    /**
     * Result objects such as SpeakerList arrive as one object per call. An override that stores
     * one keeps the passed object itself, since nothing is copied here.
     */
    @Override
    public void onSpeakerListChanged(SpeakerList speakerList) {

    }

    @Override
    public void onAttendeeListChanged(AttendeeList attendeeList) {

    }

    @Override
    public void onConfSupportInviteShareChanged(boolean confSupportInviteShare) {

    }

    @Override
    public void onSelfShareStateChanged(boolean selfIsInSharing) {

    }

    @Override
    public void onSelfAllowSpeakChanged(boolean enableAudioTransmit) {

    }

    @Override
    public void onConfAudienceSizeChanged(int audienceSize) {

    }

    /**
     * Audience, video attendee and waiting lists all reuse AttendeeList. Only the method name, not
     * the argument type, tells which list changed.
     */
    @Override
    public void onAudienceListChanged(AttendeeList audienceList) {

    }

    /**
     * The limit comes as a bare int, separate from the list in onAudienceListChanged. An override
     * comparing the two must hold on to both values.
     */
    @Override
    public void onAudienceListLimitChanged(int audienceListLimit) {

    }

    @Override
    public void onConfBroadcastInfoChanged(BroadcastInfo info) {

    }

    @Override
    public void onSelfHandupChanged(boolean selfHandup) {

    }

    @Override
    public void onSelfRoleChanged(ConfRole selfRole) {

    }

    @Override
    public void onViewShareStateChangedNotify(boolean isViewShareON) {

    }

    @Override
    public void onConfAudienceVideoLayoutChanged(AudienceLayoutType audienceLayoutType) {

    }

    @Override
    public void onConfIsAllowUnmuteChanged(boolean isConfAllowUnmute) {

    }

    @Override
    public void onConfIsAllMutedChanged(boolean isAllMuted) {

    }

    @Override
    public void onConfIsAutoMuteChanged(boolean confIsAutoMute) {

    }

    @Override
    public void onConfIsAllowRenameChanged(boolean isAllowRename) {

    }

    @Override
    public void onTransferChairManNotify(TransferChairManResultInfo transferChairManResultInfo) {

    }

    @Override
    public void onSelfNameChanged(SelfNameChangedInfo selfNameInfo) {

    }

    @Override
    public void onSensitiveWordChanged(SensitiveWordList newSensitiveWordList) {

    }

    @Override
    public void onVideoAttendeeListChanged(AttendeeList videoAttendeeList) {

    }

    @Override
    public void onConfSupportWaitingRoomChanged(boolean isSupportWaitingRoom) {

    }

    @Override
    public void onWaitingListChanged(AttendeeList waitingAttendeeList) {

    }

    /**
     * mainUserId is an int user id passed as is. The same kind of value arrives in
     * onConfHostChanged and the refuse-open callbacks.
     */
    @Override
    public void onMainVideoUserIdChanged(int mainUserId) {

    }

    @Override
    public void onConfIsAllowAudienceJoinChanged(boolean isConfAllowAudienceJoin) {

    }

    @Override
    public void onGuestWaitingBeforeConfInfoChanged(GuestWaitingBeforeConfInfo info) {

    }

    @Override
    public void onAudienceWaitingInfoChanged(AudienceWaitingInfo info) {

    }

    @Override
    public void onSelfAskHelpStatusChange(AskHelpStateType askHelpStateType) {

    }

    @Override
    public void onAudienceInfoSizeChanged(ShowAudienceSizeInfo info) {

    }

    @Override
    public void onChatPermissionChanged(ChatPermission permission) {

    }

    @Override
    public void onSelfInterpreterChanged(InterpreterInfo info) {

    }

    @Override
    public void onConfIsHardTerminalAutoMuteChanged(boolean isEnable) {

    }

    @Override
    public void onSummaryStateChangedNotify(SummaryState summaryState) {

    }

    @Override
    public void onBreakoutConfStateChanged(BreakoutConfStatus breakoutConfStatus) {

    }

    @Override
    public void onEnableRequestAnnotationNotify(boolean enable) {

    }

    @Override
    public void onEnableAnnotatorDynamicBackgroundNotify(boolean enable) {

    }

    @Override
    public void onSupportAnnotationPermissionChanged(boolean supportAnnotationPermission) {

    }

    @Override
    public void onConfAttendeeSizeChanged(AttendeeSizeInfo info) {

    }

    @Override
    public void onCustomMultiPictureInfoChanged(CustomMultiPicInfo data) {

    }

    @Override
    public void onEnableOriginVoiceChanged(boolean isEnable) {

    }

    @Override
    public void onServerMultiPicChanged(ServerMultiPicInfo serverMultiPicInfo) {

    }

    @Override
    public void onConfForbiddenScreenShotsChanged(boolean isForbiddenScreenShots) {

    }

    @Override
    public void onOnlyOpenCameraShowStateChanged(OnlyOpenCameraShowState onlyOpenCameraShowState) {

    }

    @Override
    public void onConfSimuInterpretChanged(SimuInterpretInfo info) {

    }

    @Override
    public void onConfIsSimuInterpretOpenedChanged(boolean isOpened) {

    }

    @Override
    public void onAudioQualityNotify(AudioQualityInfo audioQuality) {

    }

    @Override
    public void onConfOnlyAllowOpenCameraChanged(boolean isOnlyAllowOpenCamera) {

    }

    @Override
    public void onConfIsOpenWaitingRoomChanged(boolean isOpenWaitingRoom) {

    }

    @Override
    public void onSelfHasRetrieveHostPermissionChanged(boolean isPermission) {

    }

    @Override
    public void onConfSupportWatermarkChanged(boolean isSupport) {

    }

    /**
     * maxDuration is an int passed through unchanged, and this class fixes no unit for it.
     */
    @Override
    public void onConfVmrMaxDurationChanged(int maxDuration) {

    }

    @Override
    public void onConfHandupInfoChanged(ConfHandupInfo confHandupInfo) {

    }

    @Override
    public void onConfIsSupportCloudVirtualBackgroundChanged(boolean isSupportCloudVirtualBackground) {

    }

    @Override
    public void onInterruptSharePermissionChanged(InterruptSharePermission interruptSharePermission) {

    }

    @Override
    public void onConfIsSupportSubtitleChanged(boolean isSupportSubtitle) {

    }

    @Override
    public void onMeetingInfoChanged(MeetingInfo meetingInfo) {

    }

    @Override
    public void onConfSupportSimuInterpretChanged(boolean supportSimuInterpret) {

    }

    /**
     * reason is an SDKERR paired with errorDescribe, the same shape as the error notifications
     * above.
     */
    @Override
    public void onParticipantReachMaxNumNotify(SDKERR reason, String errorDescribe) {

    }

    @Override
    public void onForbiddenMobileViewShareStateChangedNotify(boolean isForbiddenMobileViewShare) {

    }

    /**
     * A new abstract method added to IHwmConfStateNotifyCallback without a matching empty body
     * here stops this non-abstract class from compiling, unless the interface supplies a default.
     */
    @Override
    public void onConfSupportCohostChanged(boolean isSupported) {

    }
}
