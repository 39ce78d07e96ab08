package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

/**
 * 点对点会议记录对象
 */
public class P2PConfRecordInfo {
    //主叫终端信息
    public CallBasicMemberInfo callerInfo;

    //被叫终端信息
    public CallBasicMemberInfo calleeInfo;

    //会议开始时间
    public long startTime;

    //本方入会时间
    public long joinTime;

    //会议结束时间
    public long endTime;

    //本方是否是主叫
    public boolean isCallOut;

    //呼叫是否建立
    public boolean isCallEstablished;

    public CallType callType;

    /**
     * 设置主叫终端信息.
     *
     * @param callerInfo 主叫终端信息
     * @return P2PConfRecordInfo
     */
    public P2PConfRecordInfo setCallerInfo(CallBasicMemberInfo callerInfo) {
        // The caller and callee info objects are stored by reference, not copied.
        this.callerInfo = callerInfo;
        return this;
    }

    /**
     * 获取主叫终端信息.
     *
     * @return 主叫终端信息
     */
    public CallBasicMemberInfo getCallerInfo() {
        return callerInfo;
    }

    /**
     * 设置被叫终端信息.
     *
     * @param calleeInfo 被叫终端信息
     * @return P2PConfRecordInfo
     */
    public P2PConfRecordInfo setCalleeInfo(CallBasicMemberInfo calleeInfo) {
        this.calleeInfo = calleeInfo;
        return this;
    }

    /**
     * 获取被叫终端信息.
     *
     * @return 被叫终端信息
     */
    public CallBasicMemberInfo getCalleeInfo() {
        return calleeInfo;
    }

    /**
     * 设置会议开始时间.
     *
     * @param startTime 会议开始时间
     * @return P2PConfRecordInfo
     */
    public P2PConfRecordInfo setStartTime(long startTime) {
        // The three times are longs with no ordering check: an endTime before startTime is
        // accepted. Unset times read as 0.
        this.startTime = startTime;
        return this;
    }

    /**
     * 获取会议开始时间.
     *
     * @return 会议开始时间
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 设置本方入会时间.
     *
     * @param joinTime 本方入会时间
     * @return P2PConfRecordInfo
     */
    public P2PConfRecordInfo setJoinTime(long joinTime) {
        // joinTime is a separate field from startTime, and the two may differ.
        this.joinTime = joinTime;
        return this;
    }

    /**
     * 获取本方入会时间.
     *
     * @return 本方入会时间
     */
    public long getJoinTime() {
        return joinTime;
    }

    /**
     * 设置会议结束时间.
     *
     * @param endTime 会议结束时间
     * @return P2PConfRecordInfo
     */
    public P2PConfRecordInfo setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * 获取会议结束时间.
     *
     * @return 会议结束时间
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * 设置本方是否是主叫.
     *
     * @param isCallOut 本方是否是主叫
     * @return P2PConfRecordInfo
     */
    public P2PConfRecordInfo setIsCallOut(boolean isCallOut) {
        // isCallOut and isCallEstablished both default to false. A record built without them reads
        // as "not the caller" and "not established".
        this.isCallOut = isCallOut;
        return this;
    }

    /**
     * 获取本方是否是主叫.
     *
     * @return 本方是否是主叫
     */
    public boolean getIsCallOut() {
        return isCallOut;
    }

    /**
     * 设置呼叫是否建立.
     *
     * @param isCallEstablished 呼叫是否建立
     * @return P2PConfRecordInfo
     */
    public P2PConfRecordInfo setIsCallEstablished(boolean isCallEstablished) {
        this.isCallEstablished = isCallEstablished;
        return this;
    }

    /**
     * 获取呼叫是否建立.
     *
     * @return 呼叫是否建立
     */
    public boolean getIsCallEstablished() {
        return isCallEstablished;
    }

    /**
     * 设置呼叫类型.
     *
     * @param callType callType
     * @return P2PConfRecordInfo
     */
    public P2PConfRecordInfo setCallType(CallType callType) {
        // callType reads as null until set.
        this.callType = callType;
        return this;
    }

    /**
     * 获取呼叫类型.
     *
     * @return callType
     */
    public CallType getCallType() {
        return callType;
    }
}
