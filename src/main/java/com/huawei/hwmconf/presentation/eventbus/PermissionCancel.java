/*
 * Event carrying an isCancelPermission flag and the requestCode of a permission request. The code
 * lets a subscriber match the event to the request it made. Both values can be changed through
 * setters after construction.
 */
package com.huawei.hwmconf.presentation.eventbus;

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
