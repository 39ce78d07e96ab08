/*
 * Interface giving a server address, a port number and a proxy type expressed as a
 * NetworkAccessType value.
 */
package com.huawei.cloudlink.smartrooms.openapi.api;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.NetworkAccessType;

@OpenSdkClass(name = "IServerSettingStrategy")
public interface IServerSettingStrategy {
    String getServerAddress();
    int getServerPort();

    NetworkAccessType getProxyType();
}
