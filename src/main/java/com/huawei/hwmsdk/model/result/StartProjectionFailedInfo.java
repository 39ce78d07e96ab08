package com.huawei.hwmsdk.model.result;

/**
 * 投屏失败信息
 */

public class StartProjectionFailedInfo {
    /**
     * 随机码
     */
    public String randomNumber;

    /**
     * @param randomNumber the randomNumber to set
     */
    public StartProjectionFailedInfo setRandomNumber(String randomNumber) {
        // The random number is kept as a String, stored as given, and null until set.
        this.randomNumber = randomNumber;
        return this;
    }

    /**
     * @return the randomNumber
     */
    public String getRandomNumber() {
        return randomNumber;
    }
}
