/*
 * Reports a camera, speaker or microphone as off (0), on (1) or absent (2), with enumOf mapping a
 * raw code to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 硬件状态
 */

public enum DeviceStatus {
    DEVICE_OFF(0, "xxxx.:摄像头/扬声器/麦克风设备关闭"), /* *< xxxx.:摄像头/扬声器/麦克风设备关闭 */
    DEVICE_ON(1, "xxxx.:摄像头/扬声器/麦克风设备开启"), /* *< xxxx.:摄像头/扬声器/麦克风设备开启 */
    DEVICE_NONE(2, "xxxx.:无摄像头/扬声器/麦克风设备");  /* *< xxxx.:无摄像头/扬声器/麦克风设备 */
    public int value;

    public String description;

    DeviceStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static DeviceStatus enumOf(int value) {
        // Matches by value; an unknown code such as 3 returns null, which is distinct from
        // DEVICE_NONE, meaning no device is present.
        for (DeviceStatus type : values()) {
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
