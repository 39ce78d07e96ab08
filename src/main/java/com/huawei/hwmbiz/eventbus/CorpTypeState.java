/*
 * Wraps a LoginCorpType and answers which account category it belongs to, comparing by identity
 * against enum constants.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.enums.LoginCorpType;

public class CorpTypeState {
    public LoginCorpType type;

    public CorpTypeState(LoginCorpType type) {
        this.type = type;
    }

    public LoginCorpType getType() {
        return type;
    }

    public boolean isPersonalUser() {//个人版
        return type == LoginCorpType.LOGIN_CORP_TYPE_PUBLIC_REGISTER;
    }

    public boolean isFreeCorp() {    //免费版
        return type == LoginCorpType.LOGIN_CORP_TYPE_FREE;
    }

    /**
     * True for either of the two types checked above; a null type makes all three checks return
     * false.
     */
    public boolean isFreeUser() {      //免费版和个人版
        return type == LoginCorpType.LOGIN_CORP_TYPE_PUBLIC_REGISTER || type == LoginCorpType.LOGIN_CORP_TYPE_FREE;
    }
}
