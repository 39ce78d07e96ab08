package com.huawei.hwmchat.view;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.PrivateChatTarget;
import com.huawei.hwmchat.view.widget.pulltorefresh.SoftDownListView;

import java.util.List;

/**
 * This interface is used for activity implement
 */
public interface ChatView {
    /**
     * set query RTM message info
     * @param msg string that to be shown on query rtm message
     */
    void setQueryRtmMessageText(String msg);

    /**
     * @param visibility set the visibility of query rtm message
     */
    void setQueryRtmMessageVisibility(int visibility);

    /**
     * set editText's content
     * @param text edt string
     */
    void setInputText(String text);

    /**
     * set message data source
     * @param list message list
     */
    void setMessageData(List<ChatItemModel> list);

    /**
     * update message status
     * @param obj message whose status changed
     */
    void updateMessageStatus(Object obj);

    /**
     * set chat permission TextView 'setting'
     */
    void setChatPermissionTv();

    /**
     * show pop windows
     *
     * @param view pop window parent view
     * @param items pop window item data
     * @param popListener  pop menu item listener
     */
    void showPopupWindow(View view, List<String> items, AdapterView.OnItemClickListener popListener);

    /**
     * hide pop window
     */
    void hidePopupWindow();

    /**
     * show toast info
     *
     * @param msg toast info
     */
    void showToast(String msg);

    /**
     * hide the soft keyboard
     */
    void hideSoftBoard();

    /**
     * set the edit text's input
     */
    void setEditTextInput(String text);

    // 设置 editTet 是否可以点击
    void setEditTextEnabled(boolean isEnable);

    /**
     * edit is attach the text bottom
     *
     * @return true is attach text bottom
     */
    boolean isLocatedAtBottom();

    /**
     * edit is attach the text top
     *
     * @return true is attach text top
     */
    boolean isLocatedAtTop();

    /**
     * if click 'sendBtn'
     *
     * @param enable can click 'true' or not can click 'false'
     */
    void setSendBtnEnabled(boolean enable);

    /**
     * get edit input content
     * @return EditText content
     */
    String getEditViewInput();

    /**
     * set edittext select end position
     * @param selectionEnd edittext select end position
     */
    void setEditTextSelection(int selectionEnd);

    /**
     * Sets a selection range in the input text, where setEditTextSelection takes only an end
     * position.
     */
    void select(int start, int end);

    /**
     * ConfMsgActivity implements this by dismissing its input provider, and only when that
     * provider is showing.
     */
    void closeLandscapeInput();

    void setNavigationBackgroundColor(int colorID);

    /**
     * Gives callers the message list view itself, so they can act on it directly.
     */
    SoftDownListView getListView();

    void setEditTextHint(String hint);

    void requestEditTextFocus();

    void setSelectPrivateChatTargetClickable(boolean isClickable);

    /**
     * Shows the private chat target's name in the given color.
     */
    void setPrivateChatName(PrivateChatTarget target, int color);

    /**
     * isDuringWhisper tells whether the private label applies, and color is used to draw it.
     */
    void setPrivateLabel(boolean isDuringWhisper, int color);

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    void setSendBtnVisibility(int visibility);
}
