package com.huawei.hwmconf.sdk.model.dataconf.entity;

/**
 * Common definitions of data conference messages.
 */
public class MeetingCommonParam {
    /**
     * Kind of an UpdateParamNotifyMsg.
     */
    public enum UpdateParamMsgType {
        UC_COMPONENT_STATUS_UPDATE
    }
}
