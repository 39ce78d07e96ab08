package com.huawei.hwmfoundation.utils.rom;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.huawei.hwmlogger.HCLog;

/**
 * Floating-window and pop-up front camera permissions on vivo's ROM, read from its permission
 * manager.
 */
public class VivoUtils {
    public static final String TAG = "VivoUtils";

    public static final Uri FLOAT_WINDOW_URI =
        Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");

    public static final Uri POP_CAMERA_URI =
        Uri.parse("content://com.vivo.permissionmanager.provider.permission/pop_camera_control");

    /**
     * vivo phones from Android 9 on, where the front camera pops up under the permission manager's
     * control.
     */
    public static boolean isPopFrontCamPhone() {
        return RomUtils.checkIsVivoRom() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * The permission manager's state for this app's pop-up camera: 0 allowed, another value
     * restricted, -1 when the manager has no entry for the app. 0 when there is no such manager.
     */
    public static int getFrontCamState(Context context) {
        return queryState(context, POP_CAMERA_URI, 0);
    }

    public static boolean checkFloatWindowPermission(Context context) {
        int state = queryState(context, FLOAT_WINDOW_URI, -1);
        return state == -1 ? MeizuUtils.checkOp(context, 24) : state == 0;
    }

    public static int queryState(Context context, Uri uri, int whenNoProvider) {
        if (context == null) {
            return whenNoProvider;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {"currentstate"}, "pkgname = ?",
            new String[] {context.getPackageName()}, null)) {
            if (cursor == null) {
                return whenNoProvider;
            }
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } catch (RuntimeException e) {
            HCLog.e(TAG, " queryState failed: " + e);
            return whenNoProvider;
        }
    }
}
