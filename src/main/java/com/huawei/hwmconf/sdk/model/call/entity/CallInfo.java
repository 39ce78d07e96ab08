/*
 * Holds the data for one call: the peer, start and end times, call type, outcome flags and reason
 * codes. Every field is public and also has a getter/setter pair that reads or writes it directly,
 * with no checks.
 */
package com.huawei.hwmconf.sdk.model.call.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 视频通话呼叫信息
 *
 */
@OpenSdkClass(name = "CallInfo")
public class CallInfo {
    // 对方信息
    public PeerInfo peerInfo;

    // 开始时间
    public long startTime;

    // 结束时间
    public long endTime;

    // 呼叫类型
    public int callType;

    // 呼叫中状态
    @Deprecated
    public int callState;

    /**
     * 呼叫是否成功，true表示呼叫成功、false呼叫不成功
     */
    public boolean isCallSuccess;

    /**
     * 未接来电的未接原因
     */
    public int missReason = 0;

    /**
     * 是否加密呼叫
     */
    public boolean isEncryptCall = false;

    /**
     * 通话中断原因码
     */
    public int reasonCode = -1;

    /**
     * 是否是忙线呼叫
     */
    public boolean isCalleeBusy = false;

    /**
     * Unlike the other booleans, this flag is exposed through getIsCallOut and setIsCallOut rather
     * than an is-prefixed getter.
     */
    public boolean isCallOut;

    public PeerInfo getPeerInfo() {
        return peerInfo;
    }

    public void setPeerInfo(PeerInfo peerInfo) {
        this.peerInfo = peerInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Start and end times are stored exactly as given; nothing here ties endTime to startTime.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    @Deprecated
    public int getCallState() {
        return callState;
    }

    @Deprecated
    public void setCallState(int callState) {
        this.callState = callState;
    }

    public boolean isCallSuccess() {
        return isCallSuccess;
    }

    /**
     * The parameter drops the is prefix but writes the isCallSuccess field, so isCallSuccess()
     * returns what was set here.
     */
    public void setCallSuccess(boolean callSuccess) {
        isCallSuccess = callSuccess;
    }

    public int getMissReason() {
        return missReason;
    }

    public void setMissReason(int missReason) {
        this.missReason = missReason;
    }

    public boolean isEncryptCall() {
        return isEncryptCall;
    }

    public void setEncryptCall(boolean encryptCall) {
        isEncryptCall = encryptCall;
    }

    /**
     * Returns -1 until a reason code is set, because that is the field's initial value;
     * missReason, by contrast, starts at 0.
     */
    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public boolean isCalleeBusy() {
        return isCalleeBusy;
    }

    public void setCalleeBusy(boolean calleeBusy) {
        isCalleeBusy = calleeBusy;
    }

    public void setIsCallOut(boolean isCallOut) {
        this.isCallOut = isCallOut;
    }

    public boolean getIsCallOut() {
        return isCallOut;
    }
}
