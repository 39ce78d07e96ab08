/*
 * An RTM message pushed by the server under code 12386.
 */
package com.huawei.imsdk.msg.rtm;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.RtmMessage;

/**
 * An RTM message pushed by the server.
 */
public class RtmMessageNotify extends BaseMsg {
    public static final int MSG_CODE = 12386;

    public String sender;
    public String receiver;
    public int msgType;
    /**
     * The message itself, with its content, channel and options.
     */
    public RtmMessage rtmMessage;

    @Override
    public int getMsgCode() {
        return MSG_CODE;
    }
}
