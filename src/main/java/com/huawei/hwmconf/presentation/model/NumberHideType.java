/*
 * Lists the three ways a phone number may be shown, each with an int code and a description for
 * logs.
 */
package com.huawei.hwmconf.presentation.model;

public enum NumberHideType {
    /*show all*/
    SHOW_ALL(1, "show all : 显示号码"),
    /*hide All*/
    HIDE_ALL(2, "hide all : 隐藏号码"),
    /*hide middle*/
    HIDE_MIDDLE(3, "hide middle : 打码处理");
    public int value;
    public String description;

    NumberHideType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the constant whose value matches; any unmatched code, such as 0 or 4, falls back to
     * SHOW_ALL instead of null.
     */
    public static NumberHideType enumOf(int value) {
        NumberHideType[] values = values();
        for (NumberHideType type : values) {
            if (type.value == value) {
                return type;
            }
        }
        return SHOW_ALL;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
