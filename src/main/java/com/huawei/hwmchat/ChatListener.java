package com.huawei.hwmchat;

import com.huawei.hwmchat.model.ChatItemModel;

import java.util.List;

/**
 * What {@link ImChatManager} tells the chat screens, the bullets and the unread marks. Calls come
 * on the main thread.
 */
public interface ChatListener {
    /**
     * The list of chat rows changed (a message arrived or was sent, history was loaded).
     *
     * @param data           all rows, oldest first
     * @param hasMsgSendFail true when the change is a message that could not be sent
     */
    void onMsgUpdate(List<ChatItemModel> data, boolean hasMsgSendFail);

    /**
     * @param unReadCount messages received since the chat screen was last open
     */
    void notifyUnReadCount(int unReadCount);

    /**
     * A message that the user sent has reached the meeting.
     */
    void onMsgUpdate(ChatItemModel chatItemModel);

    /**
     * A message arrived that the user has not read.
     */
    void onUnreadMessageUpdate(ChatItemModel chatItemModel);

    /**
     * @param isShow  true when the messages of a channel could be fetched
     * @param message the reason when they could not
     */
    void onQueryRtmMessageState(boolean isShow, String message);
}
