/*
 * Event carrying one immutable permission string for a permission request from audio routing.
 */
package com.huawei.hwmbiz.eventbus;

public class AudioRouterRequestPermissionEvent {
    public final String permission;

    public AudioRouterRequestPermissionEvent(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
