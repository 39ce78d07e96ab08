package com.huawei.media.data;

import com.huawei.mediaaux.data.ConfExtendMsg;

/**
 * Extended message of a shared document added or removed (2801, 2802). The document and the user
 * come with the message's parameters and are set before parsing; the XML payload carries nothing
 * more that is read.
 */
public class ConfExtendDsDocInfoMsg extends ConfExtendMsg {

    public long docId = 0;
    public long userId = 0;

    public long getDocId() {
        return docId;
    }

    public void setDocId(long docId) {
        this.docId = docId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void parseXml(String xml, byte[] binBuf) {
        // Nothing to read beyond the parameters set by the caller.
    }
}
