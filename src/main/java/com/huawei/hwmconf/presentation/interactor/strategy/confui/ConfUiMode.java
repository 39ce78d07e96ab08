package com.huawei.hwmconf.presentation.interactor.strategy.confui;

/**
 * Lists the conference UI modes, each with a numeric value and a description. enumOf finds the
 * mode for a value by scanning all constants, and returns MODE_UNKNOWN for any value that matches
 * none, such as 5.
 */
public enum ConfUiMode {
    MODE_MAIN_CONF(0, "主会议UI模式"),
    MODE_BREAK_OUT_CONF(1, "分组会议UI模式"),
    MODE_ENCRYPT_CONF(2, "保密通话UI模式"),
    MODE_UNKNOWN(9999999, "default");

    public int value;
    public String description;

    ConfUiMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public static ConfUiMode enumOf(int value) {
        ConfUiMode[] confUiModes = values();
        for (ConfUiMode confUiMode : confUiModes) {
            if (confUiMode.value == value) {
                return confUiMode;
            }
        }
        return MODE_UNKNOWN;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
