package com.huawei.mmrallplatform.network;

/**
 * Told by NetworkChangeReceiver when the device loses or gains a network.
 */
public interface NetworkChangeObserver {
    void onNetworkDisconnected();

    void onNetworkConnected(NetworkType networkType);
}
