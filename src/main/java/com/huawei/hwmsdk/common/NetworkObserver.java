/*
 * Tracks connectivity changes and keeps the device's current IP address in LocalIpUtils, in the
 * localIp field and, during a conference, in the data conference. Connect events and type changes
 * start a timer that polls for an IP once a second on a background thread. The first non-empty
 * result is compared on the main thread, stored if it differs, and then the timer is stopped.
 * Disconnects clear the IP to an empty string and reset the type to NETWORK_NO, which lets a later
 * connect count as a change. One shared instance is created through getInstance(Application).
 */
package com.huawei.hwmsdk.common;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.network.NetworkChangeObserver;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import java.util.Timer;
import java.util.TimerTask;

public class NetworkObserver implements NetworkChangeObserver {
    public static final String TAG = "NetworkObserver";

    public final Application application;

    /**
     * Declared volatile so that the double-checked locking in getInstance(Application) publishes a
     * fully built object. The no-argument getInstance returns null until that method has run once.
     */
    public static volatile NetworkObserver instance;

    /**
     * The timer and the task are replaced together on each start of polling, and stopTimerTask
     * sets both back to null.
     */
    public Timer timer = null;

    public NetworkType networkType = NetworkType.NETWORK_NO;

    public String localIp;

    public TimerTask task;

    public NetworkObserver(Application application) {
        this.application = application;
    }

    public static NetworkObserver getInstance() {
        return instance;
    }

    public static NetworkObserver getInstance(Application application) {
        if (instance != null) {
            return instance;
        }

        // 双检锁确保单例实例唯一
        synchronized (NetworkObserver.class) {
            if (instance == null) {
                instance = new NetworkObserver(application);
            }
        }

        return instance;
    }

    /**
     * A null type and an unchanged type are both ignored. For example, WIFI followed by WIFI
     * returns early, WIFI followed by NETWORK_NO clears the IP, and NETWORK_NO followed by any
     * other type stores that type and starts polling.
     */
    public void updateNetworkType(NetworkType networkType) {
        if (networkType == null) {
            HCLog.i(TAG, "updateNetworkType error param  null");
            return;
        }

        if (this.networkType == networkType) {
            HCLog.i(TAG, "updateNetworkType network not changed " + networkType);
            return;
        }

        // Disconnect clears the IP in LocalIpUtils and the localIp field, like
        // onNetworkDisconnected.
        if (NetworkType.NETWORK_NO == networkType) {
            HCLog.i(TAG, "updateNetworkType network disconnect.");
            LocalIpUtils.INSTANCE.setLocalIp("");
            localIp = "";
            this.networkType = networkType;
            return;
        }

        // 从无网络切换到有网络或者有网络变换到另一种网络
        if (this.networkType != networkType) {
            HCLog.i(TAG, "updateNetworkType network changed, network type: " + networkType);
            this.networkType = networkType;
            startGetIpTimerTask();
        }
    }

    @Override
    public void onNetworkConnected(NetworkType networkType) {
        HCLog.i(TAG, "network connect, network type: " + networkType);
        if (networkType == NetworkType.NETWORK_WIFI) {
            HCLog.i(TAG, "network ssid : " + StringUtil.formatString(NetworkUtils.getWIFISSID(Utils.getApp())));
        }

        if (null != Foundation.getUTHandle()) {
            // 这里需要更新网络信息
            Foundation.getUTHandle().configUTPublicParam();
        }
        // Unlike updateNetworkType, this always restarts polling, even when the type has not
        // changed.
        this.networkType = networkType;
        startGetIpTimerTask();
    }

    @Override
    public void onNetworkDisconnected() {
        HCLog.i(TAG, "network disconnect.");
        if (null != Foundation.getUTHandle()) {
            Foundation.getUTHandle().configUTPublicParam();
        }

        LocalIpUtils.INSTANCE.setLocalIp("");
        localIp = "";
        networkType = NetworkType.NETWORK_NO;
    }

    public final void startGetIpTimerTask() {
        HCLog.i(TAG, " enter " + "startTimer ");
        // Any earlier timer is cancelled first, so only one poll runs at a time.
        stopTimerTask();
        task = new TimerTask() {
            @Override
            public void run() {
                String ipAddress = NetworkUtils.getIpAddress(application);
                HCLog.i(TAG, "getIpAddress: " + StringUtil.formatIp(ipAddress));
                // An empty address means no IP is available yet. The task returns, and the timer
                // tries again 1000 ms later, repeating until an address appears or stopTimerTask
                // runs.
                if (TextUtils.isEmpty(ipAddress)) {
                    return;
                }

                // The comparison and the writes to localIp happen on the main thread. The timer is
                // stopped there even when the address is unchanged, so a single non-empty read
                // ends polling.
                HwmContext.getInstance().runOnMainThread(() -> {
                    if (!ipAddress.equals(localIp)) {
                        HCLog.i(TAG, "get ip success, old ipAddress is : " + StringUtil.formatIp(
                                localIp) + ", new ipAddress is : " + StringUtil.formatIp(ipAddress)
                                + ", set to sdk.");
                        LocalIpUtils.INSTANCE.setLocalIp(ipAddress);
                        localIp = ipAddress;
                        if (NativeSDK.getConfMgrApi().isInConf()) {
                            DataConfHelper.setLocalIp(ipAddress);
                        }
                    }
                    stopTimerTask();
                });
            }
        };
        timer = new Timer("app_get_ipaddress");
        timer.schedule(task, 0, 1000);
    }

    public final void stopTimerTask() {
        HCLog.i(TAG, " enter " + "stopTimer ");
        if (null != timer) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (null != task) {
            task.cancel();
            task = null;
        }
    }
}
