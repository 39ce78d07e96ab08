package com.huawei.hwmfoundation.depency;

import android.app.Activity;

/**
 * Decides whether the reason for a permission should be shown before it is asked for again.
 */
public interface IPermissionHandle {
    boolean shouldShowRequestPermissionRationale(Activity activity, String permission);
}
