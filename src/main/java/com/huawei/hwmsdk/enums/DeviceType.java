/*
 * Maps the integer device codes 0 to 2 to microphone, speaker and camera constants, each with a
 * bilingual description; enumOf turns a code back into its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * Definition of the device type.
 */
public enum DeviceType {
    /**
     * Indicates microphone.
     */
    DEVICE_MIC(0, "Indicates microphone.:麦克风"),
    /**
     * Indicates loudspeaker.
     */
    DEVICE_SPEAKER(1, "Indicates loudspeaker.:扬声器"),
    /**
     * Indicates camera.
     */
    DEVICE_CAMERA(2, "Indicates camera.:摄像头");
    public int value;
    public String description;

    DeviceType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() in declaration order and returns the constant whose value equals the code,
     * e.g. enumOf(1) gives DEVICE_SPEAKER; an unmatched code such as 3 returns null.
     */
    public static DeviceType enumOf(int value) {
        DeviceType[] enums = DeviceType.values();
        for (DeviceType enumObject : enums) {
            if (enumObject.getValue() == value) {
                return enumObject;
            }
        }
        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
