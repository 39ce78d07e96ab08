/*
 * Holds the token returned after a successful slider check; setToken returns the same instance for
 * chaining, and getToken reads the public field back.
 */
package com.huawei.hwmsdk.model.result;

public class CheckControllerSliderResult {
    /*
     * 认证成功用于校验的token值
     */
    public String token;

    /**
     * 设置认证成功用于校验的token值
     * @param token
     */
    public CheckControllerSliderResult setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * 获取认证成功用于校验的token值
     */
    public String getToken() {
        return this.token;
    }
}
