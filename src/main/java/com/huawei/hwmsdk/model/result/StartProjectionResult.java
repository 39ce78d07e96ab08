package com.huawei.hwmsdk.model.result;

/**
 * 投屏结果
 */

public class StartProjectionResult {
    public String confId; // 会议ID

    public String confPassword; // 会议密码

    /**
     * @param confId the confId to set
     */
    public StartProjectionResult setConfId(String confId) {
        // Both fields are public and null until set; setters return this so they can be chained.
        this.confId = confId;
        return this;
    }

    /**
     * @return the confId
     */
    public String getConfId() {
        return confId;
    }

    /**
     * @param confPassword the confPassword to set
     */
    public StartProjectionResult setConfPassword(String confPassword) {
        // The password is held as the String passed in.
        this.confPassword = confPassword;
        return this;
    }

    /**
     * @return the confPassword
     */
    public String getConfPassword() {
        return confPassword;
    }
}
