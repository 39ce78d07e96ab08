/*
 * Carries a track id read from the track_id tag, plus a log byte array that parseXml never touches
 * and that is set only through setMsgInfo.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfXmlParser;

public class ConfExtendTrackLogMsg extends ConfExtendMsg
{
	public byte[] tracklog = null;
	public int trackid = 0;
	
	public int getTrackID() {
		return trackid;
	}

	public byte[] getMsgInfo() {
		return tracklog;
	}

	/**
	 * Stores the caller's array itself rather than a copy, so later changes to that array show
	 * through getMsgInfo.
	 */
	public void setMsgInfo(byte[] msgInfo) {
		tracklog = msgInfo;
	}

	@Override
	public void parseXml(String xml,byte[] data)
	{
		ConfXmlParser parser = new ConfXmlParser();
		if(!parser.parser(xml))
			return;
		
		trackid=parser.getInterByTag("track_id");
	}
}
