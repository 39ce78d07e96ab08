package com.huawei.hwmfoundation.utils.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.huawei.hwmlogger.HCLog;

/**
 * Floating-window permission on the phone maker's own ROM.
 */
public class HuaweiUtils {
    public static final String TAG = "HuaweiUtils";

    /**
     * Whether the app may draw over other apps (app op 24, SYSTEM_ALERT_WINDOW).
     */
    public static boolean checkFloatWindowPermission(Context context) {
        return MeizuUtils.checkOp(context, 24);
    }

    /**
     * Opens the ROM's floating-window settings, else the system overlay settings of this app.
     */
    public static void applyPermission(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
            context.startActivity(intent);
        } catch (Exception e) {
            HCLog.e(TAG, " applyPermission vendor page failed ");
            RomPermission.openOverlaySettings(context);
        }
    }
}
