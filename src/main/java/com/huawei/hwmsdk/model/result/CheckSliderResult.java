/*
 * Holds the result of a successful slider check: a token for later verification and its expiry as
 * an int. Both setters return this for chaining. The class does not interpret expire, so its unit
 * is whatever the code that fills it uses.
 */
package com.huawei.hwmsdk.model.result;

public class CheckSliderResult {
    /*
     * 认证成功用于校验的token值
     */
    public String token;
    /*
     * token过期时间
     */
    public int expire;

    /**
     * 设置认证成功用于校验的token值
     * @param token
     */
    public CheckSliderResult setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * 获取认证成功用于校验的token值
     */
    public String getToken() {
        return this.token;
    }
    /**
     * 设置token过期时间
     * @param expire
     */
    public CheckSliderResult setExpire(int expire) {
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
