/*
 * Rotation choices for the display, each with an index from 0 to 4 in declaration order and a text
 * description, looked up by index.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * @brief 当前用户选择的旋转角度\n
 * 从左到右依次为0、90、180、270、根据屏幕方向自动切换。索引为0、1、2、3、4，顺时针旋转。\n
 */
@OpenSdkClass(name = "DisplayRotation")
public enum  DisplayRotation {
    ROTATION_0(0, "顺时针旋转0°"),
    ROTATION_90(1,"顺时针旋转90°"),
    ROTATION_180(2,"顺时针旋转180°"),
    ROTATION_270(3,"顺时针旋转270°"),
    ROTATION_AUTO(4,"跟随屏幕自动旋转");

    public int index;
    public String description;

    DisplayRotation(int type, String description) {
        this.index = type;
        this.description = description;
    }

    /**
     * Unlike the ConfRole and ConfType lookups, an unmatched index such as 5 returns null, so
     * callers must check the result before using it.
     */
    public static DisplayRotation enumOf(int index) {
        for (DisplayRotation displayRotation : values()) {
            if (displayRotation.index == index) {
                return displayRotation;
            }
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    public String getDescription() {
        return description;
    }
}
