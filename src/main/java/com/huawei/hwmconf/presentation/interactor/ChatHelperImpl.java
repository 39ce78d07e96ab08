package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmchat.ChatListener;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmlogger.HCLog;

import java.util.List;

/**
 * Listens to the conference chat while the meeting screen is up: the unread count goes to the
 * chat badges and the "more" red point, a new unread message to the bottom chat tip.
 */
public class ChatHelperImpl implements ChatHelper {
    public static final String TAG = "ChatHelperImpl";

    public InMeetingView mInMeetingView;

    public final ChatListener mChatListener = new ChatListener() {
        @Override
        public void notifyUnReadCount(int count) {
            if (mInMeetingView != null) {
                mInMeetingView.setMessageNum(count);
                mInMeetingView.showMoreRedPoint(count > 0);
            }
        }

        @Override
        public void onUnreadMessageUpdate(ChatItemModel chatItemModel) {
            if (mInMeetingView != null && chatItemModel != null) {
                mInMeetingView.setBottomChatText(chatItemModel);
            }
        }

        @Override
        public void onMsgUpdate(List<ChatItemModel> list, boolean hasMsgSendFail) {
        }

        @Override
        public void onMsgUpdate(ChatItemModel chatItemModel) {
        }

        @Override
        public void onQueryRtmMessageState(boolean isShow, String message) {
        }
    };

    public ChatHelperImpl(InMeetingView inMeetingView) {
        this.mInMeetingView = inMeetingView;
    }

    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        ImChatManager.getInstance().addListener(mChatListener);
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        ImChatManager.getInstance().removeListener(mChatListener);
    }

    @Override
    public void destroy() {
        removeListener();
        mInMeetingView = null;
    }
}
