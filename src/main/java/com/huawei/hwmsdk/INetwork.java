/*
 * Passes network settings to the IHwmNetwork singleton and reads the current network mode back.
 * Each setter times its native call, logs it when it exceeds 1000 ms, and returns the native int
 * mapped by SDKERR.enumOf. The getter parses JSON the same way the login getters do.
 */
package com.huawei.hwmsdk;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.AccessAddrType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmNetwork;
import com.huawei.hwmsdk.model.result.NetWorkModeInfo;
import com.huawei.hwmsdk.model.result.ServerDomainStrategy;
import com.huawei.hwmsdk.model.result.ServerInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络配置。
 *
 */
public class INetwork extends SdkApi {
    /**
     * Only stores the native pointer through SdkApi. Unlike ILogin, no callbacks are registered.
     */
    public INetwork(long cPointer) {
        super(cPointer);
    }

    /**
     * 设置登录服务器地址。
     *
     * @param serverInfo 服务器地址信息
     * @return 错误代码 {@link SDKERR}
     */
    public SDKERR setServerAddress(ServerInfo serverInfo) {
        // The ServerInfo is passed to native code unchanged. A nonzero native code comes back as
        // the matching SDKERR, and nothing is retried.
        long beginTime = System.currentTimeMillis();
        int ret = IHwmNetwork.getInstance().setServerAddress(serverInfo);
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "setServerAddress spent " + tdValue);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 设置网络模式。
     *
     * @param netWorkModeInfo 网络模式信息 {@link NetWorkModeInfo}
     * @return 错误代码 {@link SDKERR}
     */
    public SDKERR setNetworkMode(NetWorkModeInfo netWorkModeInfo) {
        // Same timing and error-mapping path as setServerAddress, for the network mode.
        long beginTime = System.currentTimeMillis();
        int ret = IHwmNetwork.getInstance().setNetworkMode(netWorkModeInfo);
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "setNetworkMode spent " + tdValue);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 设置服务域名策略。
     *
     * @param serverDomainStrategy 服务域名策略 {@link ServerDomainStrategy}
     * @return 错误代码 {@link SDKERR}
     */
    public SDKERR setServerDomainStrategy(ServerDomainStrategy serverDomainStrategy) {
        // Same timing and error-mapping path as setServerAddress, for the domain strategy.
        long beginTime = System.currentTimeMillis();
        int ret = IHwmNetwork.getInstance().setServerDomainStrategy(serverDomainStrategy);
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "setServerDomainStrategy spent " + tdValue);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 获取网络模式信息。
     *
     * @param accessAddrType        地址类型
     */
    public NetWorkModeInfo getNetworkModeInfo(AccessAddrType accessAddrType) {
        // The address type selects which mode native code reports. The result is read from the
        // "netWorkModeInfo" key of the returned JSON.
        String infotString = IHwmNetwork.getInstance().getNetworkModeInfo(accessAddrType);
        try {
            JSONObject result = new JSONObject(infotString);
            // A missing key, or a value that is not an object, yields null. Text that is not JSON
            // is logged and also yields null.
            if (result.optJSONObject("netWorkModeInfo") != null) {
                return GsonUtil.fromJson(result.optJSONObject("netWorkModeInfo").toString(), NetWorkModeInfo.class);
            }
            return null;
        } catch (JSONException err) {
            HCLog.e("SDK", " error: " + err.toString());
            return null;
        }
    }
}
