package com.huawei.cloudlink.applicationdi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;

/**
 * Feeds the app's activity lifecycle to HCActivityManager, which answers which activity is current
 * (the meeting jobs read it to show and close their screens).
 */
public class ActivityLifecycleHandle implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        HCActivityManager.getInstance().onActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        HCActivityManager.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        HCActivityManager.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        HCActivityManager.getInstance().onActivityDestroyed(activity);
    }
}
