/*
 * Holds a permission-cancel flag and a request code as a plain mutable value object. Both fields
 * are public and can also be read and written through the getters and setters.
 */
package com.huawei.hwmfoundation.eventbus;

public class PermissionCancel {
    public boolean isCancelPermission;
    public int requestCode;

    public PermissionCancel(boolean isCancelPermission, int requestCode) {
        this.isCancelPermission = isCancelPermission;
        this.requestCode = requestCode;
    }

    public boolean isCancelPermission() {
        return isCancelPermission;
    }

    public void setCancelPermission(boolean cancelPermission) {
        isCancelPermission = cancelPermission;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
