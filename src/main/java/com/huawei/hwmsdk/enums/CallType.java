/*
 * Pairs the two IP call kinds, audio as 0 and video as 1, with descriptions. enumOf maps a code to
 * its kind and getValue maps it back.
 */
package com.huawei.hwmsdk.enums;

/**
 * 呼叫类型
 */
public enum CallType {

    /**
     * IP语音呼叫
     */
    AUDIO(0, "Indicates IP audio call:IP语音呼叫"),

    /**
     * IP视频呼叫
     */
    VIDEO(1, "Indicates IP video call:IP视频呼叫");

    public String description;

    public int value;

    private CallType(int value, String string) {
        this.description = string;
        this.value = value;
    }

    public static CallType enumOf(int value) {
        for (CallType e : CallType.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Returns null for codes other than 0 and 1.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
