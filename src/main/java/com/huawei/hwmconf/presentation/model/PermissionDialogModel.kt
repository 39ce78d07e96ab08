/*
 * Immutable pairing of a permission name with the Dialog shown for it, with a toString that prints
 * both.
 */
package com.huawei.hwmconf.presentation.model

import android.app.Dialog

/**
 * Describe: 权限弹窗信息类
 */
class PermissionDialogModel(
    /**
     * 权限名称
     */
    val permission: String,

    /**
     * 权限弹窗
     */
    val dialog: Dialog) {

    override fun toString(): String {
        return "PermissionDialogModel(permission=$permission, dialog=$dialog)"
    }
}
