/*
 * Identifies the conference server type as MCU (0), MMR (1) or RTC (5), carrying each code
 * alongside a bilingual description.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfServerType
 */
public enum ConfServerType {
    /**
     * Indicates conference server type MCU:MCU会议
     */
    MCU(0, "Indicates conference server type MCU:MCU会议"),

    /**
     * Indicates conference server type MMR:MMR会议
     */
    MMR(1, "Indicates conference server type MMR:MMR会议"),

    /**
     * Indicates conference server type RTC:RTC会议
     */
    RTC(5, "Indicates conference server type RTC:RTC会议");

    public int value;
    public String description;

    private ConfServerType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * The codes are not contiguous, so the loop compares stored values: enumOf(5) returns RTC,
     * while codes 2 to 4 match no constant and return null.
     */
    public static ConfServerType enumOf(int value) {
        for (ConfServerType val : values()) {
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
