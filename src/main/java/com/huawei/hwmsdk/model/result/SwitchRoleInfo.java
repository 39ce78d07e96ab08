package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SwitchRoleStatusType;

/**
 * 角色转换信息
 *
 */

public class SwitchRoleInfo {

    /**
     * 目标角色
     */
    public ConfRole destRole;

    /**
     * 申请角色状态,@see SwitchRoleStatusType
     */
    public SwitchRoleStatusType status;

    /**
     * @param destRole the destRole to set
     */
    public SwitchRoleInfo setDestRole(ConfRole destRole) {
        // destRole and status are enum fields that stay null until set, so a reader must allow for
        // either being null.
        this.destRole = destRole;
        return this;
    }

    /**
     * @return the destRole
     */
    public ConfRole getDestRole() {
        return destRole;
    }

    /**
     * @param status the status to set
     */
    public SwitchRoleInfo setStatus(SwitchRoleStatusType status) {
        // Setters return this so both fields can be set in one chain.
        this.status = status;
        return this;
    }

    /**
     * @return the status
     */
    public SwitchRoleStatusType getStatus() {
        return status;
    }
}
