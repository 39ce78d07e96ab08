/*
 * Decodes a screen size from an XML extension message, reading the width from the cx tag and the
 * height from the cy tag. Both values stay unchanged, zero on a new object, if parsing fails.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendAsScreenSizeMsg extends ConfExtendMsg
{
  public int screenWidth = 0;
  public int screenHeight = 0;

 
  public int getScreenWidth() {
	return screenWidth;
}

public int getScreenHeight() {
	return screenHeight;
}

public void parseXml(String xml, byte[] data)
  {
    ConfXmlParser parser = new ConfXmlParser();
    if (!parser.parser(xml))
      return;

    screenWidth = parser.getInterByTag("cx");
    screenHeight = parser.getInterByTag("cy");
  }

}
