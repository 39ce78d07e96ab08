/*
 * Wraps a single CallType value; the setter returns this, and the field reads null until it is
 * set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

public class AcceptCallResultInfo {
    public CallType callType;

    public AcceptCallResultInfo setCallType(CallType callType) {
        this.callType = callType;
        return this;
    }

    public CallType getCallType() {
        return this.callType;
    }
}
