/*
 * Decodes an audio-share type and a user id from the audioshare_type and user_id tags of an XML
 * extension message. The tags differ from the field names, and both fields keep their prior values
 * when parsing fails.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendAudioShareParamMsg extends ConfExtendMsg
{
  public int ucAudioShareType = 0;
  public int ulUserID = 0;

  public int getAudioShareType()
  {
    return ucAudioShareType;
  }

  public int getUlUserID()
  {
    return ulUserID;
  }

  public void parseXml(String xml, byte[] data)
  {
    ConfXmlParser parser = new ConfXmlParser();
    if (!parser.parser(xml))
      return;

    ucAudioShareType = parser.getInterByTag("audioshare_type");
    ulUserID = parser.getInterByTag("user_id");
  }
}
