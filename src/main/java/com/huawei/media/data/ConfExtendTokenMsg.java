/*
 * Holds a token message: parseXml reads ucMsgType, ucTokenType, ulUserID, userType and ucResult as
 * ints from tags of the same names; on a failed parse all five keep their earlier values, 0 for a
 * new object.
 */
package com.huawei.media.data;

import com.huawei.mediaaux.data.ConfExtendMsg;

public class ConfExtendTokenMsg extends ConfExtendMsg {
	public int ucMsgType = 0;
	public int ucTokenType = 0;
	public int ulUserID = 0;
	public int userType = 0;
	public int ucResult = 0;

	public int getUcMsgType() {
		return ucMsgType;
	}

	public int getUcTokenType() {
		return ucTokenType;
	}

	public int getUlUserID() {
		return ulUserID;
	}

	public int getUserType() {
		return userType;
	}

	public int getUcResult() {
		return ucResult;
	}
	
    @Override
    public void parseXml(String xml, byte[] binBuf) {
		ConfXmlParser cfp = new ConfXmlParser();
		if (cfp.parser(xml))
		{
			ucMsgType = cfp.getInterByTag("ucMsgType");
			ucTokenType = cfp.getInterByTag("ucTokenType");
			ulUserID = cfp.getInterByTag("ulUserID");
			userType = cfp.getInterByTag("userType");
			ucResult = cfp.getInterByTag("ucResult");
		}
    }


}
