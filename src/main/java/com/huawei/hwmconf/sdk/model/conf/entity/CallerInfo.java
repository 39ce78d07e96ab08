package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * The calling side of a one-to-one conference: its display name.
 */
@OpenSdkClass(name = "CallerInfo")
public class CallerInfo {
    public String nickName;

    public CallerInfo(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
