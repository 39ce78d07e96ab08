/*
 * Process-wide logger that prefixes every tag with TUP_CONF_JAVA_. It routes each line to a
 * registered OnLogPrintUIListener or, while none is set, to the matching android.util.Log level.
 * Conference keeps the instance it obtained when it was constructed.
 */
package com.huawei.mediaaux.data;

import android.util.Log;

public class TupLogUtil {
	public static TupLogUtil instance = null;
	public OnLogPrintUIListener onLogPrintListener = null;

	public static TupLogUtil getInstance() {
		if (instance == null) {
			instance = new TupLogUtil();
		}
		return instance;
	}

	/**
	 * Passing null sends later lines back to logcat.
	 */
	public void setLogPrintListener(OnLogPrintUIListener onLoginListener) {
		this.onLogPrintListener = onLoginListener;
	}

	public void LOG_INFO(String tag, String info) {
		// Example: tag conference becomes TUP_CONF_JAVA_conference.
		tag = "TUP_CONF_JAVA_" + tag;
		if (onLogPrintListener != null) {
			onLogPrintListener.i(tag, info);
		} else {
			Log.i(tag, info);
		}
	}

	public void LOG_DEBUG(String tag, String info) {
		tag = "TUP_CONF_JAVA_" + tag;
		if (onLogPrintListener != null) {
			onLogPrintListener.d(tag, info);
		} else {
			Log.d(tag, info);
		}
	}

	public void LOG_WARN(String tag, String info) {
		tag = "TUP_CONF_JAVA_" + tag;
		if (onLogPrintListener != null) {
			onLogPrintListener.w(tag, info);
		} else {
			Log.w(tag, info);
		}
	}

	public void LOG_ERROR(String tag, String info) {
		tag = "TUP_CONF_JAVA_" + tag;
		if (onLogPrintListener != null) {
			onLogPrintListener.e(tag, info);
		} else {
			Log.e(tag, info);
		}
	}

}
