/*
 * Callback contract for account events, with one method per event type: being kicked out, an
 * invalid token, a locked account, a wrong account or password, and an invalid CA.
 */
package com.huawei.cloudlink.openapi.dependency.account;

import com.huawei.hwmbiz.eventbus.AccountLockedState;
import com.huawei.hwmbiz.eventbus.AccountOrPasswordErrorState;
import com.huawei.hwmbiz.eventbus.CaInvalidState;
import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmbiz.eventbus.TokenInvalidState;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "IAccountEventHandle")
public interface IAccountEventHandle {

    void onKickedOut(KickOutState event);

    void onTokenInvalid(TokenInvalidState event);

    void onAccountLocked(AccountLockedState event);

    void onAccountOrPasswordError(AccountOrPasswordErrorState event);

    void onCaInvalid(CaInvalidState event);
}
