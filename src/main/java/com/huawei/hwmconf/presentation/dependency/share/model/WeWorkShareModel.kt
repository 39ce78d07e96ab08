/*
 * Describes a share-to-WeWork entry in the common share popup. The three getters give its item id,
 * icon and label, and handleShareAction sends the current url, title and message through
 * WeWorkHelper. Callers must set url before the action runs.
 */
package com.huawei.hwmconf.presentation.dependency.share.model

import android.content.Context
import com.huawei.CloudLink.weworkapi.WeWorkHelper
import com.huawei.hwmcommonui.ui.dependency.IShareModel
import com.huawei.hwmlogger.HCLog
import com.huawei.hwmsdk.R

class WeWorkShareModel : IShareModel {

    override fun getPopupWinItemId(): Int {
        return R.id.hwmconf_common_wework_invite
    }

    override fun getPopupWinIconRes(): Int {
        return R.drawable.hwmconf_comui_share_to_wework
    }

    override fun getPopupWinItemNameRes(): Int {
        return R.string.hwmconf_wxwork_share
    }

    override fun handleShareAction(context: Context) {
        // A null, empty or whitespace-only url is logged as an error and nothing is shared. Title
        // and message are passed on even when null or empty.
        if (!url.isNullOrBlank()) {
            WeWorkHelper.shareToWeWork(url!!, title, message)
        } else {
            HCLog.e(TAG, "weWork share failed, url is null!")
        }
    }

    var title: String? = ""
    var url: String? = ""
    var message: String? = ""

    companion object {
        const val TAG = "WeWorkShareModel"
    }
}
