/*
 * Pairs a conference ID with a password; setConfId and setPassword store the strings unmodified
 * and return this for chaining, so null or empty values pass through unchanged.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 查询会议基础信息的参数
 *
 */
public class QueryBasicInfoPara {
    /**
     * 会议号
     */
    public String confId;

    /**
     * 会议密码
     */
    public String password;

    public QueryBasicInfoPara setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public QueryBasicInfoPara setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return password;
    }
}
