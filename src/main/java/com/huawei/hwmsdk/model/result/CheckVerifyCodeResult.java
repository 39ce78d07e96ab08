/*
 * Holds the result of a passed SMS code check: a token for later verification and its expiry as an
 * int. The fields mirror those of CheckSliderResult. Setters return this for chaining, and nothing
 * is converted or checked.
 */
package com.huawei.hwmsdk.model.result;

public class CheckVerifyCodeResult {
    /*
     * 短信验证通过用于校验的token值
     */
    public String token;
    /*
     * token过期时间
     */
    public int expire;

    /**
     * 设置短信验证通过用于校验的token值
     * @param token
     */
    public CheckVerifyCodeResult setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * 获取短信验证通过用于校验的token值
     */
    public String getToken() {
        return this.token;
    }
    /**
     * 设置token过期时间
     * @param expire
     */
    public CheckVerifyCodeResult setExpire(int expire) {
        this.expire = expire;
        return this;
    }

    /**
     * 获取token过期时间
     */
    public int getExpire() {
        return this.expire;
    }
}
