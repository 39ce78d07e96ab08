/*
 * Keeps one process-wide local IP, pushing each value to the private native network API, and
 * registers network-change observation once. setLocalIpAndRegisterNetworkObserver sets the address
 * and hooks up the observer; resetLocalIp later refills the address if it was set to empty.
 */
package com.huawei.hwmconf.sdk.util;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.network.NetworkChangeReceiver;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.common.NetworkObserver;

public enum LocalIpUtils {
    INSTANCE;
    public static final String TAG = "LocalIpUtils";
    public String localIp;
    /**
     * Set by the first setLocalIp call and never cleared, so resetLocalIp does nothing until an
     * address has been set once.
     */
    public boolean isNeedResetLocalIp = false;

    public void setLocalIp(String localIp) {
        HCLog.i(TAG, "setLocalIp:" + SecurityUtils.maskIp(localIp));
        this.localIp = localIp;
        PrivateNativeSDK.getPrivateNetworkApi().setLocalIp(localIp);
        isNeedResetLocalIp = true;
    }

    public void resetLocalIp() {
        // Refetches only when an earlier set left an empty or null address; a non-empty address is
        // kept as is.
        if (isNeedResetLocalIp && TextUtils.isEmpty(localIp)) {
            HCLog.i(TAG, "local ip is empty, reset local ip.");
            setLocalIp(NetworkUtils.getIpAddress(Utils.getApp()));
        }
    }

    public void setLocalIpAndRegisterNetworkObserver(Application application) {
        setLocalIp(NetworkUtils.getIpAddress(application));
        NetworkObserver networkObserver = NetworkObserver.getInstance(application);
        // The registration check keeps repeated calls from adding the observer and receiver twice,
        // while the IP above is refreshed on every call.
        if (!NetworkChangeReceiver.isObserverRegistered(networkObserver)) {
            HCLog.i(TAG, "start registerNetworkChangeReceiver");
            NetworkChangeReceiver.registerObserver(networkObserver);
            registerNetworkChangeReceiver(application);
        }
    }

    public final void registerNetworkChangeReceiver(Application application) {
        // Versions above Q (API level 30 and later) use a network callback; older ones use a
        // broadcast receiver.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            NetworkChangeReceiver.registerNetworkCallback(application);
        } else {
            NetworkChangeReceiver.registerReceiver(application);
        }
        HCLog.i(TAG, "end registerNetworkChangeReceiver");
    }
}
