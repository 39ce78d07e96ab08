/*
 * Adds join-related fields to MeetingInfo: a join status, three kinds of waiting information, a
 * media capability control result, and camera, mic, mute and speaker flags. The setters declared
 * here return JoinConfResultInfo rather than MeetingInfo, so they chain with one another, and the
 * getters return the stored fields.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.JoinStatusType;

public class JoinConfResultInfo extends MeetingInfo {

    /**
     * Null until set; the class does not tie joinStatus to which of the waiting-info fields is
     * filled, so a reader must check each one for null.
     */
    public JoinStatusType joinStatus;
    public AudienceWaitingInfo audienceWaitingInfo;
    public GuestWaitingBeforeConfInfo guestWaitingBeforeConfInfo;
    public WaitingRoomInfo waitingRoomInfo;
    public MediaCapListControlResult controlResult;
    /**
     * isCamOn, isMicOn and isSpkOn default to false, and needMute is kept apart from them, so
     * setting needMute does not change isMicOn.
     */
    public boolean isCamOn;
    public boolean isMicOn;
    public boolean needMute;
    public boolean isSpkOn;

    public JoinConfResultInfo setJoinStatus(JoinStatusType joinStatus) {
        this.joinStatus = joinStatus;
        return this;
    }

    public JoinStatusType getJoinStatus() {
        return joinStatus;
    }

    public JoinConfResultInfo setAudienceWaitingInfo(AudienceWaitingInfo audienceWaitingInfo) {
        this.audienceWaitingInfo = audienceWaitingInfo;
        return this;
    }

    public AudienceWaitingInfo getAudienceWaitingInfo() {
        return audienceWaitingInfo;
    }

    public JoinConfResultInfo setGuestWaitingBeforeConfInfo(GuestWaitingBeforeConfInfo guestWaitingBeforeConfInfo) {
        this.guestWaitingBeforeConfInfo = guestWaitingBeforeConfInfo;
        return this;
    }

    public GuestWaitingBeforeConfInfo getGuestWaitingBeforeConfInfo() {
        return guestWaitingBeforeConfInfo;
    }

    public JoinConfResultInfo setWaitingRoomInfo(WaitingRoomInfo waitingRoomInfo) {
        this.waitingRoomInfo = waitingRoomInfo;
        return this;
    }

    public WaitingRoomInfo getWaitingRoomInfo() {
        return waitingRoomInfo;
    }

    /**
     * Stores the reference as given, so the control result object is shared with the caller, not
     * copied.
     */
    public JoinConfResultInfo setControlResult(MediaCapListControlResult controlResult) {
        this.controlResult = controlResult;
        return this;
    }

    public MediaCapListControlResult getControlResult() {
        return controlResult;
    }

    public JoinConfResultInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public JoinConfResultInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }

    public JoinConfResultInfo setNeedMute(boolean needMute) {
        this.needMute = needMute;
        return this;
    }

    public boolean getNeedMute() {
        return needMute;
    }

    public JoinConfResultInfo setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }

    public boolean getIsSpkOn() {
        return isSpkOn;
    }
}
