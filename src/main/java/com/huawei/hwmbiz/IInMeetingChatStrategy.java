package com.huawei.hwmbiz;

/**
 * Set by a host that runs its own in-meeting chat channels; when present, joined chat channels
 * are reported to the chat server.
 */
public interface IInMeetingChatStrategy {
}
