package com.huawei.media.data;

import com.huawei.mediaaux.data.ConfExtendMsg;

/**
 * Extended message of a screen-share state or channel change (2121, 2126): the action that the
 * sharing side took. If the XML does not parse, action keeps its previous value (0 if never set).
 */
public class ConfExtendAsChannelMsg extends ConfExtendMsg {

    public long action = 0;

    public long getAction() {
        return action;
    }

    @Override
    public void parseXml(String xml, byte[] binBuf) {
        ConfXmlParser cfp = new ConfXmlParser();
        if (cfp.parser(xml)) {
            action = cfp.getLongByTag("action");
        }
    }
}
