package com.huawei.hwmfoundation.utils.rom;

import android.content.Context;
import android.content.Intent;

import com.huawei.hwmlogger.HCLog;

/**
 * Floating-window and background pop-up permissions on MIUI.
 */
public class MiuiUtils {
    public static final String TAG = "MiuiUtils";

    /**
     * MIUI's app op for starting activities from the background.
     */
    public static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    /**
     * The MIUI major version from ro.miui.ui.version.name ("V12" gives 12); -1 when not MIUI.
     */
    public static int getMiuiVersion() {
        String name = RomPermission.getProp("ro.miui.ui.version.name");
        String digits = name.replaceAll("\\D", "");
        try {
            return digits.isEmpty() ? -1 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return MeizuUtils.checkOp(context, 24);
    }

    public static boolean checkBackgroundPopUpWinPermission(Context context) {
        return MeizuUtils.checkOp(context, OP_BACKGROUND_START_ACTIVITY);
    }

    /**
     * Opens MIUI's permission editor of this app, else the system overlay settings.
     */
    public static void applyMiuiPermission(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            HCLog.e(TAG, " applyMiuiPermission vendor page failed ");
            RomPermission.openOverlaySettings(context);
        }
    }
}
