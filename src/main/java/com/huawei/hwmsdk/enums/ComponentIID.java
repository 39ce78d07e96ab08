/*
 * Identifies conference components (conference control, document sharing, screen sharing and two
 * kinds of whiteboard) by integer IDs. The codes are not contiguous, so lookup searches by value
 * rather than indexing by ordinal.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ComponentIID
 */
public enum ComponentIID {
    /**
     * Indicates conference control:会议控制
     */
    CONF_IID_COMPONENT_BASE(0, "Indicates conference control:会议控制"),

    /**
     * Indicates document sharing:文档共享
     */
    CONF_IID_COMPONENT_DS(1, "Indicates document sharing:文档共享"),

    /**
     * Indicates screen sharing:屏幕共享
     */
    CONF_IID_COMPONENT_AS(2, "Indicates screen sharing:屏幕共享"),

    /**
     * Indicates whiteboard:白板
     */
    CONF_IID_COMPONENT_WB(512, "Indicates whiteboard:白板"),

    /**
     * Indicates ideahub whiteboard:ideahub白板
     */
    CONF_IID_COMPONENT_IDEAHUB_WB(1024, "Indicates ideahub whiteboard:ideahub白板");

    public int value;
    public String description;

    private ComponentIID(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Matches on the stored value, not on ordinal: enumOf(512) returns CONF_IID_COMPONENT_WB even
     * though it is the fourth constant, and enumOf(3) returns null because no component uses 3.
     */
    public static ComponentIID enumOf(int value) {
        for (ComponentIID val : values()) {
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
