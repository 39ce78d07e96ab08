/*
 * Returns the outcome of a verification code request: the bound email, the bound phone and the
 * code's expiry as an int. Fields are public, set by chaining setters and read by getters without
 * conversion.
 */
package com.huawei.hwmsdk.model.result;

public class ReqVerifyCodeResultInfo {
    /**
     * 邮箱
     */
    public String bindEmail;

    /**
     * 手机号码
     */
    public String bindPhone;

    /**
     * 验证码时长
     */
    public int expire;

    public ReqVerifyCodeResultInfo setBindEmail(String bindEmail) {
        this.bindEmail = bindEmail;

        return this;
    }

    public String getBindEmail() {
        return this.bindEmail;
    }

    public ReqVerifyCodeResultInfo setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;

        return this;
    }

    public String getBindPhone() {
        return this.bindPhone;
    }

    public ReqVerifyCodeResultInfo setExpire(int expire) {
        this.expire = expire;

        return this;
    }

    public int getExpire() {
        return this.expire;
    }
}
