/*
 * Listener that Conference.pingcallback forwards each ping result to, with the arguments in the
 * same order.
 */
package com.huawei.mediaaux.data;

public interface PingCallback {
	public void pingMsgNotify(int userid, String dstnet, int type,
			int mresult, int dwRespondTime, int svr_status);
}
