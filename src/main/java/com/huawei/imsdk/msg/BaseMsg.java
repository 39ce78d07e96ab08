package com.huawei.imsdk.msg;

/**
 * A message of the message server's protocol. Its public fields are the JSON body that goes over
 * the wire; the command code is fixed per message type and is not part of the body.
 */
public abstract class BaseMsg {
    public abstract int getMsgCode();
}
