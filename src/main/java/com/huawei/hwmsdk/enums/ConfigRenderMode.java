package com.huawei.hwmsdk.enums;

/**
 * 视频硬件渲染模式
 */

public enum ConfigRenderMode {
    /**
     * Code 0 is the default mode. A new mode needs its own unused code, since enumOf returns the
     * first match.
     */
    CONFIG_RENDER_MODE_DEDAULT(0, "Indicates the config render mode default.:默认渲染模式"),
    /* *< Indicates the config render mode default.:默认渲染模式 */
    CONFIG_RENDER_MODE_GDI(1, "Indicates the config render mode gdi.:GDI渲染模式");
    /* *< Indicates the config render mode gdi.:GDI渲染模式 */
    public int value;

    public String description;

    ConfigRenderMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static ConfigRenderMode enumOf(int value) {
        for (ConfigRenderMode type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        // Null for any code other than 0 or 1, so callers must choose their own fallback.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
