package com.huawei.hwmchat.view.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Views of a text message row.
 */
public class TextMessageHolder extends MessageHolder {
    public View root;

    public TextView contentTv;
}
