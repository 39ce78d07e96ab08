package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.NetConnectType;
import com.huawei.hwmsdk.enums.NetworkAccessType;

/**
 * 网络相关属性.
 */
public class NetWorkModeInfo {
    /**
     * The two enum fields are independent and both read as null until set.
     */
    public NetworkAccessType accessType;

    public NetConnectType netConnectType;

    public String accessAddr;

    /**
     * 设置接入类型.
     *
     * @param accessType 接入类型
     * @return NetWorkModeInfo
     */
    public NetWorkModeInfo setAccessType(NetworkAccessType accessType) {
        this.accessType = accessType;
        return this;
    }

    /**
     * 获取接入类型.
     *
     * @return 接入类型
     */
    public NetworkAccessType getAccessType() {
        return accessType;
    }

    /**
     * 设置网络连接类型.
     *
     * @param netConnectType 网络连接类型
     * @return NetWorkModeInfo
     */
    public NetWorkModeInfo setNetConnectType(NetConnectType netConnectType) {
        this.netConnectType = netConnectType;
        return this;
    }

    /**
     * 获取网络连接类型.
     *
     * @return 网络连接类型
     */
    public NetConnectType getNetConnectType() {
        return netConnectType;
    }

    /**
     * 设置接入地址.
     *
     * @param accessAddr 接入地址
     * @return NetWorkModeInfo
     */
    public NetWorkModeInfo setAccessAddr(String accessAddr) {
        // accessAddr accepts any string. It is not parsed or checked for format.
        this.accessAddr = accessAddr;
        return this;
    }

    /**
     * 获取接入地址.
     *
     * @return 接入地址
     */
    public String getAccessAddr() {
        return accessAddr;
    }
}
