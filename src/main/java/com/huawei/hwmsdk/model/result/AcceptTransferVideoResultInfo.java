/*
 * Holds one CallType result; setCallType returns this for chaining, and getCallType returns null
 * until it is set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CallType;

public class AcceptTransferVideoResultInfo {
    public CallType callType;

    public AcceptTransferVideoResultInfo setCallType(CallType callType) {
        this.callType = callType;
        return this;
    }

    public CallType getCallType() {
        return this.callType;
    }
}
