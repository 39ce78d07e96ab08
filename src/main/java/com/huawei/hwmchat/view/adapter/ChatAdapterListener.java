package com.huawei.hwmchat.view.adapter;

import android.view.View;

import com.huawei.hwmchat.model.ChatItemModel;

/**
 * Clicks on the rows of the chat list.
 */
public interface ChatAdapterListener {
    void onLongClick(View view, ChatItemModel chatItemModel);

    /**
     * The "send failed" mark of a message was clicked.
     */
    void onFailTipClick(View failTipView, ChatItemModel chatItemModel);

    /**
     * The sender's name of a message was clicked.
     */
    void onNameClick(View nameView, ChatItemModel chatItemModel);
}
