/*
 * Pairs special device resource kinds with integer codes and descriptions, and maps codes back to
 * constants through enumOf.
 */
package com.huawei.hwmsdk.enums;

/**
     *  智能终端设备资源
     *
 */
public enum SpecialDeviceBusinessType {

    // 初始化
    SPECIAL_DEVICE_BUSINESS_TYPE_NONE(0, " TODO "),
    // 虚拟背景
    SPECIAL_DEVICE_BUSINESS_TYPE_VIRTUAL_BACKGROUND(1, " TODO "),
    // 视频硬编解码
    SPECIAL_DEVICE_BUSINESS_TYPE_VIDEO_H264_HW(0X02, " TODO "),
    // 摄像头切换SW
    SPECIAL_DEVICE_BUSINESS_TYPE_CAMERA2_SWITCH(0X04, " TODO "),
    // 智能字幕资源
    SPECIAL_DEVICE_BUSINESS_TYPE_CODING(0X10, " TODO "),;

    public int value;
    public String description;

    SpecialDeviceBusinessType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Matches exact codes only: 0x10 gives SPECIAL_DEVICE_BUSINESS_TYPE_CODING, but a combined
     * value such as 0x02 | 0x04 = 6, or a code like 8, matches no constant and returns null.
     */
    public static SpecialDeviceBusinessType enumOf(int value) {
        for (SpecialDeviceBusinessType temp : values()) {
            if (temp.value == value) {
                return temp;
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
