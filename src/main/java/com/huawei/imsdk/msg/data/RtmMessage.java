package com.huawei.imsdk.msg.data;

import java.util.HashMap;
import java.util.Map;

/**
 * One real-time message of a channel. msgType 1 is a channel message (0, peer to peer, is not
 * sent); contentType 0 is text, 21 and 22 are stickers and emoji, 20 is binary (rawContent).
 * messageOptions carries the sender names, the private flag and the device types.
 */
public class RtmMessage {
    public long msgId;
    public int msgType;
    public String sender;
    public String receiver;
    public long channelId;
    public int contentType;
    public String textContent;
    public byte[] rawContent;
    public Map<String, String> messageOptions = new HashMap<>();
    public long serverSendTime;
}
