/*
 * Carries the user id from the userid tag of an XML extension message; a failed parse leaves the
 * previous value in place.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendAsSessionMsg extends ConfExtendMsg
{
    public long userid = 0;
	@Override
	public void parseXml(String xml,byte[] data)
	{
		ConfXmlParser parser = new ConfXmlParser();
		if(!parser.parser(xml))
			return;
		userid=parser.getLongByTag("userid");
	}
	
	public long getUserid()
	{
		return userid;
	}
}
