/*
 * Extends the meeting attendee base record with the live conference state of one participant. That
 * state covers media states, sharing and broadcast flags, interpretation info, recording state,
 * waiting-room and help status, a display priority and a set of capability flags. Every setter
 * writes one public field unchanged and returns this typed as AttendeeInfo, so chained calls keep
 * access to these setters. Fields are independent: nothing derives a capability from a state or
 * checks, for example, that isSharing agrees with isInviteShare. Unset flags read false, unset
 * enums and interpreInfo read null, and viewPriority reads 0.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ArAssistState;
import com.huawei.hwmsdk.enums.AskHelpStateType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.enums.ParticipantCameraState;
import com.huawei.hwmsdk.enums.ProjectionRole;
import com.huawei.hwmsdk.enums.WaitingState;

/**
 * Inheritance lets one object carry the fields declared in MeetingAttendeeBaseInfo alongside the
 * state below.
 */
public class AttendeeInfo extends MeetingAttendeeBaseInfo {
    /**
     * 是否广播，0：未广播；1：已广播
     */
    public boolean isBroadcasted;

    /**
     * 是否共享，0：未共享；1：已共享
     */
    public boolean isSharing;

    /**
     * 是否邀请共享
     */
    public boolean isInviteShare;

    /**
     * 摄像头状态，详见{@link ParticipantCameraState}
     */
    public ParticipantCameraState cameraState;

    /**
     * 麦克风状态，详见{@link AudioState}
     */
    public AudioState audioState;

    /**
     * 与会者翻译语言信息
     */
    public InterpreterInfo interpreInfo;

    /**
     * 是否可以设置为联席主持人
     */
    public boolean canBeSetAsCohost;

    /**
     * 是否可以设置为观众
     */
    public boolean canBeSetAsAudience;

    /**
     * 与会者类型，详见{@link ConfMediaType}
     */
    public ConfMediaType confMediaType;

    /***
     * 与会者是否具有开启本地录制权限
     */
    public boolean hasLocalRecordPermission;

    /***
     *与会者本地录制状态，详见{@link LocalRecordState}
     */
    public LocalRecordState localRecordState;

    /**
     * 发言请求是否与会者发起，0：像业务侧发起；1：已向业务侧发起
     */
    public boolean allowSpeaking;

    /**
     * 是否被点名
     */
    public boolean isRollCall;

    /**
     * 是否有邀请开麦权限
     */
    public boolean hasInviteOpenMicCapability;

    /**
     * 是否有邀请开摄像头权限
     */
    public boolean hasInviteOpenCamCapability;

    /**
     * 是否有邀请共享权限
     */
    public boolean hasInviteShareCapability;

    /***
     * 是否有移入等候区权限
     */
    public boolean hasMoveWaitRoomCapability;

    /***
     * 是否有开启本地录制权限
     */
    public boolean hasLocalRecordCapability;

    /***
     * 是否有私聊权限
     */
    public boolean hasPrivateChatCapability;

    /***
     * 是否有分组讨论权限
     */
    public boolean hasBreakoutConfCapability;

    /***
     * 是否可以参与等候区聊天
     */
    public boolean hasWaitingRoomChatCapability;

    /***
     * 是否有请求对方批注权限
     */
    public boolean hasRequestAnnotationCapability;

    /***
     * 是否有多私聊权限
     */
    public boolean hasCIMCapability;

    /***
     * AR协助状态，详见{@link ArAssistState}
     */
    public ArAssistState arAssistState;

    /***
     * 呼叫求助状态。
     */
    public AskHelpStateType askHelpStatus;

    /***
     * 等候区状态，详见{@link WaitingState}
     */
    public WaitingState waitingState;

    /***
     * 与会者显示优先级，用于当先视频流数达到接收上限时的流取整决策，值越高优先级越高
     */
    public int viewPriority;

    /***
     * 是否支持入会后切换加解密
     */
    public boolean hasChipEncryptCapability;

    /***
     * 是否有接收能力
     */
    public boolean hasReceiveCapabilityNotify;

    /***
     * 投影角色
     */
    public ProjectionRole projectionRole;


    /**
     * Broadcast and sharing are separate booleans, so an attendee can be marked both broadcasted
     * and sharing at once; the caller decides which combinations to set.
     */
    public AttendeeInfo setIsBroadcasted(boolean isBroadcasted) {
        this.isBroadcasted = isBroadcasted;
        return this;
    }

    public boolean getIsBroadcasted() {
        return isBroadcasted;
    }

    public AttendeeInfo setIsSharing(boolean isSharing) {
        this.isSharing = isSharing;
        return this;
    }

    public boolean getIsSharing() {
        return isSharing;
    }

    /**
     * isInviteShare is only the invitation flag; it stays as set even after isSharing becomes
     * true.
     */
    public AttendeeInfo setIsInviteShare(boolean isInviteShare) {
        this.isInviteShare = isInviteShare;
        return this;
    }

    public boolean getIsInviteShare() {
        return isInviteShare;
    }

    /**
     * Null is stored as given, so a reader of cameraState or audioState must handle an unknown
     * state.
     */
    public AttendeeInfo setCameraState(ParticipantCameraState cameraState) {
        this.cameraState = cameraState;
        return this;
    }

    public ParticipantCameraState getCameraState() {
        return cameraState;
    }

    public AttendeeInfo setAudioState(AudioState audioState) {
        this.audioState = audioState;
        return this;
    }

    public AudioState getAudioState() {
        return audioState;
    }

    /**
     * Stores the InterpreterInfo reference itself, so later changes to that object show through
     * this attendee.
     */
    public AttendeeInfo setInterpreInfo(InterpreterInfo interpreInfo) {
        this.interpreInfo = interpreInfo;
        return this;
    }

    public InterpreterInfo getInterpreInfo() {
        return interpreInfo;
    }

    /**
     * canBeSetAsCohost and canBeSetAsAudience are independent; both may be true, and setting
     * either changes no other field.
     */
    public AttendeeInfo setCanBeSetAsCohost(boolean canBeSetAsCohost) {
        this.canBeSetAsCohost = canBeSetAsCohost;
        return this;
    }

    public boolean getCanBeSetAsCohost() {
        return canBeSetAsCohost;
    }

    public AttendeeInfo setCanBeSetAsAudience(boolean canBeSetAsAudience) {
        this.canBeSetAsAudience = canBeSetAsAudience;
        return this;
    }

    public boolean getCanBeSetAsAudience() {
        return canBeSetAsAudience;
    }

    /**
     * confMediaType is independent of the camera and audio states above; setting it changes
     * neither.
     */
    public AttendeeInfo setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public ConfMediaType getConfMediaType() {
        return confMediaType;
    }

    /**
     * hasLocalRecordPermission is kept apart from hasLocalRecordCapability below. Setting one
     * leaves the other untouched, so a check that needs both reads both fields.
     */
    public AttendeeInfo setHasLocalRecordPermission(boolean hasLocalRecordPermission) {
        this.hasLocalRecordPermission = hasLocalRecordPermission;
        return this;
    }

    public boolean getHasLocalRecordPermission() {
        return hasLocalRecordPermission;
    }

    /**
     * localRecordState can be set even when hasLocalRecordPermission is false; no check links them
     * here.
     */
    public AttendeeInfo setLocalRecordState(LocalRecordState localRecordState) {
        this.localRecordState = localRecordState;
        return this;
    }

    public LocalRecordState getLocalRecordState() {
        return localRecordState;
    }

    /**
     * A plain flag; the 0/1 in the field doc corresponds to false/true here.
     */
    public AttendeeInfo setAllowSpeaking(boolean allowSpeaking) {
        this.allowSpeaking = allowSpeaking;
        return this;
    }

    public boolean getAllowSpeaking() {
        return allowSpeaking;
    }

    /**
     * Roll-call marking is a stored flag only; nothing here clears it when other state changes.
     */
    public AttendeeInfo setIsRollCall(boolean isRollCall) {
        this.isRollCall = isRollCall;
        return this;
    }

    public boolean getIsRollCall() {
        return isRollCall;
    }
    /**
     * The capability setters from here to setHasCIMCapability each set one independent flag. Any
     * flag left unset reads false, which callers see as the capability being absent.
     */
    public AttendeeInfo setHasInviteOpenMicCapability(boolean hasInviteOpenMicCapability) {
        this.hasInviteOpenMicCapability = hasInviteOpenMicCapability;
        return this;
    }

    public boolean getHasInviteOpenMicCapability() {
        return hasInviteOpenMicCapability;
    }

    public AttendeeInfo setHasInviteOpenCamCapability(boolean hasInviteOpenCamCapability) {
        this.hasInviteOpenCamCapability = hasInviteOpenCamCapability;
        return this;
    }

    public boolean getHasInviteOpenCamCapability() {
        return hasInviteOpenCamCapability;
    }

    public AttendeeInfo setHasInviteShareCapability(boolean hasInviteShareCapability) {
        this.hasInviteShareCapability = hasInviteShareCapability;
        return this;
    }

    public boolean getHasInviteShareCapability() {
        return hasInviteShareCapability;
    }

    public AttendeeInfo setHasMoveWaitRoomCapability(boolean hasMoveWaitRoomCapability) {
        this.hasMoveWaitRoomCapability = hasMoveWaitRoomCapability;
        return this;
    }

    public boolean getHasMoveWaitRoomCapability() {
        return hasMoveWaitRoomCapability;
    }

    public AttendeeInfo setHasLocalRecordCapability(boolean hasLocalRecordCapability) {
        this.hasLocalRecordCapability = hasLocalRecordCapability;
        return this;
    }

    public boolean getHasLocalRecordCapability() {
        return hasLocalRecordCapability;
    }
    public AttendeeInfo setHasPrivateChatCapability(boolean hasPrivateChatCapability) {
        this.hasPrivateChatCapability = hasPrivateChatCapability;
        return this;
    }

    public boolean getHasPrivateChatCapability() {
        return hasPrivateChatCapability;
    }

    public AttendeeInfo setHasBreakoutConfCapability(boolean hasBreakoutConfCapability) {
        this.hasBreakoutConfCapability = hasBreakoutConfCapability;
        return this;
    }

    public boolean getHasBreakoutConfCapability() {
        return hasBreakoutConfCapability;
    }

    /**
     * hasWaitingRoomChatCapability is independent of waitingState; the flag can be true whatever
     * the waiting state.
     */
    public AttendeeInfo setHasWaitingRoomChatCapability(boolean hasWaitingRoomChatCapability) {
        this.hasWaitingRoomChatCapability = hasWaitingRoomChatCapability;
        return this;
    }

    public boolean getHasWaitingRoomChatCapability() {
        return hasWaitingRoomChatCapability;
    }
    public AttendeeInfo setHasRequestAnnotationCapability(boolean hasRequestAnnotationCapability) {
        this.hasRequestAnnotationCapability = hasRequestAnnotationCapability;
        return this;
    }

    public boolean getHasRequestAnnotationCapability() {
        return hasRequestAnnotationCapability;
    }

    /**
     * hasCIMCapability is separate from hasPrivateChatCapability; in this class, enabling one does
     * not imply the other.
     */
    public AttendeeInfo setHasCIMCapability(boolean hasCIMCapability) {
        this.hasCIMCapability = hasCIMCapability;
        return this;
    }

    public boolean getHasCIMCapability() {
        return hasCIMCapability;
    }

    /**
     * arAssistState, askHelpStatus and waitingState are each stored as given, including null, with
     * no check on the change from old to new value.
     */
    public AttendeeInfo setArAssistState(ArAssistState arAssistState) {
        this.arAssistState = arAssistState;
        return this;
    }

    public ArAssistState getArAssistState() {
        return arAssistState;
    }


    /**
     * askHelpStatus holds an AskHelpStateType, a different enum from the AskHelpType carried by
     * AskHelpResult.
     */
    public AttendeeInfo setAskHelpStatus(AskHelpStateType askHelpStatus) {
        this.askHelpStatus = askHelpStatus;
        return this;
    }

    public AskHelpStateType getAskHelpStatus() {
        return askHelpStatus;
    }

    public AttendeeInfo setWaitingState(WaitingState waitingState) {
        this.waitingState = waitingState;
        return this;
    }

    public WaitingState getWaitingState() {
        return waitingState;
    }

    /**
     * Any int is accepted, including negatives. An attendee never given a priority sits at 0, so
     * with priorities 5, 0 and 2 the unset one ranks lowest.
     */
    public AttendeeInfo setViewPriority(int viewPriority) {
        this.viewPriority = viewPriority;
        return this;
    }

    public int getViewPriority() {
        return viewPriority;
    }

    /**
     * Only a capability flag; it does not switch encryption itself.
     */
    public AttendeeInfo setHasChipEncryptCapability(boolean hasChipEncryptCapability) {
        this.hasChipEncryptCapability = hasChipEncryptCapability;
        return this;
    }

    public boolean getHasChipEncryptCapability() {
        return hasChipEncryptCapability;
    }
    /**
     * Like the flags above, this defaults to false when it is never set.
     */
    public AttendeeInfo setHasReceiveCapabilityNotify(boolean hasReceiveCapabilityNotify) {
        this.hasReceiveCapabilityNotify = hasReceiveCapabilityNotify;
        return this;
    }
    public boolean getHasReceiveCapabilityNotify() {
        return hasReceiveCapabilityNotify;
    }

    /**
     * Null leaves projectionRole unset; the enum value is stored without checking it against other
     * fields.
     */
    public AttendeeInfo setProjectionRole(ProjectionRole projectionRole) {
        this.projectionRole = projectionRole;
        return this;
    }

    public ProjectionRole getProjectionRole() {
        return projectionRole;
    }
}
