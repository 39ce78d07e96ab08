package com.huawei.imsdk.msg.data;

/**
 * Chat group of the meeting, as the server answers a join.
 */
public class GroupInfo {
    public long groupId;
}
