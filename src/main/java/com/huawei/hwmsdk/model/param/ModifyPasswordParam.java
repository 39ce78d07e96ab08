package com.huawei.hwmsdk.model.param;

/**
 * Holds the old and new password as given. The two are not compared or checked here. Both start
 * null, and the setters return this.
 */
public class ModifyPasswordParam {

    /**
     * 旧密码。
     */
    public String oldPassword;
    /**
     * 新密码。
     */
    public String newPassword;

    /**
     * 设置旧密码。
     *
     * @param oldPassword 旧密码。
     * @return 旧密码。
     */
    public ModifyPasswordParam setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    /**
     * 获取旧密码。
     *
     * @return 旧密码。
     */
    public String getOldPassword() {
        return oldPassword;
    }

    /**
     * 设置新密码。
     *
     * @param newPassword 新密码。
     * @return 新密码。
     */
    public ModifyPasswordParam setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    /**
     * 获取新密码。
     *
     * @return 新密码。
     */
    public String getNewPassword() {
        return newPassword;
    }
}
