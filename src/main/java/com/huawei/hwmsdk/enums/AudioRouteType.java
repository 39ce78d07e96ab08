/*
 * Converts audio output route codes 0 to 3 (speaker, earpiece, headset, bluetooth) to enum
 * constants and back: enumOf looks a code up and getValue returns it.
 */
package com.huawei.hwmsdk.enums;

public enum AudioRouteType {
    AUDIO_ROUTE_SPEAK(0, "Indicates xxx:扬声器"),
    AUDIO_ROUTE_EARPIECE(1, "Indicates xxx:听筒"),
    AUDIO_ROUTE_HEADSET(2, "Indicates xxx:耳机"),
    AUDIO_ROUTE_BLUETOOTH(3, "Indicates xxx:蓝牙");

    public int value;
    public String description;

    AudioRouteType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() in declaration order and matches on value; any code outside 0 to 3, such as
     * 4, yields null.
     */
    public static AudioRouteType enumOf(int i) {
        for (AudioRouteType type : values()) {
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
