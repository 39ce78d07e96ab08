package com.huawei.hwmcommonui.utils;

import com.huawei.hwmsdk.SdkPreInit;

/**
 * Tells phone makers' system skins apart by their build properties.
 */
public final class OSUtils {
    private static final String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    private static final String KEY_HARMONY_VERSION = "hw_sc.build.platform.version";

    private OSUtils() {
    }

    /**
     * @return true on EMUI 3.1, whose status bar ignores the light status bar flag
     */
    public static boolean isEMUI3_1() {
        String version = getSystemProperty(KEY_EMUI_VERSION_NAME);
        return "EmotionUI 3".equals(version) || version.contains("EmotionUI_3.1");
    }

    /**
     * @return true on MIUI 6 or later ("V6", "V7" ...)
     */
    public static boolean isMIUI6Later() {
        String version = getSystemProperty(KEY_MIUI_VERSION_NAME);
        if (version.length() < 2 || version.charAt(0) != 'V') {
            return false;
        }
        try {
            return Integer.parseInt(version.substring(1)) >= 6;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * @return the platform version of the system, "" when it is not set
     */
    public static String getHarmonyOsVersion() {
        return getSystemProperty(KEY_HARMONY_VERSION);
    }

    private static String getSystemProperty(String key) {
        return SdkPreInit.getSystemProperty(key, "");
    }
}
