/*
 * Maps the integer codes 0 to 3 for kinds of open-mic invitation to enum constants and back:
 * enumOf turns a received code into a constant, and getValue yields the code for a constant.
 */
package com.huawei.hwmsdk.enums;

public enum InviteOpenMicType {
    OPEN_MIC_COMMON(0, "Indicates open mic common.:普通开麦"),
    OPEN_MIC_ROLLCALL(1, "Indicates open mic rollcall.:点名开麦"),
    OPEN_MIC_CHAIR(2, "Indicates open mic be chairman.:申请或转移主持人开麦"),
    OPEN_MIC_MUTE_ALL(3, "Indicates mute/unmute all operate.:全场静音/取消静音操作");

    public int value;
    public String description;

    private InviteOpenMicType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Searches a fresh copy of values() one constant at a time and returns null rather than
     * throwing for a code outside 0 to 3, so enumOf(4) yields null and callers must check for it.
     */
    public static InviteOpenMicType enumOf(int value) {
        InviteOpenMicType[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            InviteOpenMicType candidate = candidates[index];
            if (candidate.value == value) {
                return candidate;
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
