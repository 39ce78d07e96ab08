/*
 * Wraps an opaque byte payload: parseXml does not read the XML string and only stores a private
 * copy of the data bytes through setUserData.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendDataMsg extends ConfExtendMsg
{
	public byte[] userData = null;
	public byte[] getUserData() {
		return userData;
	}

	/**
	 * A null argument leaves the previous array untouched; otherwise the bytes are copied, so
	 * later changes to the caller's array do not reach this object.
	 */
	public void setUserData(byte[] userData) {
		if(userData != null)
		{
			this.userData = new byte[userData.length];
			System.arraycopy(userData, 0, this.userData, 0, userData.length);
		}
	}



	@Override
	public void parseXml(String xml,byte[] data)
	{
		ConfXmlParser parser = new ConfXmlParser();
		setUserData(data);
	}
}
