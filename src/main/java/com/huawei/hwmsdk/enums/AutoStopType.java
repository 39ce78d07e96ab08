/*
 * Says whether something ends on its own: 0 keeps running and 1 stops when its time runs out.
 * enumOf and getValue translate between code and constant.
 */
package com.huawei.hwmsdk.enums;

public enum AutoStopType {
    AUTO_NO_STOP(0, "Indicates not auto stop:0:不自动结束"),
    AUTO_STOP_BY_TIMEOUT(1, "Indicates stop by timeout:1:到时间自动结束");
    public int value;
    public String description;

    AutoStopType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any code other than 0 or 1 gives null.
     */
    public static AutoStopType enumOf(int i) {
        for (AutoStopType type : values()) {
            if (type.getValue() == i) {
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
