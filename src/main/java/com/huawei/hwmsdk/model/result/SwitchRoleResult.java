package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfRole;

/**
 * 角色转换结果
 *
 */

public class SwitchRoleResult {

    /**
     * 角色申请人id
     */
    public int userId;

    /**
     * 目标角色
     */
    public ConfRole destRole;

    /**
     * @param userId the userId to set
     */
    public SwitchRoleResult setUserId(int userId) {
        // userId is an int that reads 0 until set; destRole reads null until set.
        this.userId = userId;
        return this;
    }

    /**
     * @return the userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @param destRole the destRole to set
     */
    public SwitchRoleResult setDestRole(ConfRole destRole) {
        // Returns this so userId and destRole can be set in one chain.
        this.destRole = destRole;
        return this;
    }

    /**
     * @return the destRole
     */
    public ConfRole getDestRole() {
        return destRole;
    }
}
