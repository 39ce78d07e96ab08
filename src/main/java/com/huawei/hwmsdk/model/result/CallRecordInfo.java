package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * @sdkApi
 */
public class CallRecordInfo {

    /**
     * Defaults to 0 until set.
     */
    public int callId;
    /**
     * callerInfo and calleeInfo hold CallBasicMemberInfo references as given, not copies. Either
     * may be null, and both may point to the same object.
     */
    public CallBasicMemberInfo callerInfo;
    public CallBasicMemberInfo calleeInfo;
    /**
     * startTime and endTime are set separately and never compared here, so endTime may be 0 or
     * below startTime. A length computed as endTime minus startTime, such as 5000 minus 2000
     * giving 3000, only holds when both are set.
     */
    public long startTime;
    public long endTime;
    public boolean isCallOut;
    /**
     * isCallOut and isCTDCall are independent flags defaulting to false.
     */
    public boolean isCTDCall;
    public CallType callType;
    public boolean isEncrypted;
    /**
     * isCallEstablished, errorCode and the two hang-up flags are stored without cross-checks.
     * errorCode stays null until set, even when isCallEstablished is false.
     */
    public boolean isCallEstablished;
    public SDKERR errorCode;
    public boolean isHangUpActively;
    public boolean isPeerEndBusy;

    /**
     * set call id
     *
     * @param callId call id
     * @return this
     * @sdkApi
     */
    public CallRecordInfo setCallId(int callId) {
        // Every setter assigns as given and returns this for chaining.
        this.callId = callId;
        return this;
    }

    /**
     * get call id.
     *
     * @return callId
     * @sdkApi
     */
    public int getCallId() {
        return callId;
    }

    /**
     * set caller info
     *
     * @param callerInfo caller info
     * @return this
     * @sdkApi
     */
    public CallRecordInfo setCallerInfo(CallBasicMemberInfo callerInfo) {
        this.callerInfo = callerInfo;
        return this;
    }

    /**
     * get caller info.
     *
     * @return callerInfo
     * @sdkApi
     */
    public CallBasicMemberInfo getCallerInfo() {
        return callerInfo;
    }

    /**
     * set callee info
     *
     * @param calleeInfo callee info
     * @return this
     * @sdkApi
     */
    public CallRecordInfo setCalleeInfo(CallBasicMemberInfo calleeInfo) {
        this.calleeInfo = calleeInfo;
        return this;
    }

    /**
     * get callee info.
     *
     * @return calleeInfo
     * @sdkApi
     */
    public CallBasicMemberInfo getCalleeInfo() {
        return calleeInfo;
    }

    /**
     * set start time
     *
     * @param startTime start time
     * @return this
     * @sdkApi
     */
    public CallRecordInfo setStartTime(long startTime) {
        // Accepts any long value, including a negative one.
        this.startTime = startTime;
        return this;
    }

    /**
     * get start time.
     *
     * @return startTime
     * @sdkApi
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * set end time
     *
     * @param endTime end time
     * @return this
     * @sdkApi
     */
    public CallRecordInfo setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * get end time.
     *
     * @return endTime
     * @sdkApi
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * set is callout
     *
     * @param isCallOut is callout
     * @return this
     * @sdkApi
     */
    public CallRecordInfo setIsCallOut(boolean isCallOut) {
        this.isCallOut = isCallOut;
        return this;
    }

    /**
     * get is callout.
     *
     * @return isCallOut
     * @sdkApi
     */
    public boolean getIsCallOut() {
        return isCallOut;
    }

    /**
     * set ctd call
     *
     * @param isCTDCall ctd call
     * @return this
     * @sdkApi
     */
    public CallRecordInfo setIsCTDCall(boolean isCTDCall) {
        this.isCTDCall = isCTDCall;
        return this;
    }

    /**
     * get ctd call.
     *
     * @return isCTDCall
     * @sdkApi
     */
    public boolean getIsCTDCall() {
        return isCTDCall;
    }

    /**
     * set call type
     *
     * @param callType call type
     * @return this
     * @sdkApi
     */
    public CallRecordInfo setCallType(CallType callType) {
        this.callType = callType;
        return this;
    }

    /**
     * get call type.
     *
     * @return callType
     * @sdkApi
     */
    public CallType getCallType() {
        return callType;
    }

    /**
     * set is encrypted
     *
     * @param isEncrypted is encrypted
     * @return this
     * @sdkApi
     */
    public CallRecordInfo setIsEncrypted(boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
        return this;
    }

    /**
     * get is encrypted.
     *
     * @return isEncrypted
     * @sdkApi
     */
    public boolean getIsEncrypted() {
        return isEncrypted;
    }

    /**
     * set is call established
     *
     * @param isCallEstablished is call established
     * @return this
     * @sdkApi
     */
    public CallRecordInfo setIsCallEstablished(boolean isCallEstablished) {
        this.isCallEstablished = isCallEstablished;
        return this;
    }

    /**
     * get is call established.
     *
     * @return isCallEstablished
     * @sdkApi
     */
    public boolean getIsCallEstablished() {
        return isCallEstablished;
    }

    /**
     * set error code
     *
     * @param errorCode error code
     * @return this
     * @sdkApi
     */
    public CallRecordInfo setErrorCode(SDKERR errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     * get error code.
     *
     * @return errorCode
     * @sdkApi
     */
    public SDKERR getErrorCode() {
        return errorCode;
    }

    /**
     * set is hang up actively
     *
     * @param isHangUpActively is hang up actively
     * @return this
     * @sdkApi
     */
    public CallRecordInfo setIsHangUpActively(boolean isHangUpActively) {
        this.isHangUpActively = isHangUpActively;
        return this;
    }

    /**
     * get is hang up actively.
     *
     * @return isHangUpActively
     * @sdkApi
     */
    public boolean getIsHangUpActively() {
        return isHangUpActively;
    }

    /**
     * set is peer end busy
     *
     * @param isPeerEndBusy is peer end busy
     * @return this
     * @sdkApi
     */
    public CallRecordInfo setIsPeerEndBusy(boolean isPeerEndBusy) {
        this.isPeerEndBusy = isPeerEndBusy;
        return this;
    }

    /**
     * get is peer end busy.
     *
     * @return isPeerEndBusy
     * @sdkApi
     */
    public boolean getIsPeerEndBusy() {
        return isPeerEndBusy;
    }
}
