/*
 * Receiver for a ConfMsg paired with a ConfExtendMsg.
 */
package com.huawei.mediaaux.data;

import com.huawei.media.data.ConfMsg;

public interface IConferenceUI {
	public void confMsgNotify(ConfMsg confMsg, ConfExtendMsg mConfExtendMsg);
}
