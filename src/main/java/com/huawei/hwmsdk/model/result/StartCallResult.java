package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

/**
 * 呼叫结果
 *
 */

public class StartCallResult {
    /**
     * 呼叫id
     */
    public int callId;

    /**
     * 呼叫类型详情,@see CallType
     */
    public CallType callType;

    /**
     * @param callId the callId to set
     */
    public StartCallResult setCallId(int callId) {
        // callId reads 0 until set, so nothing here tells an unset id from one set to 0.
        this.callId = callId;
        return this;
    }

    /**
     * @return the callId
     */
    public int getCallId() {
        return callId;
    }

    /**
     * @param callType the callType to set
     */
    public StartCallResult setCallType(CallType callType) {
        // callType stays null until set.
        this.callType = callType;
        return this;
    }

    /**
     * @return the callType
     */
    public CallType getCallType() {
        return callType;
    }
}
