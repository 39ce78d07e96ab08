/*
 * Keeps one process-wide Application in a static field, set by init or setApplication and read by
 * getApp, and picks a Context for resources: the current activity when there is one, else that
 * application.
 */
package com.huawei.hwmconf.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

public final class Utils {

    public static final String TAG = Utils.class.getSimpleName();

    public static Application sApplication;

    public Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        // A null context is logged and leaves any earlier application in place.
        if (context == null) {
            HCLog.e(TAG, "context is null");
            return;
        }
        // Only the application context is stored, never the passed context itself.
        sApplication = (Application)context.getApplicationContext();
    }

    public static Application getApp() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Context getResContext() {
        Activity curActivity = HCActivityManager.getInstance().getCurActivity();
        if (null != curActivity) {
            return curActivity;
        } else {
            return getApp();
        }
    }
}
