/*
 * Dialog whose show and dismiss do nothing except log an error when the wrapped base context is
 * null, or is an Activity that is finishing or destroyed. dismissDirectly skips these checks. The
 * class also stores a DialogUsageType value with a getter and setter.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.huawei.hwmlogger.HCLog;

public class ShowInterceptDialog extends Dialog {
    public static final String TAG = "ShowInterceptDialog";

    public DialogUsageType dialogUsageType;

    public ShowInterceptDialog(Context context) {
        super(context);
    }

    public ShowInterceptDialog(Context context, int theme) {
        super(context, theme);
    }

    public ShowInterceptDialog(Context context, boolean cancelable,
                               DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Skips the context checks in dismiss and also any dismiss override in subclasses. For
     * BaseDialog this means a running countdown is not cancelled.
     */
    public void dismissDirectly() {
        super.dismiss();
    }

    @Override
    public void show() {
        // A Dialog's getContext() is a ContextThemeWrapper, and its base context is the context
        // passed to the constructor.
        Context context = ((ContextWrapper) getContext()).getBaseContext();
        if (context == null) {
            HCLog.e(TAG, "base context is null while showing.");
            return;
        }

        // A base context that is not an Activity, such as an application context, passes straight
        // through to super.show.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                HCLog.e(TAG, "activity not exists while showing. activity:" + activity.getLocalClassName());
                return;
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Same guard as show: on a null context or a finishing or destroyed activity, the dismiss
        // is dropped after logging.
        Context context = ((ContextWrapper) getContext()).getBaseContext();
        if (context == null) {
            HCLog.e(TAG, "base context is null while dismiss.");
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                HCLog.e(TAG, "activity not exists while dismiss. activity:" + activity.getLocalClassName());
                return;
            }
        }
        super.dismiss();
    }

    public DialogUsageType getDialogUsageType() {
        return dialogUsageType;
    }

    public void setDialogUsageType(DialogUsageType dialogUsageType) {
        this.dialogUsageType = dialogUsageType;
    }
}
