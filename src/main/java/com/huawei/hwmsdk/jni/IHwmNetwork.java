package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.enums.AccessAddrType;
import com.huawei.hwmsdk.model.result.NetWorkModeInfo;
import com.huawei.hwmsdk.model.result.ServerDomainStrategy;
import com.huawei.hwmsdk.model.result.ServerInfo;

/**
 * Java side of the native network calls. The int results are SDKERR codes and the String results
 * JSON.
 */
public class IHwmNetwork {
    public static final IHwmNetwork INSTANCE = new IHwmNetwork();

    public static IHwmNetwork getInstance() {
        return INSTANCE;
    }

    public native String getNetworkModeInfo(AccessAddrType accessAddrType);

    public native int setNetworkMode(NetWorkModeInfo netWorkModeInfo);

    public native int setServerAddress(ServerInfo serverInfo);

    public native int setServerDomainStrategy(ServerDomainStrategy serverDomainStrategy);
}
