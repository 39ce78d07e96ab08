/*
 * Carries the data for waiting before a meeting: an SDKERR result, the waiting start time, whether
 * and how long ahead guests may start the meeting, the microphone, speaker and camera states, and
 * a join failure reason. Setters return this for chaining and store values as given, so any
 * combination of result and failureReason can be built, and nothing ties a failure reason to a
 * particular result.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.JoinFailureReason;
import com.huawei.hwmsdk.enums.SDKERR;

public class GuestWaitingBeforeConfInfo {
    /**
     * 操作结果
     */
    public SDKERR result;

    /**
     *     获取入会等候时间，入会等候功能相关
     */
    public long startTime;
    /**
     *     获取允许提前入会的开关，入会等候功能相关
     */
    public boolean allowGuestStartConf;
    /**
     *     获取允许提前入会的等候时间，入会等候功能相关
     */
    public int allowGuestStartConfTime;
    /**
     *     音频接入
     */
    public boolean isMicOn;
    /**
     *     扬声器接入
     */
    public boolean isSpkOn;
    /**
     *     视频接入
     */
    public boolean isCamOn;
    /**
     *   入会失败原因
     */
    public JoinFailureReason failureReason;

    public GuestWaitingBeforeConfInfo setResult(SDKERR result) {
        this.result = result;
        return this;
    }

    public SDKERR getResult() {
        return result;
    }

    /**
     * startTime is a long and allowGuestStartConfTime is an int. This class fixes no unit for
     * either, so both stay as the producer supplied them.
     */
    public GuestWaitingBeforeConfInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public GuestWaitingBeforeConfInfo setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    public boolean getAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    public GuestWaitingBeforeConfInfo setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        this.allowGuestStartConfTime = allowGuestStartConfTime;
        return this;
    }

    public int getAllowGuestStartConfTime() {
        return allowGuestStartConfTime;
    }

    /**
     * The microphone, speaker and camera flags are independent of each other and default to false,
     * which reads as off when never set.
     */
    public GuestWaitingBeforeConfInfo setIsMicOn(boolean micOn) {
        isMicOn = micOn;
        return this;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }

    public GuestWaitingBeforeConfInfo setIsSpkOn(boolean spkOn) {
        isSpkOn = spkOn;
        return this;
    }

    public boolean getIsSpkOn() {
        return isSpkOn;
    }

    public GuestWaitingBeforeConfInfo setIsCamOn(boolean camOn) {
        isCamOn = camOn;
        return this;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public GuestWaitingBeforeConfInfo setFailureReason(JoinFailureReason failureReason) {
        this.failureReason = failureReason;
        return this;
    }

    public JoinFailureReason getFailureReason() {
        return failureReason;
    }
}
