package com.huawei.mmrallplatform.network;

/**
 * Kind of the active network, as NetworkUtils.getNetworkType reads it. The name is what the
 * track info reports as the access network.
 */
public enum NetworkType {
    NETWORK_NO,
    NETWORK_WIFI,
    NETWORK_ETHERNET,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    NETWORK_5G,
    NETWORK_UNKNOWN
}
