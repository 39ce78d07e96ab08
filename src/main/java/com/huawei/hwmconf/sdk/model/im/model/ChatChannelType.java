package com.huawei.hwmconf.sdk.model.im.model;

/**
 * Which chat service a meeting chat message came through.
 */
public enum ChatChannelType {
    IM_CHANNEL,
    RTM_CHANNEL,
    CIM_CHANNEL
}
