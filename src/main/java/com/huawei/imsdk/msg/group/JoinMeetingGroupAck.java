package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.data.GroupInfo;

/**
 * Answer to joining the meeting's chat group.
 */
public class JoinMeetingGroupAck extends BaseAckMsg {
    public static final int MSG_CODE = 4959;

    public GroupInfo groupInfo;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
