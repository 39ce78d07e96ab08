package com.huawei.hwmchat.view.adapter;

import android.widget.TextView;

/**
 * Views of a chat row that only shows a text, such as a date separator.
 */
public class SimpleHolder {
    public TextView chatNameTv;
}
