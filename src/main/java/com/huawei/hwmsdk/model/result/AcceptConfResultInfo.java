/*
 * Wraps one ConfMediaType value with a chaining setter and a getter; until set, the field reads
 * null.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfMediaType;

public class AcceptConfResultInfo {
    public ConfMediaType confMediaType;

    public AcceptConfResultInfo setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public ConfMediaType getConfMediaType() {
        return this.confMediaType;
    }
}
