/*
 * Lists brush styles as constants numbered 0 to 5, each with a description. enumOf turns a numeric
 * code into the matching style.
 */
package com.huawei.hwmsdk.enums;

/**
 * 画刷样式
 */
public enum BrushStyle {

    /**
     * 空画刷
     */
    BRUSH_NULL(0, "Indicates empty brush.:空画刷"),

    /**
     * 实体画刷
     */
    BRUSH_SOLID(1, "Indicates solid brush.:实体画刷"),

    /**
     * 渐变画刷
     */
    BRUSH_GRADIENT(2, "Indicates gradient brush.:渐变画刷"),

    /**
     * 阴影画刷
     */
    BRUSH_HATCH(3, "Indicates hatch brush.:阴影画刷"),

    /**
     * 图形画刷
     */
    BRUSH_PATTERN(4, "Indicates pattern brush.:图形画刷"),

    /**
     * BRUSH_BUTT takes code 5, the highest in this enum, so enumOf(5) finds it like any other
     * style.
     */
    BRUSH_BUTT (5,"TODO");


    public String description;

    public int value;

    private BrushStyle(int value, String string) {
        this.description = string;
        this.value = value;
    }

    public static BrushStyle enumOf(int value) {
        // Linear search over all six constants, so enumOf(3) returns BRUSH_HATCH.
        for (BrushStyle e : BrushStyle.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Negative codes or codes above 5 return null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
