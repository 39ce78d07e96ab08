/*
 * Decodes a token message from XML: message type, token type, user id, user type and a result
 * code. Each is read as an int from the tag of the same name. All five fields keep their previous
 * values, zero on a new object, when the XML fails to parse.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendTokenMsg extends ConfExtendMsg
{
  public int ucMsgType = 0;
  public int ucTokenType = 0;
  public int ulUserID = 0;
  public int userType = 0;
  public int ucResult = 0;

  public int getUcMsgType()
  {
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

  public void parseXml(String xml, byte[] data)
  {
    ConfXmlParser parser = new ConfXmlParser();
    if (!parser.parser(xml))
      return;

    ucMsgType = parser.getInterByTag("ucMsgType");
    ucTokenType = parser.getInterByTag("ucTokenType");
    ulUserID = parser.getInterByTag("ulUserID");
    userType = parser.getInterByTag("userType");
    ucResult = parser.getInterByTag("ucResult");
  }
}
