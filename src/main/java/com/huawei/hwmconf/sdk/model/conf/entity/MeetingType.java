package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Media type of a booked, edited or one-to-one conference.
 */
@OpenSdkClass(name = "MeetingType")
public enum MeetingType {
    CONF_AUDIO(0, "audio conference:音频会议"),
    CONF_VIDEO(1, "video conference:视频会议");

    /**
     * The conference media type value (ConfMediaType) of this type.
     */
    public final int id;
    public final String description;

    MeetingType(int id, String description) {
        this.id = id;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
