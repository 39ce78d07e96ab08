/*
 * Carries one user id, read from the userid tag of an XML extension message; parseXml leaves it
 * unchanged when the XML does not parse.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendAsPrivilegeMsg extends ConfExtendMsg
{
  public long userid=0;
  
  
  public long getUserid() {
	return userid;
}

public void parseXml(String xml, byte[] data)
  {
    ConfXmlParser parser = new ConfXmlParser();
    if (!parser.parser(xml))
      return;
    
    userid = parser.getLongByTag("userid");
  }

}
