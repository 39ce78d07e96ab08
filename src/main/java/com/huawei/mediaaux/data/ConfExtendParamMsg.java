/*
 * Pairs a parameter name, read from the confparamname tag, with a copy of the byte payload that
 * comes with it. parseXml reads the name first and copies the data second, and does neither when
 * the XML does not parse.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendParamMsg extends ConfExtendMsg
{
  /**
   * Holds the same text as the tag that parseXml reads for the name.
   */
  public static final String PROPERTY_NAME = "confparamname";
  public String paramName = null;
  public byte[] paramData = null;
	
  
  public String getParamName() {
	return paramName;
}



public byte[] getParamData() {
	return paramData;
}



/**
 * Null or empty input leaves paramData as it was, so an earlier payload survives a message that
 * carries no bytes.
 */
public void setParamData(byte[] paramData) {
	if((paramData == null)||(paramData.length == 0))
	{
		// nothing to copy
	}
	else
	{
		this.paramData = new byte[paramData.length];
		System.arraycopy(paramData,0,this.paramData,0,paramData.length);
	}
}



public void parseXml(String xml, byte[] data)
  {
    ConfXmlParser parser = new ConfXmlParser();
    if (!parser.parser(xml))
      return;

    paramName = parser.getStringByTag("confparamname");
    setParamData(data);
  }

}
