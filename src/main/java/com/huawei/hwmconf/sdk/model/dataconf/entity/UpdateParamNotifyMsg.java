package com.huawei.hwmconf.sdk.model.dataconf.entity;

import com.huawei.hwmconf.sdk.model.dataconf.entity.MeetingCommonParam.UpdateParamMsgType;

/**
 * A parameter update of the data conference; the type tells which subclass it is.
 */
public class UpdateParamNotifyMsg {
    public UpdateParamMsgType msgType;

    public UpdateParamMsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(UpdateParamMsgType msgType) {
        this.msgType = msgType;
    }
}
