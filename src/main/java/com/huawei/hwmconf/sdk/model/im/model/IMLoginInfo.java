package com.huawei.hwmconf.sdk.model.im.model;

/**
 * Login data passed to ChatLoginLogic.loginInfoChanged. IMLoginManager fills account with the uuid
 * from LoginPrivateStateInfo, and grayUser with its gray-user flag. All fields stay public and
 * mutable after construction.
 */
public class IMLoginInfo {
    public String token;

    public String account;

    public String maaUri;

    public boolean grayUser;

    public IMLoginInfo(String token, String account, String maaUri, boolean grayUser) {
        this.token = token;
        this.account = account;
        this.maaUri = maaUri;
        this.grayUser = grayUser;
    }

    /**
     * 获取token
     *
     * @return token
     */
    public String getToken() {
        return token;
    }

    /**
     * 设置token
     *
     * @param token token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 获取account
     *
     * @return account
     */
    public String getAccount() {
        return account;
    }

    /**
     * 设置account
     *
     * @param account account
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * 获取MAA地址
     *
     * @return maaUri MAA地址
     */
    public String getMaaUri() {
        return maaUri;
    }

    /**
     * 设置MAA地址
     *
     * @param maaUri MAA地址
     */
    public void setMaaUri(String maaUri) {
        this.maaUri = maaUri;
    }

    /**
     * 获取是否灰度用户
     *
     * @return 是否灰度用户
     */
    public boolean isGrayUser() {
        return grayUser;
    }

    /**
     * 设置是否灰度用户
     *
     * @param grayUser 是否灰度用户
     */
    public void setGrayUser(boolean grayUser) {
        this.grayUser = grayUser;
    }
}
