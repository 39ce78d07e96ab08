/*
 * Base callback with empty defaults for the string click and a View-based click overload.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows

import android.view.View

/**
 * 菜单接口扩展
 *
 */
abstract class PopupWindowViewCallBackEx : PopupWindowViewCallBack {
    override fun onItemClicked(item: String?, selectedType: Int) {
    }

    open fun onItemClicked(contentView: View?, selectedType: Int) {
    }
}
