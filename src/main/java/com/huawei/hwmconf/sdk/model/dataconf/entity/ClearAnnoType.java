/*
 * Enumerates the three modes for clearing annotations, each carrying an integer code and a fixed
 * Chinese label.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

public enum ClearAnnoType {
    CLEAR_ALL(0, "清除全部标注"),
    CLEAR_MYSELF(1, "清除我的标注"),
    CLEAR_OTHER(2, "清除他人标注");

    public final int type;
    public final String description;

    ClearAnnoType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public int getType() {
        return type;
    }

    /**
     * Linear search over values() by code; a code with no match, such as 3, returns null, so
     * callers must check the result.
     */
    public static ClearAnnoType enumOf(int type) {
        for (ClearAnnoType component : values()) {
            if (component.type == type) {
                return component;
            }
        }
        return null;
    }
}
