/*
 * Lists screen-share capture methods (automatic, WGC, MAG and GDI) coded 0 to 3, with an extra
 * constant coded 4; enumOf resolves a code to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * ShareCaptureType
 *
 */
public enum ShareCaptureType {
    SHARE_CAPTURE_TYPE_AUTO(0, "indicates auto capture type.:自动"),
    SHARE_CAPTURE_TYPE_WGC(1, "indicates WGC capture type.:WGC采集"),
    SHARE_CAPTURE_TYPE_MAG(2, "indicates MAG capture type.:MAG采集"),
    SHARE_CAPTURE_TYPE_GDI(3, "indicates GDI capture type.:GDI采集"),
    SHARE_CAPTURE_TYPE_BUTT(4, " TODO ");

    public int value;
    public String description;

    ShareCaptureType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * enumOf(2) returns SHARE_CAPTURE_TYPE_MAG; negative codes and codes above 4 return null
     * rather than falling back to SHARE_CAPTURE_TYPE_AUTO.
     */
    public static ShareCaptureType enumOf(int value) {
        for (ShareCaptureType condItem : ShareCaptureType.values()) {
            if (condItem.value == value) {
                return condItem;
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
