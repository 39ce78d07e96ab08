/*
 * Holds a process-wide list of observers and a single receiver instance for connectivity
 * broadcasts, and registerReceiver must be called with a context before any observer hears
 * anything. On each broadcast onReceive reads the network type once and calls every observer with
 * either a disconnect or the connected type.
 */
package com.huawei.mmrallplatform.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens to the system's connectivity broadcasts and tells every registered observer the
 * network type that is active after each change.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkChangeReceiver";

    /**
     * Copy-on-write, so onReceive loops over a snapshot and an observer may register or unregister
     * during dispatch without breaking the loop.
     */
    private static final List<NetworkChangeObserver> OBSERVERS = new CopyOnWriteArrayList<>();

    private static NetworkChangeReceiver receiver = null;

    public static void registerObserver(NetworkChangeObserver observer) {
        if (observer != null && !OBSERVERS.contains(observer)) {
            OBSERVERS.add(observer);
        }
    }

    public static void unregisterObserver(NetworkChangeObserver observer) {
        if (observer != null) {
            OBSERVERS.remove(observer);
        }
    }

    public static synchronized void registerReceiver(Context context) {
        // At most one receiver is registered, and a second call does nothing until
        // unregisterReceiver clears the field.
        if (context == null || receiver != null) {
            return;
        }
        receiver = new NetworkChangeReceiver();
        context.getApplicationContext().registerReceiver(receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized void unregisterReceiver(Context context) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "receiver was not registered");
        }
        receiver = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType type = NetworkUtils.getNetworkType(context);
        for (NetworkChangeObserver observer : OBSERVERS) {
            // A null type is treated like NETWORK_NO.
            if (type == null || type == NetworkType.NETWORK_NO) {
                observer.onNetworkDisconnected();
            } else {
                observer.onNetworkConnected(type);
            }
        }
    }
}
