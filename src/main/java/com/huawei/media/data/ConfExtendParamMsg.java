/*
 * Holds a named parameter: parseXml reads the name from the confparamname tag and copies binBuf as
 * the parameter data, both only when the XML parses.
 */
package com.huawei.media.data;

import com.huawei.mediaaux.data.ConfExtendMsg;

public class ConfExtendParamMsg extends ConfExtendMsg {

	public String paramName = null;
	public byte[] paramData = null;

	public String getParamName() {
		return paramName;
	}

	public byte[] getParamData() {
		return paramData;
	}

	public void setParamData(byte[] data)
	{
		// A null or zero-length array leaves paramData unchanged, so a new object given an empty
		// buffer still returns null from getParamData.
		if (data != null && data.length != 0 )
		{
			paramData = new byte[data.length];
			System.arraycopy(data, 0, paramData, 0, data.length);
		}
	}
	
	public static final String PROPERTY_NAME = "confparamname";

	/* (non-Javadoc)
	 * @see com.huawei.media.data.ConfExtendMsg#parseXml(java.lang.String, byte[])
	 */
	@Override
	public void parseXml(String xml, byte[] binBuf) {
		ConfXmlParser cfp = new ConfXmlParser();
		if (cfp.parser(xml))
		{
		    paramName = cfp.getStringByTag(PROPERTY_NAME);
		    
		    setParamData(binBuf);
		}
	}


}
