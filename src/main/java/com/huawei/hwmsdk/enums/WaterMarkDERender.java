/*
 * Pairs each render-mode constant with an integer code (0, 1, 2) and a description, and finds a
 * constant from its code.
 */
package com.huawei.hwmsdk.enums;

/**
 * wartermark 渲染模式
 */


public enum WaterMarkDERender {
    HWM_RENDER_NO(0, " TODO "),
   

    HWM_RENDER_UPDATE(1, " TODO "),
 

    HWM_RENDER_ORIGINAL(2, " TODO ");
   

    public int value;

    public String description;

    WaterMarkDERender(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() in order; enumOf(2) gives HWM_RENDER_ORIGINAL, while an unmatched code such
     * as 3 gives null.
     */
    public static WaterMarkDERender enumOf(int value) {
        for (WaterMarkDERender type : WaterMarkDERender.values()) {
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
