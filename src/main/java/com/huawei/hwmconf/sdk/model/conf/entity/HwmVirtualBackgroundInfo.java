/*
 * Holds a virtual background setting: a default image mode plus the list of background images to
 * offer. Both setters return this, so a caller can chain them while building one object.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import java.util.List;

public class HwmVirtualBackgroundInfo {
    public HwmSettingVrbkDefaultImageMode mode;
    public List<HwmVirtualBackgroundImageInfo> imageList;

    public HwmSettingVrbkDefaultImageMode getMode() {
        return mode;
    }

    public HwmVirtualBackgroundInfo setMode(HwmSettingVrbkDefaultImageMode mode) {
        this.mode = mode;
        return this;
    }

    public List<HwmVirtualBackgroundImageInfo> getImageList() {
        return imageList;
    }

    public HwmVirtualBackgroundInfo setImageList(List<HwmVirtualBackgroundImageInfo> imageList) {
        this.imageList = imageList;
        return this;
    }
}
