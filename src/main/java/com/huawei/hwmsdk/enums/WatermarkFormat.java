/*
 * Pairs two watermark format constants with the integer codes 0 and 1 and a description, and finds
 * a constant from its code.
 */
package com.huawei.hwmsdk.enums;

public enum WatermarkFormat {
    WATERMARK_FORMAT_DATA(0, " TODO "),
    

    WATERMARK_FORMAT_BMPINFO_DATA(1, " TODO ");
    

    public int value;

    public String description;

    WatermarkFormat(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * The first match wins; enumOf(1) is WATERMARK_FORMAT_BMPINFO_DATA, while enumOf(2) or any
     * other code returns null, so callers must check.
     */
    public static WatermarkFormat enumOf(int value) {
        for (WatermarkFormat type : WatermarkFormat.values()) {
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
