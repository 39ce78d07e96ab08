package com.huawei.clpermission;

import java.util.Map;

/**
 * Gets the result of every permission asked for, or the permission the request was stopped at.
 */
public interface CLPermissionRequestListener {
    void onGrant(Map<String, CLGrantResult> results, int requestCode);

    void onCancel(String permission);
}
