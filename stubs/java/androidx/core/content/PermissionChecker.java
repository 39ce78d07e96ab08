// Stand-in for AndroidX Core's PermissionChecker: whether this app holds a permission (granted, and not
// switched off in its app-op).
package androidx.core.content;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class PermissionChecker {
    public static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;
    public static final int PERMISSION_DENIED = PackageManager.PERMISSION_DENIED;
    public static final int PERMISSION_DENIED_APP_OP = PackageManager.PERMISSION_DENIED - 1;

    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
            return PERMISSION_DENIED;
        }
        String op = AppOpsManager.permissionToOp(permission);
        if (op == null) {
            return PERMISSION_GRANTED;
        }
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        if (appOps == null) {
            return PERMISSION_GRANTED;
        }
        int mode = appOps.unsafeCheckOpNoThrow(op, Process.myUid(), context.getPackageName());
        // MODE_FOREGROUND counts as granted in this stub, whereas AndroidX's PermissionChecker
        // grants only on MODE_ALLOWED.
        return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_FOREGROUND
            ? PERMISSION_GRANTED : PERMISSION_DENIED_APP_OP;
    }
}
