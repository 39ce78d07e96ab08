/*
 * Reads a single integer from the type tag of an XML extension message; type keeps its previous
 * value, zero on a new object, if parsing fails.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendComLoadMsg extends ConfExtendMsg
{
    public int type;
         public int getType() {
		return type;
	}
              
    
    public void parseXml(String xml, byte[] data)
    {
        ConfXmlParser parser = new ConfXmlParser();
        if(!parser.parser(xml))
            return;
        type = parser.getInterByTag("type");
    }
}
