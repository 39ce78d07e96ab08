/*
 * Abstract base for outgoing messages. It holds a serial number, a client message id and a message
 * code; subclasses build the JSON body and report the group id the message belongs to.
 */
package com.huawei.imsdk;

/**
 * message data model class
 */
public abstract class MessageDatamodel {

    public String sno;

    public String clientMsgId;

    public int msgCode = 0;

    public MessageDatamodel() {
        // Until set, sno is "-1" and clientMsgId is "", never null.
        sno = "-1";
        clientMsgId = "";
    }

    public abstract String buildJson();

    public abstract long getGroupId();

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }
}
