/*
 * Base type for the extension message classes, each of which decodes its own fields from an XML
 * string and an optional byte payload in parseXml.
 */
package com.huawei.mediaaux.data;

public abstract class ConfExtendMsg
{
  public abstract void parseXml(String xml, byte[] paramArrayOfByte);
}
