/*
 * Bundles the pair code, a random number and a verification code for starting projection; setters
 * return this for chaining and getters return the stored strings.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 开始投屏的参数结构体
 *
 */
public class StartProjectionParam {
    /**
     * TV与客户端的连接参数
     */
    public String pairCode;

    /**
     * 随机数
     */
    public String randomNumber;

    /**
     * 验证码
     */
    public String verifyCode;

    public StartProjectionParam setPairCode(String pairCode) {
        this.pairCode = pairCode;
        return this;
    }

    public String getPairCode() {
        return pairCode;
    }

    /**
     * The random number is kept as a String, so leading zeros such as "0042" survive, which an int
     * field would drop.
     */
    public StartProjectionParam setRandomNumber(String randomNumber) {
        this.randomNumber = randomNumber;
        return this;
    }

    public String getRandomNumber() {
        return randomNumber;
    }

    public StartProjectionParam setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
