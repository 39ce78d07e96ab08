/*
 * Fixed item looks, light or dark in middle and top variants, each pairing a numeric type (0–3)
 * with a background drawable id.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import com.huawei.hwmsdk.R;

/**
 * 类描述：popupwindow名词的style
 */
public enum PopupWindowItemStyle {
    lightItem(0, R.drawable.hwmconf_popwindow_bg_light_item_mid),
    lightTopItem(1, R.drawable.hwmconf_popwindow_bg_light_item_top),
    darkItem(2, R.drawable.hwmconf_popwindow_bg_dark_item_mid),
    darkTopItem(3, R.drawable.hwmconf_popwindow_bg_dark_item_top);

    public int mType;
    public int itemBgRes;

    /**
     * The parameter named color receives a drawable resource id and is stored as itemBgRes.
     */
    PopupWindowItemStyle(int type, int color) {
        this.mType = type;
        this.itemBgRes = color;
    }

    public int getmType() {
        return mType;
    }

    public int getItemBgRes() {
        return itemBgRes;
    }
}
