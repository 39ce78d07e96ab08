/*
 * Holds a fixed set of numeric properties decoded from an XML extension message: a property type,
 * nine long parameters and one double. parseXml fills each field from the tag of the same name
 * through ConfXmlParser, and the getters return the stored values. If the XML does not parse,
 * every field keeps its previous value, which is zero on a new object.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendAsParamMsg extends ConfExtendMsg
{
  public long ulPorpType = 0;
  public long ulParam1= 0;
  public long ulParam2= 0;   
  public long ulParam3= 0;   
  public long ulParam4= 0;   
  public long ulParam5= 0;   
  public long ulParam6= 0;   
  public long ulParam7= 0;   
  public long ulParam8= 0;   
  public long ulParam9= 0;   
  public double	lfParam1= 0;


public long getUlPorpType() {
	return ulPorpType;
}


public long getUlParam1() {
	return ulParam1;
}


public long getUlParam2() {
	return ulParam2;
}


public long getUlParam3() {
	return ulParam3;
}


public long getUlParam4() {
	return ulParam4;
}


public long getUlParam5() {
	return ulParam5;
}


public long getUlParam6() {
	return ulParam6;
}


public long getUlParam7() {
	return ulParam7;
}


public long getUlParam8() {
	return ulParam8;
}


public long getUlParam9() {
	return ulParam9;
}


public double getLfParam1() {
	return lfParam1;
}


public void parseXml(String xml, byte[] data)
  {
    ConfXmlParser parser = new ConfXmlParser();
    if (!parser.parser(xml))
      return;    

    ulPorpType = parser.getLongByTag("ulPorpType");
    ulParam1 = parser.getLongByTag("ulParam1");
    ulParam2 = parser.getLongByTag("ulParam2");
    ulParam3 = parser.getLongByTag("ulParam3");
    ulParam4 = parser.getLongByTag("ulParam4");
    ulParam5 = parser.getLongByTag("ulParam5");
    ulParam6 = parser.getLongByTag("ulParam6");
    // This tag is read as a float and then cast, so a fractional value is cut toward zero (2.7
    // becomes 2), and float precision applies before the cast.
    ulParam7 = (long)parser.getFloatByTag("ulParam7");
    ulParam8 = parser.getLongByTag("ulParam8");
    ulParam9 = parser.getLongByTag("ulParam9");
    lfParam1 = parser.getDoubleByTag("lfParam1");
  }
}
