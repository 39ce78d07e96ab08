/*
 * Holds a user id read from the userid XML tag; it stays 0 if parsing fails, and binBuf is
 * ignored.
 */
package com.huawei.media.data;

import com.huawei.mediaaux.data.ConfExtendMsg;

public class ConfExtendAsSessionMsg extends ConfExtendMsg {

	public long userid = 0;

    @Override
    public void parseXml(String xml, byte[] binBuf) {
		ConfXmlParser cfp = new ConfXmlParser();
		if (cfp.parser(xml))
		{
			userid = cfp.getLongByTag("userid");
		}
    }

	public long getUserid() {
		return userid;
	}

}
