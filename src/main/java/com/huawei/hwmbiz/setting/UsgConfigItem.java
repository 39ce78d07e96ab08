package com.huawei.hwmbiz.setting;

/**
 * Settings that the user service decides for the user (1 allowed, 0 not), kept beside the
 * private settings under the lower-case name.
 */
public enum UsgConfigItem {
    IS_CAMERA_ALLOWED("is_camera_allowed", false, 1, ""),
    IS_MICROPHONE_ALLOWED("is_microphone_allowed", false, 1, "");

    public final String key;
    public final boolean defaultBoolean;
    public final int defaultInt;
    public final String defaultString;

    UsgConfigItem(String key, boolean defaultBoolean, int defaultInt, String defaultString) {
        this.key = key;
        this.defaultBoolean = defaultBoolean;
        this.defaultInt = defaultInt;
        this.defaultString = defaultString;
    }

    public String getKey() {
        return key;
    }

    public boolean getDefaultBoolean() {
        return defaultBoolean;
    }

    public int getDefaultInt() {
        return defaultInt;
    }

    public String getDefaultString() {
        return defaultString;
    }
}
