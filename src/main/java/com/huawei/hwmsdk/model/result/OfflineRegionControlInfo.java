package com.huawei.hwmsdk.model.result;

/**
 * Holds a conference id, node address and token together. Each string is stored unchecked.
 */
public class OfflineRegionControlInfo {
    public String confId;

    public String regionIP;

    public String token;

    /**
     * 设置交换节点会议id.
     *
     * @param confId 交换节点会议id
     * @return OfflineRegionControlInfo
     */
    public OfflineRegionControlInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    /**
     * 获取交换节点会议id.
     *
     * @return 交换节点会议id
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置交换节点ip地址.
     *
     * @param regionIP 交换节点ip地址
     * @return OfflineRegionControlInfo
     */
    public OfflineRegionControlInfo setRegionIP(String regionIP) {
        // regionIP is not parsed, so any text is accepted.
        this.regionIP = regionIP;
        return this;
    }

    /**
     * 获取交换节点ip地址.
     *
     * @return 交换节点ip地址
     */
    public String getRegionIP() {
        return regionIP;
    }

    /**
     * 设置token.
     *
     * @param token token
     * @return OfflineRegionControlInfo
     */
    public OfflineRegionControlInfo setToken(String token) {
        // The token sits in a public field, readable by any code holding this object.
        this.token = token;
        return this;
    }

    /**
     * 获取token.
     *
     * @return token
     */
    public String getToken() {
        return token;
    }
}
