/*
 * Holds a single int user ID, set through a chaining setter and read back by getUserId; unset it
 * reads as 0.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 抢录参数
 *
 */
public class RecordRequestParam {
    /**
     * 用户ID
     */
    public int userId;

    public RecordRequestParam setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }
}
