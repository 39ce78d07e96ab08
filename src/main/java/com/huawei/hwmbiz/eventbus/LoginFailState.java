/*
 * Carries the SDKERR code of a failed login, fixed at construction; the constructor accepts null
 * as is.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.enums.SDKERR;

public class LoginFailState {
    public final SDKERR errorCode;

    public LoginFailState(SDKERR errorCode) {
        this.errorCode = errorCode;
    }

    public SDKERR getErrorCode() {
        return errorCode;
    }
}
