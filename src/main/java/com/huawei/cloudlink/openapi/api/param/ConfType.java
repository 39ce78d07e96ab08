package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Media type of a conference created through the open API. Only the two video types start a
 * video conference; everything else is audio.
 */
@OpenSdkClass(name = "ConfType")
public enum ConfType {
    CONF_AUDIO,
    CONF_VIDEO,
    CONF_VIDEO_AND_DATA
}
