/*
 * Plain holder pairing an id, an icon resource, a description and a click listener for one share
 * entry.
 */
package com.huawei.hwmcommonui.ui.popup.share;

import android.view.View;

public class ShareItem {
    public int id;
    public int iconRes;
    public String desc;
    public View.OnClickListener listener;

    public ShareItem(int id, int iconRes, String desc, View.OnClickListener clickListener) {
        this.id = id;
        this.iconRes = iconRes;
        this.desc = desc;
        this.listener = clickListener;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getDesc() {
        return desc;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public int getId() {
        return id;
    }

    /**
     * The id is the only field with a setter. The others are fixed at construction unless written
     * directly.
     */
    public void setId(int id) {
        this.id = id;
    }
}
