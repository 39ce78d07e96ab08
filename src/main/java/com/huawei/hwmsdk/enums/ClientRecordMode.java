/*
 * Sets who may record on the client: the chair only (0), all attendees (1) or some attendees (2),
 * plus ALLOW_BUTT at 3. It converts between those codes and constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * 客户端录制模式
 */
public enum ClientRecordMode {

    /**
     * 仅允许主持人
     */
    ALLOW_ONLY_CHAIR(0, "Indicates allow only chair.:仅允许主持人"),

    /**
     * 允许所有人
     */
    ALLOW_ALL_ATTENDEE(1, "Indicates allow all attendee.:允许所有人"),

    /**
     * 允许部分人
     */
    ALLOW_PART_ATTENDEE(2, "Indicates allow part attendee.:允许部分人"),

    /**
     * 无效值
     */
    ALLOW_BUTT(3, "Indicates xxxxx.:无效值");

    public String description;

    public int value;

    private ClientRecordMode(int value, String string) {
        this.description = string;
        this.value = value;
    }

    public static ClientRecordMode enumOf(int value) {
        // ALLOW_BUTT is matched like any other constant, so enumOf(3) returns it.
        for (ClientRecordMode e : ClientRecordMode.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Codes outside 0 to 3 return null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
