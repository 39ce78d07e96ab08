/*
 * Maps share-mode codes 0 to 2 to constants with bilingual descriptions, and enumOf turns a raw
 * code back into a constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 演示模式
 */

public enum ConfShareMode {
    MODE_SUPPORT_SHARE(0, "Indicates support share:支持共享"), /* *< Indicates support share:支持共享 */
    MODE_NOT_SUPPORT_SHARE(1, "Indicates not support share:不支持共享"), /* *< Indicates not support share:不支持共享 */
    MODE_SHARE_NEED_TIPS(2, "Indicates share need tips:共享需要提示"); /* *< Indicates share need tips:共享需要提示 */
    public int value;

    public String description;

    ConfShareMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static ConfShareMode enumOf(int value) {
        // Scans the constants in declaration order and returns the first whose code matches; with
        // only codes 0 to 2 defined, enumOf(3) falls through to null, so callers must check the
        // result.
        for (ConfShareMode type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
