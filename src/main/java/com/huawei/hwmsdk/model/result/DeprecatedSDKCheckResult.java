/*
 * Carries the outcome of a deprecated-SDK check: which policy applies, how often a reminder dialog
 * appears, and the reminder text in Chinese and English. Setters store each value as given and
 * return this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.DeprecatedSDKPolicy;

public class DeprecatedSDKCheckResult {
    /**
     * 弃用的策略
     */
    public DeprecatedSDKPolicy policy;

    /**
     * 弹框提醒的频率
     */
    public int frequency;

    /**
     * 中文描述
     */
    public String descriptionZh;

    /**
     * 英文描述
     */
    public String descriptionEn;


    /**
     * The policy starts as null and this setter accepts null, so getPolicy can return null.
     */
    public DeprecatedSDKCheckResult setPolicy(DeprecatedSDKPolicy policy) {
        this.policy = policy;
        return this;
    }

    public DeprecatedSDKPolicy getPolicy() {
        return policy;
    }

    public DeprecatedSDKCheckResult setFrequency(int frequency) {
        this.frequency = frequency;
        return this;
    }

    public int getFrequency() {
        return frequency;
    }

    public DeprecatedSDKCheckResult setDescriptionZh(String descriptionZh) {
        this.descriptionZh = descriptionZh;
        return this;
    }

    public String getDescriptionZh() {
        return descriptionZh;
    }

    public DeprecatedSDKCheckResult setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
        return this;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }
}
