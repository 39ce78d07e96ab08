/*
 * Mutable holder of two strings; both stay null until their setters run, and nothing here
 * validates them.
 */
package com.huawei.hwmconf.presentation.model;

/**
 * Title and explanation shown when a permission is asked for.
 */
public class PermissionDescModel {
    private String permission;
    private String description;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
