/*
 * Names the media service type with a numeric code. valueOf maps a code back to its constant.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "MediaServerType")
public enum MediaServerType {
    AV_TYPE_UNDEFINED(-1, "媒体服务类型未指定"),
    AV_TYPE_MCU(0, "MCU媒体服务类型"),
    AV_TYPE_RTC(1, "RTC媒体服务类型");
    public final int type;
    public String description;

    MediaServerType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Matches on the code, but an unknown code falls back to AV_TYPE_MCU rather than
     * AV_TYPE_UNDEFINED. For example, 5 gives AV_TYPE_MCU, while only -1 itself gives
     * AV_TYPE_UNDEFINED.
     */
    public static MediaServerType valueOf(int type) {
        for (MediaServerType mediaServerType : MediaServerType.values()) {
            if (mediaServerType.type == type) {
                return mediaServerType;
            }
        }
        return MediaServerType.AV_TYPE_MCU;
    }

    public int getType() {
        return this.type;
    }
}
