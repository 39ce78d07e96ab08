/*
 * Switches the custom thread pool off (0) or on (1), per the trailing comments, and enumOf maps an
 * int back to one of the two constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * 是否启用自定义线程池
 */

public enum CustomThreadType {
    CUSTOM_THREAD_OFF(0, " TODO "), // 关闭
    CUSTOM_THREAD_ON(1, " TODO "); // 开启

    public int value;

    public String description;

    CustomThreadType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static CustomThreadType enumOf(int value) {
        // Any code besides 0 and 1 finds no match and yields null.
        for (CustomThreadType type : values()) {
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
