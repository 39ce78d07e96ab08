package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * How the host's default virtual background images combine with the built-in ones: appended to
 * them, or replacing all of them. Each mode keeps at most its own number of images.
 */
@OpenSdkClass(name = "HwmSettingVrbkDefaultImageMode")
public enum HwmSettingVrbkDefaultImageMode {
    HwmSettingVrbkDefaultImageModeAppend(5),
    HwmSettingVrbkDefaultImageModeReplaceAll(10);

    public final int maxImageCount;

    HwmSettingVrbkDefaultImageMode(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    public int getMaxImageCount() {
        return maxImageCount;
    }
}
