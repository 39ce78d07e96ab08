package com.huawei.hwmconf.sdk.model.im.model

import com.huawei.hwmsdk.model.result.QueryChatMessageInfo

/**
 * 会议消息
 */
class HWMQueryChatMsgInfo : QueryChatMessageInfo() {

}
