/*
 * Maps numeric error codes to display configs held in a single cache and shows the matching
 * message through the SDK's reminder strategy. updateRemoteErrorCode replaces the whole cache from
 * a list. dealErrorCode looks up a code, picks localized text via getRemoteErrorMsg and dispatches
 * on showType. dealErrorCode only finds a config once updateRemoteErrorCode has filled the cache.
 */
package com.huawei.hwmbiz.util

import com.huawei.hwmbiz.HWMBizSdk
import com.huawei.hwmbiz.login.model.config.ErrorConfig
import com.huawei.hwmconf.sdk.util.Utils
import com.huawei.hwmfoundation.utils.LanguageUtil
import com.huawei.hwmlogger.HCLog
import java.util.HashMap
import java.util.Locale

/**
 * 错误码映射工具类
 *
 */
object ErrorMsgHelper {

    private val TAG = "ErrorMsgHelper"
    // 远端返回的映射关系缓存
    private val remoteErrorCodeMap = HashMap<Int, ErrorConfig?>()

    /**
     * 获取匹配错误配置
     *
     */
    @JvmStatic
    fun getRemoteErrorConfig(errorCode: Int): ErrorConfig? {
        // Returns null for an unknown code, or for any code before the cache is filled.
        return remoteErrorCodeMap[errorCode]
    }

    /**
     * 获取匹配错误文案
     *
     */
    @JvmStatic
    fun getRemoteErrorMsg(errorConfig: ErrorConfig): String {
        // Both texts must be non-blank to use them. If, say, msgCn is set but msgEn is blank, the
        // text comes from the localizedKey resource instead.
        if (!errorConfig.msgCn.isNullOrBlank() && !errorConfig.msgEn.isNullOrBlank()) {
            val language = LanguageUtil.getLanguage(Utils.getApp())
            // Any language starting with zh in any case, such as zh-CN, gets Chinese. All other
            // languages get English.
            if (language.lowercase(Locale.ROOT).startsWith("zh")) {
                return errorConfig.msgCn
            }
            return errorConfig.msgEn
        } else {
            // 根据key获取文本
            return ResourceUtils.getStringResByName(errorConfig.localizedKey, Utils.getApp().packageName)
        }
    }

    /**
     * 更新错误配置
     *
     */
    @JvmStatic
    fun updateRemoteErrorCode(newErrorList: List<ErrorConfig?>?) {
        // The cache is cleared first, so codes missing from the new list are dropped and a null
        // list empties the cache.
        remoteErrorCodeMap.clear()
        newErrorList?.forEach {
            try {
                // Null entries and null codes are skipped. A code such as abc, or one out of Int
                // range, throws, so that entry is logged and the rest still load. With duplicate
                // codes, the later entry wins.
                val code = it?.errorCode?.toInt()
                if (code != null) {
                    remoteErrorCodeMap[code] = it
                }
            } catch (exception: NumberFormatException) {
                HCLog.e(TAG, "NumberFormatException ${it?.errorCode}")
            }
        }
    }

    /**
     * 处理错误码
     *
     */
    @JvmStatic
    fun dealErrorCode(errorCode: Int): Boolean {
        // 查找是否有远端错误信息，有则优先处理
        val remoteErrorConfig = ErrorMsgHelper.getRemoteErrorConfig(errorCode)
        if (remoteErrorConfig != null) {
            val remoteErrorMsg = ErrorMsgHelper.getRemoteErrorMsg(remoteErrorConfig)
            // A blank message returns false so the caller can handle the error itself.
            if (remoteErrorMsg.isNullOrBlank()) {
                HCLog.i(TAG, "Found matched error config from remote, but error text is unavailable")
                return false
            }
            // A showType of 1 shows a toast, 2 shows dialog type one and 3 shows dialog type two.
            // Any other value, including null, falls through to false.
            when (remoteErrorConfig.showType) {
                1 -> {
                    HWMBizSdk.getBizSdkConfig().reminderStrategy.showToast(remoteErrorMsg)
                    return true
                }
                2 -> {
                    HWMBizSdk.getBizSdkConfig().reminderStrategy.showAlertDialogTypeOne(remoteErrorMsg)
                    return true
                }
                3 -> {
                    HWMBizSdk.getBizSdkConfig().reminderStrategy.showAlertDialogTypeTwo(remoteErrorMsg)
                    return true
                }
            }
        }
        return false
    }
}
