/*
 * Plain holder of a message row's view references, adding to SimpleHolder's name text; the fields
 * are public, start null, and nothing in this class sets them.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of a chat message row: sender, labels and send state.
 */
public class MessageHolder extends SimpleHolder {
    public View chatNameArea;

    public ImageView failTipIv;

    public ProgressBar sendProgressbar;

    public TextView tvDesc;

    public TextView externalLabel;

    public View privateChatLayout;

    public TextView tvPrivateChatLabel;

    public TextView sendToText;

    public TextView sendToAllSubConf;

    public View clickArea;
}
