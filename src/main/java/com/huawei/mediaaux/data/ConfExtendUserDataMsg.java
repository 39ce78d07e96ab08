/*
 * Decodes a user-data message: the sender id and message type come from the fromuserid and msgtype
 * tags, and the byte payload is copied in through setUserData. If the XML fails to parse, the
 * method returns before any field or the payload is updated.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendUserDataMsg extends ConfExtendMsg
{
  public long fromuserid = 0;
  public long msgtype = 0;
  public byte[] userData = null;

  public byte[] getUserData() {
    return userData;
  }

  /**
   * Null keeps the previous payload. Any other input is copied into a fresh array, so the caller
   * can reuse its buffer.
   */
  public void setUserData(byte[] userData) {
    if (userData != null){
      this.userData = new byte[userData.length];
      System.arraycopy(userData, 0, this.userData, 0, userData.length);
    }
  }

  public long getFromuserid() {
    return fromuserid;
  }

  public long getMsgtype() {
    return msgtype;
  }

  public void parseXml(String xml, byte[] data)
  {
    ConfXmlParser parser = new ConfXmlParser();
    if (!parser.parser(xml))
      return;

    fromuserid = parser.getLongByTag("fromuserid");
    msgtype = parser.getLongByTag("msgtype");
    setUserData(data);
  }
}
