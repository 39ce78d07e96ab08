/*
 * Event carrying the account's state as one immutable string.
 */
package com.huawei.hwmbiz.eventbus;

public class AccountState {
    public final String state;

    public AccountState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
