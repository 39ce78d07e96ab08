/*
 * One entry of the list carried by QueryUserInfoParam: a string user ID plus a long update
 * timestamp, each with a chaining setter and a plain getter; updateTime reads 0 when unset.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 用户请求信息参数
 *
 */
public class ReqUserParam {
    /**
     * 用户ID
     */
    public String userId;

    /**
     * 更新时间戳
     */
    public long updateTime;

    public ReqUserParam setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ReqUserParam setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
