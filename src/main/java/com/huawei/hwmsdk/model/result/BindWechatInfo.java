/*
 * Carries five strings, a bind token, user name, user message, verify code and channel, each with
 * a setter that returns this and a getter that returns the value unchanged.
 */
package com.huawei.hwmsdk.model.result;

public class BindWechatInfo {
    /**
     * 绑定token
     */
    public String bindToken;

    /**
     * 用户名称
     */
    public String userName;

    /**
     * 用户信息
     */
    public String userMessage;

    /**
     * 验证码
     */
    public String verifyCode;

    /**
     * 渠道
     */
    public String channelPartner;

    /**
     * Every field starts as null, and the setters accept null or empty strings without complaint,
     * so readers must handle both.
     */
    public BindWechatInfo setBindToken(String bindToken) {
        this.bindToken = bindToken;
        return this;
    }

    public String getBindToken() {
        return bindToken;
    }

    public BindWechatInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public BindWechatInfo setUserMessage(String userMessage) {
        this.userMessage = userMessage;
        return this;
    }

    public String getUserMessage() {
        return userMessage;
    }

    /**
     * Stored and returned as given, with no format or length check.
     */
    public BindWechatInfo setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public BindWechatInfo setChannelPartner(String channelPartner) {
        this.channelPartner = channelPartner;
        return this;
    }

    public String getChannelPartner() {
        return channelPartner;
    }
}
