package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

/**
 * 1V1呼叫信息
 *
 */

public class StartCallInfo {
    /**
     * 主叫者信息
     */
    public CallBasicMemberInfo callerInfo;

    /**
     * 被叫者信息
     */
    public CallBasicMemberInfo calleeInfo;

    /**
     * 呼叫类型详情,@see CallType
     */
    public CallType callType;

    /**
     * 摄像头是否打开
     */
    public boolean isCamOn;

    /**
     * 麦克风是否开启
     */
    public boolean isMicOn;

    /**
     * @param callerInfo the callerInfo to set
     */
    public StartCallInfo setCallerInfo(CallBasicMemberInfo callerInfo) {
        // Setters return this for chaining and store the member info object as passed; null is
        // accepted and read back as null.
        this.callerInfo = callerInfo;
        return this;
    }

    /**
     * @return the callerInfo
     */
    public CallBasicMemberInfo getCallerInfo() {
        return callerInfo;
    }

    /**
     * @param calleeInfo the calleeInfo to set
     */
    public StartCallInfo setCalleeInfo(CallBasicMemberInfo calleeInfo) {
        this.calleeInfo = calleeInfo;
        return this;
    }

    /**
     * @return the calleeInfo
     */
    public CallBasicMemberInfo getCalleeInfo() {
        return calleeInfo;
    }

    /**
     * @param callType the callType to set
     */
    public StartCallInfo setCallType(CallType callType) {
        // callType is null until set, since an enum field has no default value.
        this.callType = callType;
        return this;
    }

    /**
     * @return the callType
     */
    public CallType getCallType() {
        return callType;
    }

    /**
     * @param isCamOn the isCamOn to set
     */
    public StartCallInfo setIsCamOn(boolean isCamOn) {
        // isCamOn and isMicOn default to false, so an unset flag reads as off.
        this.isCamOn = isCamOn;
        return this;
    }

    /**
     * @return the isCamOn
     */
    public boolean getIsCamOn() {
        return isCamOn;
    }

    /**
     * @param isMicOn the isMicOn to set
     */
    public StartCallInfo setIsMicOn(boolean isMicOn) {
        // Each flag is set on its own; changing one does not touch the other.
        this.isMicOn = isMicOn;
        return this;
    }

    /**
     * @return the isMicOn
     */
    public boolean getIsMicOn() {
        return isMicOn;
    }
}
