package com.huawei.cloudlink.openapi.dependency.account;

import com.huawei.hwmbiz.eventbus.AccountOrPasswordErrorState;

/**
 * Told when an automatic login is refused for a wrong account or password.
 */
public interface IAccountOrPasswordErrorHandle {
    void onAccountOrPasswordError(AccountOrPasswordErrorState event);
}
