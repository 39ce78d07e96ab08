/*
 * Event carrying one immutable flag that says whether the account is locked.
 */
package com.huawei.hwmbiz.eventbus;

public class AccountLockedState {
    public final boolean isLocked;

    public AccountLockedState(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public boolean isLocked() {
        return isLocked;
    }
}
