/*
 * A plain, mutable holder for virtual background settings: a mode, an image path, an image name
 * and a flag for the cloud virtual background. The fields are public, so callers can set them
 * directly or through the setters. Each setter returns the same instance, so calls can be chained.
 */
package com.huawei.hwmbiz.virtualbackground;

import com.huawei.hwmsdk.enums.VirtualBackgroundMode;

public class VirtualBackgroundParam{
    public VirtualBackgroundMode mode;
    public String imagePath;
    public String imageName;
    public boolean enableCloudVirtualBackground;

    public VirtualBackgroundMode getMode() {
        return mode;
    }

    /**
     * Returns this rather than a copy, so a chain such as setMode(m).setImagePath(p) changes one
     * object.
     */
    public VirtualBackgroundParam setMode(VirtualBackgroundMode mode) {
        this.mode = mode;
        return this;
    }

    public String getImagePath() {
        return imagePath;
    }

    public VirtualBackgroundParam setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public String getImageName() {
        return imageName;
    }

    public VirtualBackgroundParam setImageName(String imageName) {
        this.imageName = imageName;
        return this;
    }

    public boolean isEnableCloudVirtualBackground() {
        return enableCloudVirtualBackground;
    }

    public VirtualBackgroundParam setEnableCloudVirtualBackground(boolean enableCloudVirtualBackground) {
        this.enableCloudVirtualBackground = enableCloudVirtualBackground;
        return this;
    }

    @Override
    public String toString() {
        // The cloud flag is printed under the label enableVirtualBackground, not under its field
        // name.
        return "VirtualBackgroundParam{" +
                "mode=" + mode +
                ", imagePath='" + imagePath + '\'' +
                ", imageName='" + imageName + '\'' +
                ", enableVirtualBackground=" + enableCloudVirtualBackground +
                '}';
    }
}
