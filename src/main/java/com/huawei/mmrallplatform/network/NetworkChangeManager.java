/*
 * Translates connectivity observer callbacks into an integer state and forwards it to native code
 * through HRTCPlatFormAndroid.networkChanged.
 */
package com.huawei.mmrallplatform.network;

import android.util.Log;

import com.huawei.mmrallplatform.HRTCPlatFormAndroid;

public class NetworkChangeManager implements NetworkChangeObserver {
    /**
     * The ordinal is what crosses to native code, so this order fixes the values: unreachable 0,
     * Wi-Fi 1, WWLAN 2.
     */
    public enum HRTCNetWorkState {
        HRTC_UNREACHABLE,
        HRTC_WIFI,
        HRTC_WWLAN;
    }

    @Override
    public void onNetworkDisconnected() {
        onNetworkChanged(HRTCNetWorkState.HRTC_UNREACHABLE.ordinal());
    }

    @Override
    public void onNetworkConnected(NetworkType networkType) {
        Log.i("NetworkChangeManager", "networkType:" + networkType);
        if (networkType == NetworkType.NETWORK_NO) {
            onNetworkChanged(HRTCNetWorkState.HRTC_UNREACHABLE.ordinal());
        } else if (networkType == NetworkType.NETWORK_WIFI) {
            onNetworkChanged(HRTCNetWorkState.HRTC_WIFI.ordinal());
        } else {
            onNetworkChanged(HRTCNetWorkState.HRTC_WWLAN.ordinal());
        }
    }

    public final void onNetworkChanged(int netState) {
        HRTCPlatFormAndroid.networkChanged(netState);
    }
}
