/*
 * Adds an account ID to CalleeInfo: it hands the country code to the parent constructor and leaves
 * accountId null until set.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

public class CalleeInfoEx extends CalleeInfo {

    public CalleeInfoEx(String countryCode) {
        super(countryCode);
    }
    public String accountId;
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
