/*
 * Defines the login channel modes native, signal proxy and mixed with codes 0 to 2. enumOf reads a
 * code and getValue writes it.
 */
package com.huawei.hwmsdk.enums;

public enum LoginChannelType {
    CHANNEL_TYPE_NATIVE(0, "Indicates native:原生模式"),
    CHANNEL_TYPE_SIGNAL_PROXY(1, "Indicates signal proxy:信令代理模式"),
    CHANNEL_TYPE_MIXED(2, "Indicates mixed:混合模式");

    public int value;
    public String description;

    private LoginChannelType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any code outside 0 to 2 falls through the loop to null. For example, enumOf(2) gives
     * CHANNEL_TYPE_MIXED and enumOf(3) gives null.
     */
    public static LoginChannelType enumOf(int value) {
        LoginChannelType[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            LoginChannelType candidate = candidates[index];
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
