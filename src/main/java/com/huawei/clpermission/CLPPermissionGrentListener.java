package com.huawei.clpermission;

/**
 * Told whether the permissions a feature needs were granted.
 */
public interface CLPPermissionGrentListener {
    void onGrant();

    void onDeny();
}
