/*
 * Holds a screen size parsed from XML: parseXml reads the width from the cx tag and the height
 * from the cy tag; both stay 0 until a parse succeeds, and binBuf is ignored.
 */
package com.huawei.media.data;

import com.huawei.mediaaux.data.ConfExtendMsg;

public class ConfExtendAsScreenSizeMsg extends ConfExtendMsg {
	public int screenWidth;
	public int screenHeight;
	//构造方法
	public ConfExtendAsScreenSizeMsg() {
		screenWidth = 0;
		screenHeight = 0;
	}
	
	
	public int getScreenWidth() {
		return screenWidth;
	}
	
	
	public int getScreenHeight() {
		return screenHeight;
	}
	
	
	/* (non-Javadoc)
	 * @see com.huawei.media.data.ConfExtendMsg#parseXml(java.lang.String, byte[])
	 */
	@Override
	public void parseXml(String xml, byte[] binBuf) {
		ConfXmlParser cfp = new ConfXmlParser();
		if (cfp.parser(xml))
		{
			screenWidth = cfp.getInterByTag("cx");
			screenHeight = cfp.getInterByTag("cy");
		}

	}
}
