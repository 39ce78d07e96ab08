/*
 * Runs a caller's task after possibly asking for READ_PHONE_STATE, and never withholds it: every
 * path, whether skipped, granted or denied, ends by running the given Runnable. The checks run in
 * this order: the permission is declared in the manifest, it is not already granted, the API level
 * is at least S, and no denial was recorded within INTERVAL. The only shared state is a denial
 * timestamp kept in preferences, written on deny and read before the next request.
 */
package com.huawei.hwmconf.presentation.util

import android.Manifest
import android.os.Build
import androidx.core.content.PermissionChecker
import com.huawei.clpermission.CLPPermissionGrentListener
import com.huawei.hwmconf.sdk.util.Utils
import com.huawei.hwmfoundation.eventbus.ReadPhoneStateEvent
import com.huawei.hwmfoundation.utils.PreferenceUtils
import com.huawei.hwmfoundation.utils.SystemPermissionCheckUtil
import com.huawei.hwmlogger.HCLog
import org.greenrobot.eventbus.EventBus

/**
 * Describe: 获取READ_PHONE_STATE权限
 */
object PhoneStatePermissionUtil {
    const val TAG = "PhoneStatePermissionUtil"

    /**
     * 拒绝时间戳
     */
    const val KEY_PERMISSION_READ_PHONE_STATE_TIMESTAMP = "key_permission_read_phone_state_timestamp"


    /**
     * 申请跳转路由请求READ_PHONE_STATE权限请求码
     */
    const val REQUEST_READ_PHONE_STATE_ROUTER_REQUIRED_PERMISSION_CODE = 10001

    /**
     * 时间间隔
     */
    const val INTERVAL = 2 * 24 * 60 * 60 * 1000

    /**
     * 申请权限
     */
    @JvmStatic
    fun requestReadPhoneStatePermission(runnable: Runnable) {
        if (!SystemPermissionCheckUtil.hasPermissionInManifest(Utils.getApp(), Manifest.permission.READ_PHONE_STATE)) {
            HCLog.e(TAG, "requestReadPhoneStatePermission failed, do not have phone permission in manifest")
            runnable.run()
            return
        }
        if (PermissionChecker.checkSelfPermission(Utils.getApp(), Manifest.permission.READ_PHONE_STATE) == PermissionChecker.PERMISSION_GRANTED) {
            HCLog.i(TAG, "requestReadPhoneStatePermission READ_PHONE_STATE PERMISSION_GRANTED")
            runnable.run()
            return
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            HCLog.i(TAG, "requestReadPhoneStatePermission READ_PHONE_STATE is not needed below android 31")
            runnable.run()
            return
        }
        // A missing timestamp reads as 0, so with no earlier denial the elapsed time equals the
        // current clock value and the request goes ahead.
        val lastDenyTime = PreferenceUtils.read("mjet_preferences", KEY_PERMISSION_READ_PHONE_STATE_TIMESTAMP, 0L, Utils.getApp())
        // INTERVAL is 2*24*60*60*1000 = 172,800,000 ms. For example, a denial one day ago gives
        // 86,400,000 < 172,800,000, so the dialog is skipped and the task runs at once.
        if (System.currentTimeMillis() - lastDenyTime < INTERVAL) {
            HCLog.i(TAG, "onReadPhoneStatePermission last deny time below threshold")
            runnable.run()
            return
        }
        PermissionUtil.requestPermission(Manifest.permission.READ_PHONE_STATE, REQUEST_READ_PHONE_STATE_ROUTER_REQUIRED_PERMISSION_CODE,
            true, object : CLPPermissionGrentListener {
                override fun onGrant() {
                    HCLog.i(TAG, "onReadPhoneStatePermission grant ${Manifest.permission.READ_PHONE_STATE}")
                    // On grant, ReadPhoneStateEvent is posted before the task runs, so EventBus
                    // subscribers learn the permission is now available.
                    EventBus.getDefault().post(ReadPhoneStateEvent())
                    runnable.run()
                }

                override fun onDeny() {
                    HCLog.i(TAG, "onReadPhoneStatePermission deny ${Manifest.permission.READ_PHONE_STATE}")
                    // Records the denial time that the interval check compares against. The save
                    // is asynchronous, and the task runs straight after either way.
                    PreferenceUtils.asyncSave("mjet_preferences", KEY_PERMISSION_READ_PHONE_STATE_TIMESTAMP, System.currentTimeMillis(), Utils.getApp())
                    runnable.run()
                }

            }
        )
    }

}
