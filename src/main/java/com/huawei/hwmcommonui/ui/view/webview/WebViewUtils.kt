/*
 * Decides whether WebView pages skip CA certificate checking, based on two cached settings read
 * through the app context: the USG login switch config and the login setting.
 */
package com.huawei.hwmcommonui.ui.view.webview

import com.huawei.hwmbiz.login.cache.LoginSettingCache
import com.huawei.hwmbiz.setting.cache.USGLoginConfigCache
import com.huawei.hwmconf.sdk.util.Utils
import com.huawei.hwmlogger.HCLog
import kotlin.jvm.JvmStatic

object WebViewUtils {

    @JvmStatic
    fun shouldIgnoreCaCertificate():Boolean {
        val usgLoginSwitchConfig = USGLoginConfigCache.getInstance(Utils.getApp()).switchConfig
        // A null switch config counts as not revoked, and only the exact value 1 sets the flag.
        val certRevoked = usgLoginSwitchConfig != null && usgLoginSwitchConfig.certRevoked == 1
        val loginSetting = LoginSettingCache.getInstance(Utils.getApp()).loginSetting
        val isSupportCACertCheck = loginSetting?.isSupportCACertCheck
        HCLog.i(TAG, " shouldIgnoreCaCertificate buildType : release , isSupportCACertCheck : $isSupportCACertCheck")
        // Returns true when the support flag is exactly the string "0" or the revoked flag is set.
        // A null login setting gives null here, which never equals "0", so the revoked flag alone
        // decides.
        return "0" == isSupportCACertCheck || certRevoked
    }

    const val TAG = "WebViewUtils";
}
