package com.huawei.cloudlink.openapi.dependency.account;

import com.huawei.hwmbiz.eventbus.TokenInvalidState;

/**
 * Told when the session token is no longer valid.
 */
public interface ITokenInvalidHandle {
    void onTokenInvalid(TokenInvalidState event);
}
