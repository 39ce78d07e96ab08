package com.huawei.hwmchat.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Field;

/**
 * Android 8.0 refuses to create a translucent activity with a fixed orientation; such an activity
 * gets an unspecified orientation before it is created.
 */
public final class ActivityOrientationUtil {
    private static final String TAG = "ActivityOrientationUtil";

    private ActivityOrientationUtil() {
    }

    /**
     * Sets the activity's own info to an unspecified orientation.
     */
    public static void resetOrientationByReflect(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info != null) {
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            HCLog.e(TAG, "resetOrientationByReflect failed: " + e.getClass().getSimpleName());
        }
    }
}
