/*
 * Stores the text of the max_voice_speak_uses tag as a string, with no numeric conversion; the
 * value stays null until a parse succeeds.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendMaxVoiceMsg extends ConfExtendMsg
{
  public String maxVoiceUsers;
  
  public String getMaxVoiceUsers() {
	return maxVoiceUsers;
}

public void parseXml(String xml, byte[] data)
  {
    ConfXmlParser parser = new ConfXmlParser();
    if (!parser.parser(xml))
      return;
    maxVoiceUsers = parser.getStringByTag("max_voice_speak_uses");
  }
}
