/*
 * Pairs a user id with whether that user can record. Setters return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

public class GrantAttendRecordResult {
    /**
     * userId
     */
    public int userId;
    /**
     * 是否具备录制能力
     */
    public boolean enable;

    /**
     * The parameter is named id, and it is stored in userId.
     */
    public GrantAttendRecordResult setUserId(int id) {
        this.userId = id;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public GrantAttendRecordResult setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public boolean getEnable() {
        return enable;
    }
}
