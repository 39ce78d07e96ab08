/*
 * Pairs an int status with an expiry date kept as an unparsed String; setters return this, and
 * status reads 0 until set.
 */
package com.huawei.hwmsdk.model.result;

public class AccessAccountResource {
    public int status;
    public String expireDate;

    public AccessAccountResource setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getStatus() {
        return this.status;
    }

    public AccessAccountResource setExpireDate(String expireDate) {
        this.expireDate = expireDate;
        return this;
    }

    public String getExpireDate() {
        return this.expireDate;
    }
}
