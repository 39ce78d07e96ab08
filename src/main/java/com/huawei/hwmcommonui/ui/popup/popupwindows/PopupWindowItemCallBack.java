package com.huawei.hwmcommonui.ui.popup.popupwindows;

/**
 * Click callback of a popup window built from {@link PopWindowItem}s.
 */
public interface PopupWindowItemCallBack {
    /**
     * An item was clicked.
     *
     * @param popWindowItem the clicked item
     * @param position      its index in the item list
     */
    void onItemClicked(PopWindowItem popWindowItem, int position);
}
