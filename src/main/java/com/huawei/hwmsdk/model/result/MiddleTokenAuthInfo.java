package com.huawei.hwmsdk.model.result;

/**
 * Pairs an account name with a middle token. Neither setter checks for null or empty strings.
 */
public class MiddleTokenAuthInfo {
    public String userName;

    public String middleToken;

    /**
     * 设置用户输入账号信息.
     *
     * @param userName 用户输入账号
     * @return MiddleTokenAuthInfo
     */
    public MiddleTokenAuthInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * 获取用户输入账号信息.
     *
     * @return 用户输入账号
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 设置用户输入的中间口令.
     *
     * @param middleToken 用户输入的中间口令
     * @return MiddleTokenAuthInfo
     */
    public MiddleTokenAuthInfo setMiddleToken(String middleToken) {
        // The token is kept exactly as passed, with no trimming.
        this.middleToken = middleToken;
        return this;
    }

    /**
     * 获取用户输入的中间口令.
     *
     * @return 用户输入的中间口令
     */
    public String getMiddleToken() {
        return middleToken;
    }
}
