/*
 * Holds a property message parsed from XML: parseXml reads a property type, nine long parameters
 * and one double from tags named like the fields, and the getters return them. Nothing is read
 * when parsing fails, so every field keeps its earlier value, 0 for a new object, and binBuf is
 * ignored.
 */
package com.huawei.media.data;

import com.huawei.mediaaux.data.ConfExtendMsg;

public class ConfExtendAsParamMsg extends ConfExtendMsg {

	public long ulPorpType = 0;
	public long ulParam1 = 0;
	public long ulParam2 = 0;
	public long ulParam3 = 0;
	public long ulParam4 = 0;
	public long ulParam5 = 0;
	public long ulParam6 = 0;
	public long ulParam7 = 0;
	public long ulParam8 = 0;
	public long ulParam9 = 0;
	public double lfParam1 = 0;

	/**
	 * @return ulPorpType
	 */
	public long getUlPorpType() {
		return ulPorpType;
	}
	/**
	 * @return ulParam1
	 */
	public long getUlParam1() {
		return ulParam1;
	}
	/**
	 * @return ulParam2
	 */
	public long getUlParam2() {
		return ulParam2;
	}
	/**
	 * @return ulParam3
	 */
	public long getUlParam3() {
		return ulParam3;
	}
	/**
	 * @return ulParam4
	 */
	public long getUlParam4() {
		return ulParam4;
	}
	/**
	 * @return ulParam5
	 */
	public long getUlParam5() {
		return ulParam5;
	}
	/**
	 * @return ulParam6
	 */
	public long getUlParam6() {
		return ulParam6;
	}
	/**
	 * @return ulParam7
	 */
	public long getUlParam7() {
		return ulParam7;
	}
	/**
	 * @return ulParam8
	 */
	public long getUlParam8() {
		return ulParam8;
	}
	/**
	 * @return ulParam9
	 */
	public long getUlParam9() {
		return ulParam9;
	}
	/**
	 * @return lfParam1
	 */
	public double getLfParam1() {
		return lfParam1;
	}
	/* (non-Javadoc)
	 * @see com.huawei.media.data.ConfExtendMsg#parseXml(java.lang.String, byte[])
	 */
	@Override
	public void parseXml(String xml, byte[] binBuf) {
		ConfXmlParser cfp = new ConfXmlParser();
		if (cfp.parser(xml))
		{
			ulPorpType = cfp.getLongByTag("ulPorpType");
			ulParam1   = cfp.getLongByTag("ulParam1");
			ulParam2   = cfp.getLongByTag("ulParam2");
			ulParam3   = cfp.getLongByTag("ulParam3");
			ulParam4   = cfp.getLongByTag("ulParam4");
			ulParam5   = cfp.getLongByTag("ulParam5");
			ulParam6   = cfp.getLongByTag("ulParam6");
			// This tag is read as a float and cast to long, which truncates toward zero: 2.9 gives
			// 2 and -2.9 gives -2; a float also cannot hold every integer above 16777216, so
			// 16777217 would arrive as 16777216.
			ulParam7   = (long)cfp.getFloatByTag("ulParam7");
			ulParam8   = cfp.getLongByTag("ulParam8");
			ulParam9   = cfp.getLongByTag("ulParam9");
			// The only floating-point value, read as a double.
			lfParam1   = cfp.getDoubleByTag("lfParam1");
		}
	}

}
