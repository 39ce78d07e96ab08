/*
 * Carries one chat message: a numeric id, sender identity fields, channel, content type and text,
 * options, server send time and a client-side id. Each setter writes one public field and returns
 * this, so a message can be assembled by chaining. There is no constructor logic, no validation
 * and no link between contentType and content. Unset strings and references stay null, and the two
 * long fields stay 0.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ChatMessageType;

public class ConfMessageInfo {
    /**
     * A long, distinct from the String clientMsgId. The two ids are stored independently, and
     * neither is checked for uniqueness.
     */
    public long msgId;

    public String senderUserUuid;

    public String senderName;

    /**
     * The two alias fields and senderName are separate strings, and none is filled in from another
     * when absent.
     */
    public String senderAliasCN;

    public String senderAliasEN;

    public String senderUserAgent;

    public String channelId;

    public ChatMessageType contentType;

    /**
     * Stored unchanged whatever contentType says, and nothing here parses or checks the text
     * against the type.
     */
    public String content;

    /**
     * Kept by reference without copying, and null when no options were set.
     */
    public MessageOptions options;

    /**
     * A long with no unit enforced here. A value of 0 means either the setter was never called or
     * it was given 0.
     */
    public long serverSendTime;

    public String clientMsgId;

    public ConfMessageInfo setMsgId(long msgId) {
        this.msgId = msgId;
        return this;
    }

    public long getMsgId() {
        return msgId;
    }

    public ConfMessageInfo setSenderUserUuid(String senderUserUuid) {
        this.senderUserUuid = senderUserUuid;
        return this;
    }

    public String getSenderUserUuid() {
        return senderUserUuid;
    }

    public ConfMessageInfo setSenderName(String senderName) {
        this.senderName = senderName;
        return this;
    }

    public String getSenderName() {
        return senderName;
    }

    public ConfMessageInfo setSenderAliasCN(String senderAliasCN) {
        this.senderAliasCN = senderAliasCN;
        return this;
    }

    public String getSenderAliasCN() {
        return senderAliasCN;
    }

    public ConfMessageInfo setSenderAliasEN(String senderAliasEN) {
        this.senderAliasEN = senderAliasEN;
        return this;
    }

    public String getSenderAliasEN() {
        return senderAliasEN;
    }

    public ConfMessageInfo setSenderUserAgent(String senderUserAgent) {
        this.senderUserAgent = senderUserAgent;
        return this;
    }

    public String getSenderUserAgent() {
        return senderUserAgent;
    }

    public ConfMessageInfo setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public ConfMessageInfo setContentType(ChatMessageType contentType) {
        this.contentType = contentType;
        return this;
    }

    public ChatMessageType getContentType() {
        return contentType;
    }

    public ConfMessageInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ConfMessageInfo setOptions(MessageOptions options) {
        this.options = options;
        return this;
    }

    public MessageOptions getOptions() {
        return options;
    }

    public ConfMessageInfo setServerSendTime(long serverSendTime) {
        this.serverSendTime = serverSendTime;
        return this;
    }

    public long getServerSendTime() {
        return serverSendTime;
    }

    public ConfMessageInfo setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
        return this;
    }

    public String getClientMsgId() {
        return clientMsgId;
    }
}
