/*
 * Singleton that shows a single confirm dialog about the SIM call state on the current activity
 * and forwards SIM incoming-state changes to one listener. Showing a new dialog dismisses the
 * previous one first, and pressing the dialog's button clears the stored reference.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.app.Dialog;

import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmsdk.R;

public class SimCallStateHelper {

    /**
     * Double-checked lazy singleton; volatile makes the published instance visible to other
     * threads.
     */
    public static volatile SimCallStateHelper mInstance = null;

    public Dialog mSimCallDialog = null;

    public Listener mListener;
    public static SimCallStateHelper getInstance() {
        if (mInstance == null) {
            synchronized (SimCallStateHelper.class) {
                if (mInstance == null) {
                    mInstance = new SimCallStateHelper();
                }
            }
        }
        return mInstance;
    }

    public void showInSimCallDialog() {
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        if (activity != null) {
            // Dismissing first keeps at most one tracked dialog showing.
            dismissInSimCallDialog();
            mSimCallDialog = ConfUI.getiBaseDailogHandle().confirmAlertDialog(Utils.getResContext().getString(R.string.hwmconf_sep_95),
                    false, (dialog, button, which) ->{
                        dialog.dismiss();
                        // Clearing the field lets dismissInSimCallDialog skip a dialog that is
                        // already closed.
                        mSimCallDialog = null;
                    }, activity);


        }
    }

    public void dismissInSimCallDialog() {
        if (mSimCallDialog != null && mSimCallDialog.isShowing()) {
            mSimCallDialog.dismiss();
            mSimCallDialog = null;
        }
    }

    public void notifySimInComingStateChanged() {
        // A single listener is held; setListener replaces it, and this call does nothing if none
        // is set.
        if (mListener != null) {
            mListener.onSimInComingStateChanged();
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onSimInComingStateChanged();
    }
}
