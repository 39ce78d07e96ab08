/*
 * Switches the soft input mode of an activity's window. The activity is held through a weak
 * reference so this helper does not keep it alive. Once the activity is gone, getWindow returns
 * null and both setters do nothing.
 */
package com.huawei.hwmchat.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * 输入法模式
 */
public class SoftBoardModeC {
    public static final int RESIZE = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    public static final int PAN = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    /**
     * The unspecified state and unspecified adjust constants are zero. So RESIZE | HIDDEN means a
     * hidden state with resize adjustment, and PAN | HIDDEN means a hidden state with pan.
     */
    public static final int HIDDEN = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED;

    public WeakReference<Activity> activityWeakReference;

    public SoftBoardModeC(Activity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    public final Window getWindow() {
        Activity activity = this.activityWeakReference == null ? null : this.activityWeakReference.get();
        return activity != null ? activity.getWindow() : null;
    }

    public void setResizeHidden() {
        if (getWindow() != null) {
            getWindow().setSoftInputMode(RESIZE | HIDDEN);
        }
    }

    public void setPanHidden() {
        if (getWindow() != null) {
            getWindow().setSoftInputMode(PAN | HIDDEN);
        }
    }
}
