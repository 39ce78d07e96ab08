/*
 * Carries only binary data: parseXml ignores the XML and stores a copy of binBuf, which
 * getUserData returns.
 */
package com.huawei.media.data;

import com.huawei.mediaaux.data.ConfExtendMsg;

public class ConfExtendDataMsg extends ConfExtendMsg {

	public byte userData[] = null;
	public byte[] getUserData() {
		return userData;
	}

	public void setUserData(byte data[])
	{
		// A null array leaves the previous data in place; an empty array is copied as an empty
		// array, unlike ConfExtendParamMsg.
		if (data != null)
		{
			userData = new byte[data.length];
			System.arraycopy(data, 0, userData, 0, data.length);
		}
	}

	@Override
	public void parseXml(String xml, byte[] binBuf) {
		ConfXmlParser cfp = new ConfXmlParser();
		setUserData(binBuf);
	}

}
