package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * How an account login is authorised: by account and password, or by the account service's
 * access token (which does not go through the password login).
 */
@OpenSdkClass(name = "LoginAuthType")
public enum LoginAuthType {
    Account_And_Password,
    Huawei_Account_Accessoken
}
