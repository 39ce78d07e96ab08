/*
 * Holds a chat channel's identifier, message counters and broadcast flag.
 */
package com.huawei.hwmconf.sdk.model.im.model

class GroupInfo (val channelId: String) {
    var recvMsgNum = 0
    var sendMsgNum = 0
    var isBroadcastChannel: Boolean = false
}
