package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * Kind of a meeting id: random, the user's personal id, or a cloud meeting room's id.
 */
public enum MeetingIdType {
    RANDOM_MEETING_ID,
    PERSONAL_MEETING_ID,
    CLOUD_MEETING_ROOM_ID
}
