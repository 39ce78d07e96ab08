/*
 * Decodes codec capability values from an XML extension message: an encoder version type, maximum
 * encode and decode bit rates, and a flag with a second pair of encode and decode bit rates. Only
 * the first three values have getters; the other three are reached through the public fields.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendDataCapabilityMsg extends ConfExtendMsg
{
  public int encodeVerType = 0;

  public int maxEncodeBitRate = 0;

  public int maxDecodeBitRate = 0;

  public int enableDetectHigh = 0;

  public int detectHighEncodeBitRate = 0;

  public int detectHighDecodeBitRate = 0;

  public int getEncodeVerType()
  {
    return this.encodeVerType;
  }

  public int getMaxBitRate()
  {
    return this.maxEncodeBitRate;
  }

  public int getMaxDeocdeBitRate()
  {
    return this.maxDecodeBitRate;
  }

  public void parseXml(String xml, byte[] data)
  {
    ConfXmlParser parser = new ConfXmlParser();
    if (!parser.parser(xml))
      return;

    // Each tag carries a ul prefix and can differ from its field name, so ulMaxBitRate fills
    // maxEncodeBitRate. No field changes when the XML fails to parse.
    this.encodeVerType = parser.getInterByTag("ulEncodeVerType");
    this.maxEncodeBitRate = parser.getInterByTag("ulMaxBitRate");
    this.maxDecodeBitRate = parser.getInterByTag("ulMaxDecodeBitRate");
    this.enableDetectHigh = parser.getInterByTag("ulEnableDetectHigh");
    this.detectHighEncodeBitRate = parser.getInterByTag("ulDetectHighEncodeBitRate");
    this.detectHighDecodeBitRate = parser.getInterByTag("ulDetectHighDecodeBitRate");
  }
}
