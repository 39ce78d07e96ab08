/*
 * Listener that Conference.multicallback hands each message for its registered id.
 */
package com.huawei.mediaaux.data;

public interface IConfCallback {
	public void confMsgNotify(int msgId, int confId, long msgTxt,
			String serviceInfo, byte[] msgInfo);
}
