package com.huawei.hwmcommonui.ui.popup.dialog.popuplayout;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

/**
 * Click callback of the items of a {@link PopupDialog}.
 */
public interface PopupDialogItemCallBack {
    /**
     * An item was clicked.
     *
     * @param popWindowItem the clicked item
     * @param position      its index in the list
     */
    void onItemClicked(PopWindowItem popWindowItem, int position);
}
