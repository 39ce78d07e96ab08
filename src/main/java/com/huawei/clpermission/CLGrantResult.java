package com.huawei.clpermission;

/**
 * Outcome of one permission: granted, denied, or left alone after the user chose to skip it.
 */
public enum CLGrantResult {
    GRANT, DENIED, IGNORE
}
