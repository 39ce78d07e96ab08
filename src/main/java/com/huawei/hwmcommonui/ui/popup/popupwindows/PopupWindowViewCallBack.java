package com.huawei.hwmcommonui.ui.popup.popupwindows;

/**
 * Click callback of a popup window built from views: it gets the clicked view's String tag.
 */
public interface PopupWindowViewCallBack {
    /**
     * A view was clicked.
     *
     * @param item         the String tag of the clicked view
     * @param selectedType the index of the view in the list
     */
    void onItemClicked(String item, int selectedType);
}
