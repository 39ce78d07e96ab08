package com.huawei.hwmbiz.perm;

import android.Manifest;

/**
 * Permissions listed on the permission management page, each with the Android permission it
 * stands for.
 */
public enum PermissionManagementItemType {
    CAMERA(Manifest.permission.CAMERA),
    MICROPHONE(Manifest.permission.RECORD_AUDIO),
    PHONE(Manifest.permission.READ_PHONE_STATE),
    STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    BLUETOOTH(Manifest.permission.BLUETOOTH_CONNECT),
    NOTIFICATION(Manifest.permission.POST_NOTIFICATIONS),
    SUSPENDEDWINDOW(Manifest.permission.SYSTEM_ALERT_WINDOW);

    public final String content;

    PermissionManagementItemType(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
