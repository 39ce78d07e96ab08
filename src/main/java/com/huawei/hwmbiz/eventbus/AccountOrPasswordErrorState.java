/*
 * Event carrying one immutable flag that says whether the account or password was wrong.
 */
package com.huawei.hwmbiz.eventbus;

public class AccountOrPasswordErrorState {
    public final boolean isError;

    public AccountOrPasswordErrorState(boolean isError) {
        this.isError = isError;
    }

    public boolean isError() {
        return isError;
    }
}
