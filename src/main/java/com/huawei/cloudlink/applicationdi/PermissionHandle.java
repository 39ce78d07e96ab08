package com.huawei.cloudlink.applicationdi;

import android.app.Activity;
import com.huawei.hwmfoundation.depency.IPermissionHandle;

/**
 * Asks the activity whether the user should be told why a permission is needed.
 */
public class PermissionHandle implements IPermissionHandle {
    @Override
    public boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity != null && activity.shouldShowRequestPermissionRationale(permission);
    }
}
