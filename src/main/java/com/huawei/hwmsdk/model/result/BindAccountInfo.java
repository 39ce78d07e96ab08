/*
 * Reports a bind status enum and a user name. Both are null until set, and each setter returns
 * this so the calls can be chained.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.BindStatus;

public class BindAccountInfo {
    /**
     * 绑定状态
     */
    public BindStatus bindStatus;

    /**
     * 用户名
     */
    public String userName;

    public BindAccountInfo setBindStatus(BindStatus bindStatus) {
        this.bindStatus = bindStatus;
        return this;
    }

    public BindStatus getBindStatus() {
        return bindStatus;
    }

    public BindAccountInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return userName;
    }
}
