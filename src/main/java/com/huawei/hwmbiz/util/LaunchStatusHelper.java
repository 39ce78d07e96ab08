/*
 * Keeps a static flag that is false until setNormalLaunch(true) is called;
 * returnToHomeIfNotNormalLaunch routes to the home page with clear-top while it is still false.
 */
package com.huawei.hwmbiz.util;

import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;

/**
 * 冷启动是否正常启动的标志位
 */
public class LaunchStatusHelper {

    public static final String TAG = "LaunchStatusHelper";

    public static boolean sNormalLaunch = false;

    public static boolean isNormalLaunch() {
        return sNormalLaunch;
    }

    public static boolean notNormalLaunch() {
        return !isNormalLaunch();
    }

    /**
     * The Boolean argument is unboxed, so passing null throws NullPointerException.
     */
    public static void setNormalLaunch(Boolean normalLaunch) {
        LaunchStatusHelper.sNormalLaunch = normalLaunch;
    }

    public static void returnToHomeIfNotNormalLaunch() {
        HCLog.i(TAG, " returnToHomeIfNotNormalLaunch normalLaunch : " + sNormalLaunch);
        if (notNormalLaunch()) {
            Router.openUrlClearTop("cloudlink://hwmeeting/homePage?flag=clearTop");
        }

    }
}
