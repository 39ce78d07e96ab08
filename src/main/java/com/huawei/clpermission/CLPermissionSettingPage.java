package com.huawei.clpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.huawei.hwmlogger.HCLog;

/**
 * The system page where the user grants this app's permissions by hand.
 */
public final class CLPermissionSettingPage {
    public static final int REQUEST_CODE = 0x1110;

    private CLPermissionSettingPage() {
    }

    /**
     * Opens the app's details in the system settings; with startForResult from an activity, the
     * activity gets REQUEST_CODE back when the user returns.
     */
    public static void start(Context context, boolean startForResult) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.getPackageName(), null));
        try {
            if (startForResult && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (RuntimeException e) {
            HCLog.e(CLEasyPermission.TAG, "open permission settings failed: " + e);
        }
    }
}
