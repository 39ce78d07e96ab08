/*
 * Answer under code 12295 holding a channel's RTM messages with the count and the id range, or a
 * single pushed message.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.data.RtmMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to QueryChannelRtmMessage; also carries single pushed RTM messages.
 */
public class QueryChannelRtmMessageAck extends BaseAckMsg {
    public static final int MSG_CODE = 12295;

    /**
     * The field names are the JSON keys, so renaming one here breaks the wire format.
     */
    public int msgTotlCount;
    public long maxMsgId;
    public long minMsgId;
    public List<RtmMessage> rtmMessages = new ArrayList<>();

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
