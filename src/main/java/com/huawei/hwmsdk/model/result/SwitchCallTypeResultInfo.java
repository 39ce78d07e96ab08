/*
 * Holds the call type after a call type switch; the chained setter stores it, and it stays null
 * until assigned.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

/**
 * 变更呼叫类型-结果
 *
 */

public class SwitchCallTypeResultInfo {
    /**
     * 呼叫类型详情，@see CallType
     */
    public CallType callType;

    public SwitchCallTypeResultInfo setCallType(CallType callType) {
        this.callType = callType;
        return this;
    }

    public CallType getCallType() {
        return callType;
    }
}
