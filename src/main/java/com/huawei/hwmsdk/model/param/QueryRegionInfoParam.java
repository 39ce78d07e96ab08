/*
 * Holds a conference ID and a host password string; the same type is nested inside
 * QueryRegionControlInfoParam, and both setters return this for chaining.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 查询文档服务器区域 相关信息的参数
 *
 */
public class QueryRegionInfoParam {
    /**
     * 会议id
     */
    public String confId;

    /**
     * 主会议密码
     */
    public String hostPwd;

    public QueryRegionInfoParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public QueryRegionInfoParam setHostPwd(String hostPwd) {
        this.hostPwd = hostPwd;
        return this;
    }

    public String getHostPwd() {
        return hostPwd;
    }
}
