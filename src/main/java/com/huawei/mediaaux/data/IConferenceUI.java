package com.huawei.mediaaux.data;

/**
 * Receives a conference message together with its extended message.
 */
public interface IConferenceUI {
	public void confMsgNotify(ConfMsg confMsg, ConfExtendMsg mConfExtendMsg);
}
