/*
 * Enumerates conference view modes as codes 0 to 4 with bilingual descriptions: free mode, fixed
 * multi-picture broadcast, roll call, single-site broadcast and locked multi-picture broadcast.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfModeType
 */
public enum ConfModeType {
    /**
     * Indicates FREE:自由模式
     */
    MODE_TYPE_FREE(0, "Indicates FREE:自由模式"),

    /**
     * Indicates FIXED:广播多画面
     */
    MODE_TYPE_FIXED(1, "Indicates FIXED:广播多画面"),

    /**
     * Indicates ROLLCALL:点名模式
     */
    MODE_TYPE_ROLLCALL(2, "Indicates ROLLCALL:点名模式"),

    /**
     * Indicates BROADCAST:广播单会场
     */
    MODE_TYPE_BROADCAST(3, "Indicates BROADCAST:广播单会场"),

    /**
     * Indicates locked FIXED:锁定的广播多画面
     */
    MODE_TYPE_LOCK_FIXED(4, "Indicates locked FIXED:锁定的广播多画面");

    public int value;
    public String description;

    private ConfModeType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Searches the five constants for a matching code: enumOf(4) gives MODE_TYPE_LOCK_FIXED, while
     * enumOf(5) matches nothing and returns null.
     */
    public static ConfModeType enumOf(int value) {
        for (ConfModeType val : values()) {
            if (val.value == value) {
                return val;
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
