/*
 * Holds a mouse message parsed from XML: parseXml reads the msgtype, wparam and lparam tags into
 * the matching fields, which the getters return. binBuf is ignored, and if the XML fails to parse
 * the fields keep their earlier values, 0 for a new object.
 */
package com.huawei.media.data;

import com.huawei.mediaaux.data.ConfExtendMsg;

public class ConfExtendAsMouseMsg extends ConfExtendMsg {

	public long msgtype = 0;
	public long wparam = 0;
	public long lparam = 0;
	/**
	 * @return msgtype
	 */
	public long getMsgtype() {
		return msgtype;
	}
	/**
	 * @return wparam
	 */
	public long getWparam() {
		return wparam;
	}
	/**
	 * @return lparam
	 */
	public long getLparam() {
		return lparam;
	}
	
	/* (non-Javadoc)
	 * @see com.huawei.media.data.ConfExtendMsg#parseXml(java.lang.String, byte[])
	 */
	@Override
	public void parseXml(String xml, byte[] binBuf)
	{
		ConfXmlParser cfp = new ConfXmlParser();
		if (cfp.parser(xml))
		{
			msgtype = cfp.getLongByTag("msgtype");
			wparam = cfp.getLongByTag("wparam");
			lparam = cfp.getLongByTag("lparam");
		}

	}

}
