/*
 * Builds and opens the H5 page used for controller pairing. goRouteControllerH5Page waits for the
 * cached LoginSetting and passes it to createControllerPageUrl, which assembles an HTTPS URL. It
 * then starts ControllerActivity with that URL in the "url" extra. isControllerUrl is a separate
 * check: a cloudlink link must match a fixed prefix and also carry supportController=true. The
 * object keeps no state beyond its log tag.
 */
package com.huawei.hwmconf.presentation.util

import android.content.Intent
import android.net.Uri
import com.huawei.hwmbiz.login.cache.LoginSettingCache
import com.huawei.hwmbiz.login.model.LoginSetting
import com.huawei.hwmconf.presentation.view.activity.ControllerActivity
import com.huawei.hwmconf.sdk.util.Utils
import com.huawei.hwmfoundation.utils.DeviceUtil
import com.huawei.hwmfoundation.utils.FileUtil
import com.huawei.hwmfoundation.utils.LanguageUtil
import com.huawei.hwmfoundation.utils.URLUtils
import com.huawei.hwmlogger.HCLog

/**
 * Describe: 同视互动页面工具类
 */
object ControllerUtils {
    @JvmField
    val TAG = "ControllerUtils"

    /**
     * 跳转路由器同视互动H5页面
     *
     * @param nonce 配对码
     * @param code 随机码
     * @param isOfflinePair 是否离线配对
     * @param forceBind 是否强制绑定
     */
    @JvmStatic
    fun goRouteControllerH5Page(nonce: String, code: String, isOfflinePair: Boolean, forceBind: Boolean) {
        // The activity starts only inside the success callback, so nothing opens until the cache
        // emits. An error from the cache is only logged, and no page opens.
        LoginSettingCache.getInstance(Utils.getApp()).cacheDataAsyncBlock.subscribe({ loginSetting ->
            val url = createControllerPageUrl(loginSetting, nonce, code, isOfflinePair, forceBind)
            //跳转同视互动页面
            val intent = Intent(Utils.getResContext(), ControllerActivity::class.java)
            intent.putExtra("url", url)
            Utils.getResContext().startActivity(intent)
        }, { throwable ->
            HCLog.e(TAG, throwable.toString())
        })
    }

    /**
     * 判断是否是同视互动地址
     *
     * @param url 地址
     * @return 是否是同视互动地址
     */
    @JvmStatic
    fun isControllerUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }
        // Both conditions must hold. For example, a link with the right prefix but with
        // supportController=false, or with no supportController at all, returns false.
        if (url.startsWith("cloudlink://welinksoftclient/h5page?page=synergism&pairCode=")) {
            val parse: Uri? = Uri.parse(url)
            if (parse == null) {
                HCLog.e(TAG, " isControllerUrl uri is null ")
                return false
            }
            val supportController: String? = URLUtils.getQueryParameterSafe(parse, "supportController")
            if ("true" == supportController) {
                return true
            }
        }
        return false
    }

    /**
     * 创建同视互动页面地址
     *
     * @param loginSetting 设置缓存
     * @param nonce 配对码
     * @param code 随机码
     * @param isOfflinePair 是否离线配对
     * @param isForceBind 是否强制绑定
     */
    fun createControllerPageUrl(loginSetting: LoginSetting, nonce: String, code: String, isOfflinePair: Boolean, isForceBind: Boolean): String {
        //语言类型 1.zh-CN 中文 2.en-US 英文
        val language = LanguageUtil.getLanguage(Utils.getApp())
        // The comparison ignores case, so "zh", "ZH" and "zh-TW" all map to zh-CN. Any other
        // language, such as "fr", falls back to en-US.
        var webLanguage = "en-US"
        if (language.lowercase().startsWith("zh")) {
            webLanguage = "zh-CN"
        }
        // 协议 :// host : port -- /hcp/#/controller/auth?
        var url = "https://${loginSetting.serverAddress}:${loginSetting.serverPort}/hcp/#/controller/auth?" +
                "language=${webLanguage}&nonce=${nonce}&code=${code}"
        // 设备id: 设备 deviceid 通过sha256加密
        val androidId = DeviceUtil.getAndroidId(Utils.getApp())
        // deviceId is added to the URL only in the offline branch below, together with the device
        // name.
        val deviceId = FileUtil.encryptSHA256(androidId.toByteArray())
        if (isOfflinePair) {
            // 设备名称:Android 设备名称
            val deviceName = DeviceUtil.getDeviceName(Utils.getApp())
            // The device name is percent-encoded because it may contain spaces or reserved
            // characters. nonce and code are inserted above exactly as given.
            url = "$url&deviceName=${Uri.encode(deviceName)}&deviceId=$deviceId"
        }
        if (isForceBind) {
            // When both flags are set, forceBind=true comes last, after the offline fields.
            return "$url&forceBind=true"
        }
        return url
    }
}
