/*
 * Shared entry point to native utility functions: track and event reporting, test start and end
 * markers, public and custom parameter setup, proxy and network change handling, network detection
 * and callback registration. Every method is a native call, and the class keeps no Java state
 * between calls.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.param.UtilsCustomParam;
import com.huawei.hwmsdk.model.param.UtilsPublicParam;
import com.huawei.hwmsdk.model.result.ProxyInfo;
import com.huawei.hwmsdk.model.result.UtilsNetDetectSrvs;

/**
 * Java side of the native private utility calls. The int results are SDKERR codes and the String
 * results JSON.
 */
public class IHwmPrivateUtils {
    public static final IHwmPrivateUtils INSTANCE = new IHwmPrivateUtils();

    public static IHwmPrivateUtils getInstance() {
        return INSTANCE;
    }

    public native int addConfMediaTrack(int attrId, String param);

    public native int addMediaTrack(UtilSpecialParam param);

    public native int addUserTrack(UtilSpecialParam param);

    public native int autoTestBegin(String deviceId);

    public native int autoTestEnd(String deviceId);

    public native int configCustomParam(UtilsCustomParam param);

    public native int configPublicParam(UtilsPublicParam param);

    /**
     * Unlike startEvent, which takes only the event name, this call also passes a
     * UtilSpecialParam.
     */
    public native int finishEvent(String eventName, UtilSpecialParam param);

    public native String getDeviceGuid();

    /**
     * Returns only an int result code, not proxy data; proxy settings go in through httpSetProxy.
     */
    public native int getProxy();

    public native int httpProxyConnect(int state, String address, int port);

    public native int httpSetProxy(ProxyInfo proxyInfo);

    public native int netDetect(int srvRtnFlag);

    public native int networkChange(String param);

    /**
     * Takes the IPv4 and IPv6 addresses as two Strings, while IHwmPrivateNetwork.setLocalIp takes
     * a single one.
     */
    public native int setLocalIp(String localIpV4, String localIpV6);

    public native int setNetDetectSrvs(UtilsNetDetectSrvs srvs);

    public native int setPrivateUtilsNotifyCallback(long callback);

    public native int setPrivateUtilsResultCallback(long callback);

    public native int startEvent(String eventName);

    public native int uploadData();
}
