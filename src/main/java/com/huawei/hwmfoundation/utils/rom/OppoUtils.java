/*
 * Checks and requests the floating-window permission on ColorOS. The check delegates to
 * MeizuUtils.checkOp with op 24. The request launches the vendor's float-window list screen, and
 * if that launch throws, it opens the system overlay settings instead.
 */
package com.huawei.hwmfoundation.utils.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.huawei.hwmlogger.HCLog;

/**
 * Floating-window permission on ColorOS.
 */
public class OppoUtils {
    public static final String TAG = "OppoUtils";

    public static boolean checkFloatWindowPermission(Context context) {
        return MeizuUtils.checkOp(context, 24);
    }

    /**
     * Opens ColorOS's floating-window settings, else the system overlay settings.
     */
    public static void applyOppoPermission(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            // NEW_TASK is needed because the context need not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
            context.startActivity(intent);
        } catch (Exception e) {
            HCLog.e(TAG, " applyOppoPermission vendor page failed ");
            RomPermission.openOverlaySettings(context);
        }
    }
}
