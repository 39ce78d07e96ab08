/*
 * Gives the tenant policy for a deprecated SDK as codes 0 to 3, rising from no prompt through
 * toast and alert to a forced alert, and enumOf maps an int code back to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 租户SDK弃用策略
 */
public enum DeprecatedSDKPolicy {
    DEPRECATED_SDK_POLICY_NO_PROMPT(0,
            "xxx:不提示"), /* *< xxx:不提示 */
    DEPRECATED_SDK_POLICY_TOAST(1,
            "xxx:toast提示"), /* *< xxx:toast提示 */
    DEPRECATED_SDK_POLICY_ALERT(2,
            "xxx:alert提示"),   /* *< xxx:alert提示 */
    DEPRECATED_SDK_POLICY_FORCE_ALERT(3,
            "xxx:alert强制提示");   /* *< xxx:alert强制提示 */
    public int value;

    public String description;

    DeprecatedSDKPolicy(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf
     *
     * @param value 枚举值
     * @return DeprecatedSDKPolicy
     */
    public static DeprecatedSDKPolicy enumOf(int value) {
        // Linear scan by value; a code outside 0 to 3, for example 4, returns null, and callers
        // must decide how to treat it.
        for (DeprecatedSDKPolicy type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * getValue
     *
     * @return 枚举值
     */
    public int getValue() {
        return value;
    }

    /**
     * getDescription
     *
     * @return 枚举值描述信息
     */
    public String getDescription() {
        return description;
    }
}
