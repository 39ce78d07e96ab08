/*
 * Names the conference server kinds MCU, MMR and RTC plus an unknown kind, with codes 0, 1, 5 and
 * 6 converted by enumOf and getValue.
 */
package com.huawei.hwmsdk.enums;

public enum LoginConfServerType {
    LOGIN_CONF_SERVER_TYPE_MCU(0, "Indicates xxxxxx.:MCU会议"),
    LOGIN_CONF_SERVER_TYPE_MMR(1, "Indicates xxxxxx.:MMR会议"),
    LOGIN_CONF_SERVER_TYPE_RTC(5, "Indicates xxxxxx.:RTC会议"),
    LOGIN_CONF_SERVER_TYPE_BUTT(6, "Indicates xxxxxx.:未知类型");

    public int value;
    public String description;

    private LoginConfServerType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes 2 to 4 are unassigned and return null, as does anything above 6. Code 6 returns
     * LOGIN_CONF_SERVER_TYPE_BUTT, so null and the unknown-type constant are separate outcomes a
     * caller must both handle.
     */
    public static LoginConfServerType enumOf(int value) {
        LoginConfServerType[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            LoginConfServerType candidate = candidates[index];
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
