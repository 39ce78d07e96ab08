/*
 * Wraps a channel RTM query for sending. buildJson serializes only the wrapped
 * QueryChannelRtmMessage with default Gson settings, leaving out the base fields. getGroupId
 * returns its channelId, or 0 when no query is set.
 */
package com.huawei.imsdk;

import com.google.gson.Gson;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessage;

/**
 * query rtm message data model class
 */
public class QueryRtmMsgDataModel extends MessageDatamodel {
    public QueryChannelRtmMessage queryChannelRtmMessage;

    public QueryRtmMsgDataModel() {
        queryChannelRtmMessage = new QueryChannelRtmMessage();
        // The message code is copied once here, so swapping the query through the setter does not
        // update msgCode.
        setMsgCode(queryChannelRtmMessage.getMsgCode());
    }

    public QueryChannelRtmMessage getQueryChannelRtmMessage() {
        return queryChannelRtmMessage;
    }

    public void setQueryChannelRtmMessage(QueryChannelRtmMessage queryChannelRtmMessage) {
        this.queryChannelRtmMessage = queryChannelRtmMessage;
    }

    @Override
    public String buildJson() {
        Gson gson;
        gson = new Gson();
        return gson.toJson(this.queryChannelRtmMessage);
    }

    @Override
    public long getGroupId() {
        if (queryChannelRtmMessage == null) {
            return 0;
        } else {
            return queryChannelRtmMessage.channelId;
        }
    }
}
