/*
 * Holds data sent by a user: parseXml reads the sender id and message type from the fromuserid and
 * msgtype tags and copies binBuf as the payload, all only when the XML parses.
 */
package com.huawei.media.data;

import com.huawei.mediaaux.data.ConfExtendMsg;

public class ConfExtendUserDataMsg extends ConfExtendMsg {

	public long fromuserid = 0;
	public long msgtype = 0;
	public byte userData[] = null;
	public byte[] getUserData() {
		return userData;
	}

	public void setUserData(byte data[])
	{
		// Null leaves the previous payload in place; otherwise the stored array is a copy, so
		// later changes to the caller's buffer do not reach it.
		if (data != null)
		{
			userData = new byte[data.length];
			System.arraycopy(data, 0, userData, 0, data.length);
		}
	}

	/**
	 * @return fromuserid
	 */
	public long getFromuserid() {
		return fromuserid;
	}
	
	public long getMsgtype() {
		return msgtype;
	}

	@Override
	public void parseXml(String xml, byte[] binBuf)
	{
		ConfXmlParser cfp = new ConfXmlParser();
		if (cfp.parser(xml))
		{
			fromuserid = cfp.getLongByTag("fromuserid");
			msgtype = cfp.getLongByTag("msgtype");
			setUserData(binBuf);
		}

	}

}
