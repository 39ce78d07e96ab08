package com.huawei.cloudlink.openapi.dependency.account;

import com.huawei.hwmbiz.eventbus.AccountLockedState;

/**
 * Told when an automatic login finds the account locked.
 */
public interface IAccountLockedHandle {
    void onAccountLocked(AccountLockedState event);
}
