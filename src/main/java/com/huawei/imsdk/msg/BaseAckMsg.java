package com.huawei.imsdk.msg;

/**
 * Answer of the server to a request: result 0 is success, anything else an error code with its
 * description.
 */
public abstract class BaseAckMsg extends BaseMsg {
    public int result;
    public String resultDesc;
}
