package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmsdk.enums.AutoRegisterMode;

/**
 * How an anonymous join behaves: whether a phone verification comes first and which automatic
 * registration mode applies.
 */
public interface IAnonymousJoinConfDifferenceHandle {
    boolean isNeedPhoneVerfication();

    AutoRegisterMode getAutoRegisterMode();
}
