/*
 * Holds a track log entry: parseXml reads only trackid from the track_id tag and ignores binBuf,
 * while the log bytes are set separately through setMsgInfo.
 */
package com.huawei.media.data;

import com.huawei.mediaaux.data.ConfExtendMsg;

public class ConfExtendTrackLogMsg extends ConfExtendMsg {
	public byte[] tracklog = null;
	public int trackid = 0;

	/**
	 * @return trackid
	 */
	public int getTrackID() {
		return trackid;
	}

	public byte[] getMsgInfo() {
		return tracklog;
	}

	public void setMsgInfo(byte[] info) {
		// Keeps the caller's array itself, not a copy, so later changes by the caller show through
		// getMsgInfo.
		this.tracklog = info;
	}

	/* (non-Javadoc)
	 * @see com.huawei.media.data.ConfExtendMsg#parseXml(java.lang.String, byte[])
	 */
	@Override
	public void parseXml(String xml, byte[] binBuf) {
		ConfXmlParser cfp = new ConfXmlParser();
		if (cfp.parser(xml))
		{
			trackid = cfp.getInterByTag("track_id");
		}
	}

}
