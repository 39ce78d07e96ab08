/*
 * Builds a JavaScript call string that reports which permissions the app holds to a web page.
 * getGrantedPermissionItems turns each granted permission string from PermissionManagementUtils
 * into the enum entry whose content matches it. It then adds or removes the floating-window entry
 * using the caller's flag and the system overlay check. Finally it joins the entry names as
 * quoted, comma-separated text. Both getGrantedPermissionItemsData overloads wrap that text in an
 * onReceiveMPM call, one with the platform fixed as Android and one with a platform given by the
 * caller.
 */
package com.huawei.hwmbiz.perm

import android.provider.Settings
import com.huawei.hwmconf.sdk.util.Utils

/**
 *通过调用是JS接口上报权限列表
 *
 */
object PermissionManagementHelper {
    /**
     * 通过调用是JS接口上报权限列表
     * @suspendedWindow 悬浮窗权限是否授权
     *
     */
    @JvmStatic
    fun getGrantedPermissionItemsData(suspendedWindow: Boolean): String {
        // The return closes the list bracket opened here, so an empty item string still gives a
        // well-formed empty list.
        val jsMethod = "javascript:onReceiveMPM({type: 'permission', platform: 'Android', list: ["
        val permissionItemList = getGrantedPermissionItems(suspendedWindow)
        return "$jsMethod$permissionItemList]})"
    }

    /**
     * 通过调用是JS接口上报权限列表
     * @suspendedWindow 悬浮窗权限是否授权
     *
     */
    @JvmStatic
    fun getGrantedPermissionItemsData(platform:String, suspendedWindow: Boolean): String {
        // Same output as the other overload, except that the platform value comes from the caller.
        val jsMethod = "javascript:onReceiveMPM({type: 'permission', platform: '$platform', list: ["
        val permissionItemList = getGrantedPermissionItems(suspendedWindow)
        return "$jsMethod$permissionItemList]})"
    }

    /**
     * 获取授权权限列表返回给js调用
     * @suspendedWindow 悬浮窗权限是否授权
     *
     */
    @JvmStatic
    fun getGrantedPermissionItems(suspendedWindow: Boolean = false): String {
        // 返回的是已授权的权限
        val permissionList = ArrayList<PermissionManagementItemType>()
        // A granted permission string is dropped if no enum entry has content equal to it.
        PermissionManagementUtils.getGrantedPermissions(Utils.getApp()).forEach {
            val itemType = PermissionManagementItemType.values().firstOrNull { permissionItemType ->
                permissionItemType.content == it
            }
            if (itemType != null) {
                permissionList.add(itemType)
            }
        }

        // The floating-window entry stays only when the flag is true and Settings.canDrawOverlays
        // allows it. Otherwise it is removed, even if the granted list mapped to it.
        if (suspendedWindow) {
            // 检查手机是否有悬浮窗权限
            if (Settings.canDrawOverlays(Utils.getApp())) {
                // The contains check keeps the floating-window entry from being added twice.
                if (!permissionList.contains(PermissionManagementItemType.SUSPENDEDWINDOW)) {
                    permissionList.add(PermissionManagementItemType.SUSPENDEDWINDOW)
                }
            } else {
                // 移除悬浮窗权限
                if (permissionList.contains(PermissionManagementItemType.SUSPENDEDWINDOW)) {
                    permissionList.remove(PermissionManagementItemType.SUSPENDEDWINDOW)
                }
            }
        } else {
            // 移除悬浮窗权限
            if (permissionList.contains(PermissionManagementItemType.SUSPENDEDWINDOW)) {
                permissionList.remove(PermissionManagementItemType.SUSPENDEDWINDOW)
            }
        }
        // The output uses enum names, not their content strings. For example, entries X and Y give
        // 'X','Y' once the trailing comma is deleted.
        val arg = StringBuilder()
        permissionList.forEach {
            arg.append("'${it.name}'").append(",")
        }
        // Without this guard, deleteCharAt on an empty builder would throw. With it, an empty list
        // returns an empty string.
        if (arg.isNotEmpty()) {
            arg.deleteCharAt(arg.lastIndex)
        }
        return arg.toString()
    }
}
