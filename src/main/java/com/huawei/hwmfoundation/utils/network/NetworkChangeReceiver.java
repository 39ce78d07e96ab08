/*
 * Tracks connectivity changes through one shared instance and passes them on to registered
 * NetworkChangeObserver objects. Changes arrive either as CONNECTIVITY_ACTION broadcasts after
 * registerReceiver, or as ConnectivityManager callbacks after registerNetworkCallback.
 * registerNetworkCallback also stores the Context that notifyNetworkType and checkProxyAndVPN
 * need; until it runs, both return without acting. Each event records a network status on the UT
 * handle, and checkProxyAndVPN sends a counter only when proxy or VPN state differs from the last
 * stored values.
 */
package com.huawei.hwmfoundation.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmlogger.HCLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public static final String TAG = "NetworkChangeReceiver";

    /**
     * Lazily holds the single instance that all static methods act on, created when the holder
     * class is first used.
     */
    public static class InstanceHolder {
        public static final NetworkChangeReceiver INSTANCE = new NetworkChangeReceiver();
    }

    /**
     * A copy-on-write list lets observers register or unregister while notifyObservers is looping,
     * since each loop walks a snapshot.
     */
    public CopyOnWriteArrayList<NetworkChangeObserver> mObservers = new CopyOnWriteArrayList<>();

    /**
     * Starts at -1 so the first checkProxyAndVPN call, which only produces 0 or 1, always counts
     * as a change and is reported.
     */
    public int lastProxyStatus = -1;

    public int lastVPNStatus = -1;

    /**
     * Set only by registerNetworkCallback; the broadcast path uses the context passed to onReceive
     * instead.
     */
    public Context mContext;

    /**
     * Registered when the default-network callback is not chosen. It fires for networks matching
     * the WiFi, cellular or ethernet request, and observers are notified on loss and capability
     * changes but not in onAvailable.
     */
    public ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onLost(Network network) {
            dispatchNetworkEvent();
            checkProxyAndVPN();
            Foundation.getUTHandle().addUTNetworkStatus("lost", null);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            dispatchNetworkEvent();
            checkProxyAndVPN();
            Foundation.getUTHandle().addUTNetworkStatus("statusChanged", networkCapabilities);
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            checkProxyAndVPN();
            Foundation.getUTHandle().addUTNetworkStatus("available", null);
        }
    };

    // registerDefaultNetworkCallback绑定的是所有类型网络的默认使用网络变化
    public final ConnectivityManager.NetworkCallback mDefaultNetworkCallback = new
            ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    // 类似于NetworkCallback.onLost
                    HCLog.i(TAG, " defaultNetworkCallback onLost ");
                    // The notification is posted with a 200 ms delay, so the network type is read
                    // 200 ms after the loss rather than at once.
                    dispatchNetworkEventDelayed();
                    checkProxyAndVPN();
                    Foundation.getUTHandle().addUTNetworkStatus("lost", null);
                }

                @Override
                public void onCapabilitiesChanged(Network network,
                                                  NetworkCapabilities networkCapabilities) {
                    // 类似于NetworkCallback.onCapabilitiesChanged
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    // For the default network, capability changes only refresh proxy and VPN state
                    // and the UT record; observers are not notified here.
                    checkProxyAndVPN();
                    Foundation.getUTHandle()
                            .addUTNetworkStatus("statusChanged", networkCapabilities);
                }

                @Override
                public void onAvailable(Network network) {
                    // 类似于NetworkCallback.onAvailable
                    HCLog.i(TAG, " defaultNetworkCallback onAvailable ");
                    dispatchNetworkEvent();
                    checkProxyAndVPN();
                    Foundation.getUTHandle().addUTNetworkStatus("available", null);
                }
            };

    public final void dispatchNetworkEvent() {
        HwmContext.getInstance().runOnMainThread(this::notifyNetworkType);
    }

    public final void dispatchNetworkEventDelayed() {
        HwmContext.getInstance().runOnMainThread(this::notifyNetworkType, 200L);
    }

    public final void notifyNetworkType() {
        if (mContext != null) {
            notifyObservers(NetworkUtils.getNetworkType(mContext));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        String CONNECTIVITY_ACTION = ConnectivityManager.CONNECTIVITY_ACTION;
        if (CONNECTIVITY_ACTION.equals(action)) {
            notifyObservers(NetworkUtils.getNetworkType(context));
            checkProxyAndVPN();
            Foundation.getUTHandle().addUTNetworkStatus("networkChanged", null);
        }
    }

    public static void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkChangeReceiver receiver = InstanceHolder.INSTANCE;
        context.registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(Context context) {
        if (context == null) {
            return;
        }
        context.unregisterReceiver(InstanceHolder.INSTANCE);
    }

    public static void registerNetworkCallback(Context context) {
        if (context == null) {
            return;
        }
        InstanceHolder.INSTANCE.mContext = context;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
        // The default-network callback is used only on API 24 or later and when Foundation enables
        // it. Otherwise the request-based callback is registered, and a request with several
        // transport types matches a network that has any one of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Foundation.isDefaultNetCallback()) {
            connectivityManager.registerDefaultNetworkCallback(InstanceHolder.INSTANCE.mDefaultNetworkCallback);
        } else {
            connectivityManager.registerNetworkCallback(builder.build(), InstanceHolder.INSTANCE.mNetworkCallback);
        }
    }

    public static boolean isObserverRegistered(NetworkChangeObserver observer) {
        if (observer == null || InstanceHolder.INSTANCE.mObservers == null) {
            return false;
        }
        return InstanceHolder.INSTANCE.mObservers.contains(observer);
    }

    /**
     * register observer
     *
     * @param observer observer
     */
    public static void registerObserver(NetworkChangeObserver observer) {
        if (observer == null || InstanceHolder.INSTANCE.mObservers == null) {
            return;
        }
        // The contains check keeps each observer in the list at most once, so it is called once
        // per event.
        if (!InstanceHolder.INSTANCE.mObservers.contains(observer)) {
            InstanceHolder.INSTANCE.mObservers.add(observer);
        }
    }

    /**
     * unregister observer
     *
     * @param observer observer
     */
    public static void unregisterObserver(NetworkChangeObserver observer) {
        if (observer == null || InstanceHolder.INSTANCE.mObservers == null) {
            return;
        }
        InstanceHolder.INSTANCE.mObservers.remove(observer);
    }

    public final void notifyObservers(NetworkType networkType) {
        if (networkType == NetworkType.NETWORK_NO) {
            for (NetworkChangeObserver observer : mObservers) {
                observer.onNetworkDisconnected();
            }
        } else {
            for (NetworkChangeObserver observer : mObservers) {
                observer.onNetworkConnected(networkType);
            }
        }
    }

    /**
     * Synchronized because both callbacks and the receiver can call it, and the compare and store
     * of the last statuses must not interleave. Example: a first call with no proxy and an active
     * VPN gives 0 and 1, which differ from -1 and -1, so they are stored and the counter is sent
     * with "0" and "1"; a repeat with the same result sends nothing.
     */
    public final synchronized void checkProxyAndVPN() {
        if (mContext == null) {
            return;
        }
        int checkProxy = NetworkUtils.checkProxy() ? 1 : 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        int checkVPN = NetworkUtils.checkVPN(connectivityManager) ? 1 : 0;
        if (checkProxy != lastProxyStatus || checkVPN != lastVPNStatus) {
            lastProxyStatus = checkProxy;
            lastVPNStatus = checkVPN;
            Foundation.getUTHandle().addUTActionCounter("ut_event_net_work_safe", "",
                    String.valueOf(lastProxyStatus), String.valueOf(lastVPNStatus));
        }
    }
}
