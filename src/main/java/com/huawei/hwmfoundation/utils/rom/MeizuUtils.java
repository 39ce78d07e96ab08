/*
 * Checks and requests an app-ops permission for the calling app. checkFloatWindowPermission passes
 * a fixed op code to checkOp, which calls the hidden three-argument AppOpsManager.checkOp through
 * reflection and reports true only for MODE_ALLOWED. applyPermission opens a settings screen by
 * trying three intents in turn, each tried only if the previous startActivity threw.
 */
package com.huawei.hwmfoundation.utils.rom;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MeizuUtils {
    public static final String TAG = "MeizuUtils";

    public static boolean checkFloatWindowPermission(Context context) {
        // The op code is passed through unchanged, and any reflection failure inside checkOp
        // yields false.
        return checkOp(context, 24);
    }

    public static void applyPermission(Context context) {
        if (context == null) {
            return;
        }
        try {
            // First attempt is a vendor security action that names the app through the packageName
            // extra; NEW_TASK is set because the context need not be an activity.
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.putExtra("packageName", context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                HCLog.e(TAG, " applyPermission Exception ");
                // The action string is read from the Settings constant by reflection, so a missing
                // field throws and control falls through to the literal action below.
                Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                Intent intent = new Intent(field.get(null).toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } catch (Exception e1) {
                HCLog.e(TAG, " commonROMPermissionApplyInternal Exception ");

                try {
                    // This is the last attempt; if it also throws, the method only logs and
                    // returns without showing any screen.
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e2) {
                    HCLog.e(TAG, " Settings.ACTION_MANAGE_OVERLAY_PERMISSION Exception ");
                }
            }
        }

    }

    public static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

        try {
            // The hidden overload is looked up by its (int, int, String) signature and is given
            // the op, the Binder calling uid and the package name in that order.
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            int property = ((Integer) method.invoke(manager, new Object[]{Integer.valueOf(op), Integer.valueOf(Binder.getCallingUid()), context.getPackageName()})).intValue();
            return property == AppOpsManager.MODE_ALLOWED;
        } catch (RuntimeException e) {
            HCLog.e(TAG, " checkOp RuntimeException ");
        } catch (Exception e) {
            HCLog.e(TAG, " checkOp Exception ");
        }

        // Reached only after a logged failure, so a failed lookup reads the same as a denied op.
        return false;
    }
}
