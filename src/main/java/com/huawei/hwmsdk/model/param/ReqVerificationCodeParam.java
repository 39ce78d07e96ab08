/*
 * Request holder for a verification code: the target account, two separate delivery flags for
 * email and SMS, an optional PromptLanguageType and an optional user-agent string. Setters store
 * each value and return this for chaining; getters return it unchanged.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.PromptLanguageType;

public class ReqVerificationCodeParam {
    /**
     * 账号，手机号或邮箱，必填。手机号必须包含国际码
     */
    public String account;

    /**
     * 是否发送邮件
     */
    public boolean isSendEmail;

    /**
     * 是否发送短信
     */
    public boolean isSendSms;

    /**
     * url: Prompt-Language 设置的语言，用于提示语言国际化，可选参数
     */
    public PromptLanguageType promptLanguage;

    /**
     * url: User-Agent 描述 UA 的字符串，可以包含字母数字 .*<>()_-=[]{}/^+? 非必填，来自哪个系统发送信息给用户
     */
    public String userAgent;

    /**
     * The account is stored as given; this setter does not check for the international code
     * required by the field comment.
     */
    public ReqVerificationCodeParam setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Both delivery flags are false by default, so a request built without either setter carries
     * false for both; setting both to true is also accepted.
     */
    public ReqVerificationCodeParam setIsSendEmail(boolean isSendEmail) {
        this.isSendEmail = isSendEmail;
        return this;
    }

    public boolean getIsSendEmail() {
        return isSendEmail;
    }

    public ReqVerificationCodeParam setIsSendSms(boolean isSendSms) {
        this.isSendSms = isSendSms;
        return this;
    }

    public boolean getIsSendSms() {
        return isSendSms;
    }

    public ReqVerificationCodeParam setPromptLanguage(PromptLanguageType promptLanguage) {
        this.promptLanguage = promptLanguage;
        return this;
    }

    public PromptLanguageType getPromptLanguage() {
        return promptLanguage;
    }

    /**
     * The character set described on the field is not checked here; the string is stored as given.
     */
    public ReqVerificationCodeParam setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
