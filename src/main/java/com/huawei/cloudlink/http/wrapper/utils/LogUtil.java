package com.huawei.cloudlink.http.wrapper.utils;

import com.huawei.cloudlink.http.wrapper.param.Param;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

/**
 * Request logging of the HTTP wrapper; in debug mode each request's method and (masked) address
 * is written to the log.
 */
public final class LogUtil {
    public static final String TAG = "HWMHttp";

    public static volatile boolean isDebug = false;

    private LogUtil() {
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void log(Param<?> param) {
        if (isDebug && param != null) {
            HCLog.i(TAG, param.getMethod() + " " + StringUtil.maskUrl(param.getUrl()));
        }
    }
}
