package com.huawei.hwmfoundation.utils.network;

/**
 * Kind of the active network. NETWORK_TYPE_DATA is mobile data whose generation could not be
 * read (no permission to ask the phone).
 */
public enum NetworkType {
    NETWORK_NO,
    NETWORK_WIFI,
    NETWORK_ETHERNET,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    NETWORK_5G,
    NETWORK_6G,
    NETWORK_TYPE_DATA,
    NETWORK_UNKNOWN
}
