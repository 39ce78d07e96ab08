/*
 * Holds one virtual background image as a path and a name, both nullable, with setters that return
 * this so both can be set in one chained expression.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import androidx.annotation.Nullable;

/**
 * 虚拟背景ext
 *
 */
public class HwmVirtualBackgroundImageInfo {
    @Nullable
    public String imagePath;
    @Nullable
    public String imageName;

    @Nullable
    public String getImagePath() {
        return imagePath;
    }

    public HwmVirtualBackgroundImageInfo setImagePath(@Nullable String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    @Nullable
    public String getImageName() {
        return imageName;
    }

    public HwmVirtualBackgroundImageInfo setImageName(@Nullable String imageName) {
        this.imageName = imageName;
        return this;
    }
}
