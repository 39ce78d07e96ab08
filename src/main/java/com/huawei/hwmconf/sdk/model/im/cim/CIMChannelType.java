package com.huawei.hwmconf.sdk.model.im.cim;

/**
 * The chat channels a conference has on the chat server: the meeting's own, the broadcast
 * channel of breakout rooms, and the waiting room's static and dynamic channels.
 */
public enum CIMChannelType {
    MEETING_CHANNEL,
    BROADCAST_CHANNEL,
    WAITING_ROOM_CHANNEL,
    WAITING_ROOM_DYNAMIC_CHANNEL
}
