package com.huawei.hwmchat.model;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Holder of the private chat target and of its placeholder targets.
 */
public interface IPrivateChatTargetModel {
    PrivateChatTarget getEveryone();

    PrivateChatTarget getNone();

    PrivateChatTarget getWaitingRoomAllStaff();

    void setPrivateChatTarget(AttendeeInfo target);

    PrivateChatTarget getPrivateChatTarget();

    PrivateChatTarget getPrivateChatTargetFromAttendeeInfo(AttendeeInfo info);
}
