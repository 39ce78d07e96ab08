/*
 * Reads network settings from native code and pushes network settings and modem buffer events into
 * it. The settings read are the transmission mode, modem thresholds, service URLs and DSCP
 * priority. All calls go through a single shared instance that keeps no Java state.
 */
package com.huawei.hwmsdk.jni;

import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.AccessInfo;
import java.util.List;

/**
 * Java side of the native private network calls. The int results are SDKERR codes and the String
 * results JSON.
 */
public class IHwmPrivateNetwork {
    public static final IHwmPrivateNetwork INSTANCE = new IHwmPrivateNetwork();

    public static IHwmPrivateNetwork getInstance() {
        return INSTANCE;
    }

    public native int getMediaTransMode();

    public native int getModemThresholdHigh();

    public native int getModemThresholdLow();

    public native String getMsUrl();

    public native int getPriorityDscp();

    public native String getSvnUrl();

    /**
     * Modem buffer calls identify a buffer by an index and a peer id, both passed as plain ints.
     */
    public native int modemThresholdEvent(int bufIndex, int bufPeerId, int bufStatus);

    public native int notifyGetModemBuf();

    public native int responseModemBuf(int bufIndex, int bufPeerId, int getsetId);

    public native int setGuaranteedIpAddresses(String networkList);

    public native int setLocalIp(String localIp);

    public native int setSignalProxy(String proxy);

    public native int setTlsVerify(VerifyParam verifyParam);

    /**
     * The access list is handed over as a Java List, unlike setGuaranteedIpAddresses, which takes
     * its list as one String.
     */
    public native int updateAccessDesc(List<AccessInfo> accessList);
}
