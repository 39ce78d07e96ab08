/*
 * Groups render backends by platform into code ranges: Windows in the 10s, Apple in the 20s and
 * Android in the 30s, plus a default coded 0. enumOf looks up a constant by its code.
 */
package com.huawei.hwmsdk.enums;

/**
 * RenderMode
 *
 */
public enum RenderMode {
    HWM_CONF_RENDER_WINDOWS_GDI(10, "TODO"),
    HWM_CONF_RENDER_WINDOWS_D3D(11, "TODO"),
    /* D3D采用SURFACE绘制 */
    HWM_CONF_RENDER_WINDOWS_D3D_SURFACE(12, "TODO"),
    HWM_CONF_RENDER_WINDOWS_D3D11(13, "TODO"),


    /* 苹果渲染类型 */
    HWM_CONF_RENDER_APPLE_METAL(20, " TODO "),
    HWM_CONF_RENDER_APPLE_OPENGL(21, " TODO "),

    /* 安卓渲染类型 */
    HWM_CONF_RENDER_ANDROID_SURFACEVIEW(30, "TODO"),
    HWM_CONF_RENDER_ANDROID_GLSURFACEVIEW(31, "TODO"),
    HWM_CONF_RENDER_ANDROID_NATIVEWINDOW(32, "TODO"),
    HWM_CONF_RENDER_ANDROID_MCODECNW(33, "TODO"),

    /**
     * The default is declared last yet carries code 0, so ordinal and code differ for every
     * constant in this enum.
     */
    HWM_CONF_RENDER_DEFAULT(0, "TODO");

    public int value;
    public String description;

    RenderMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Searches by code; enumOf(0) returns HWM_CONF_RENDER_DEFAULT, enumOf(32) returns
     * HWM_CONF_RENDER_ANDROID_NATIVEWINDOW, and gaps such as 14 or 22 return null.
     */
    public static RenderMode enumOf(int value) {
        for (RenderMode condItem : RenderMode.values()) {
            if (condItem.value == value) {
                return condItem;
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
