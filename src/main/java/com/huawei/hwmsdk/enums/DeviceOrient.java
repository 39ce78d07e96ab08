/*
 * Maps device orientation codes 0 to 3 to constants whose descriptions give the camera position:
 * top in portrait, right in landscape, and bottom and left in the reversed forms.
 */
package com.huawei.hwmsdk.enums;

/**
 * 设备方向
 */

public enum DeviceOrient {
    DEVICE_ORIENT_SCREEN_PORTRAIT(0,
            "Indicates xxxx.:竖屏，摄像头在上"), /* *< Indicates xxxx.:竖屏，摄像头在上 */
    DEVICE_ORIENT_SCREEN_LANDSCAPE(1,
            "Indicates xxxx.:横屏，摄像头在右"), /* *< Indicates xxxx.:横屏，摄像头在右 */
    DEVICE_ORIENT_SCREEN_REVERSE_PORTRAIT(2,
            "Indicates xxxx.:反向竖屏，摄像头在下"), /* *< Indicates xxxx.:反向竖屏，摄像头在下 */
    DEVICE_ORIENT_SCREEN_REVERSE_LANDSCAPE(3,
            "Indicates xxxx.:反向横屏，摄像头在左");  /* *< Indicates xxxx.:反向横屏，摄像头在左 */
    public int value;

    public String description;

    DeviceOrient(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static DeviceOrient enumOf(int value) {
        // Lookup goes by value; since only codes 0 to 3 are defined, an out-of-range code such as
        // 4 returns null.
        for (DeviceOrient type : values()) {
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
