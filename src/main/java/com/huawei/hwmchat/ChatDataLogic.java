/*
 * Holds the chat window's in-memory message list, with date separator items (PromptDate) placed
 * among the messages, and a map from messageId to message used to find duplicates. A live message
 * enters through appendIMMessage. There it is dropped if its id is already known, the oldest
 * messages are trimmed once the cap is reached, and the message is either appended at the end or
 * inserted in timestamp order. appendDateItem and updateMessageList add or move the separator
 * around it. appendHistoryMessage rebuilds both the list and the map from the current text
 * messages plus a history page. deleteIMMessage removes one message and any separator left with
 * nothing under it.
 */
package com.huawei.hwmchat;

import android.content.res.Resources;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.util.DateTools;
import com.huawei.hwmlogger.HCLog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatDataLogic {
    public static final String TAG = "ChatDataLogic";

    /**
     * The cap counts messages only: appendIMMessage checks it against the map size, and
     * appendHistoryMessage checks it against a list of text messages, so separators never count.
     */
    public static final int MAX_MESSAGE_COUNT = 1000; // 聊天窗口缓存的消息个数

    // 存放当前聊天界面中已经显示的消息所对应的messageId，用于判断消息是否重复显示，或者被收回
    public final Map<String, ChatItemModel> mMessageMap = new ConcurrentHashMap<>();

    // 存放当前聊天界面中已经显示的消息
    public final CopyOnWriteArrayList<ChatItemModel> mMessageList = new CopyOnWriteArrayList<>();

    // 普通聊天窗群id
    public String mConfImGroupId;

    // 分会场id
    public String mBroadcastImGroupId;

    // 等候室聊天窗群id
    public String waitingRoomImGroupId;

    public String getConfImGroupId() {
        return mConfImGroupId;
    }

    public void setConfImGroupId(String confImGroupId) {
        HCLog.i(TAG, "ChatDataLogic groupId: " + confImGroupId);
        this.mConfImGroupId = confImGroupId;
    }

    public String getBroadcastImGroupId() {
        return mBroadcastImGroupId;
    }

    public void setBroadcastImGroupId(String broadcastImGroupId) {
        this.mBroadcastImGroupId = broadcastImGroupId;
    }

    public String getWaitingRoomImGroupId() {
        return waitingRoomImGroupId;
    }

    public void setWaitingRoomImGroupId(String waitingRoomImGroupId) {
        this.waitingRoomImGroupId = waitingRoomImGroupId;
    }

    /**
     * 接收到新消息，添加到消息list中
     *
     * @param chatItemModel 消息内容
     */
    public void appendIMMessage(ChatItemModel chatItemModel) {
        // Duplicates are found by messageId in the map, so a second message with an id already
        // shown is ignored.
        if (chatItemModel == null || isMessageExist(chatItemModel)) {
            HCLog.i(TAG, "im is exist or im is null ");
            return;
        }
        if (mMessageMap.size() >= MAX_MESSAGE_COUNT) {
            // The delete count is size minus cap plus one. At exactly 1000 cached messages that is
            // 1000 - 1000 + 1 = 1, which frees one slot for the incoming message.
            removeOldMessages((mMessageMap.size() - MAX_MESSAGE_COUNT) + 1);
            // 消息数大于最大缓存数量，则删除旧消息，并判断第一条是否为时间戳，如果不是重新添加时间戳
            if (mMessageList.size() > 0 && mMessageList.get(0).getItemType() != ItemType.PromptDate) {
                ChatItemModel chatItem = new ChatItemModel();
                chatItem.setItemType(ItemType.PromptDate);
                Timestamp messageTimeStamp;
                // If the top message has no timestamp, its send timestamp is used for the date
                // text instead.
                if (mMessageList.get(0).getTimeStamp() != null) {
                    messageTimeStamp = mMessageList.get(0).getTimeStamp();
                } else {
                    messageTimeStamp = mMessageList.get(0).getSendTimeStamp();
                }
                String tip           = DateTools.getConvertStringDate(TupHelper.getInstance()
                    .getApp()
                    .getResources(), messageTimeStamp, false);
                chatItem.setPrompt(tip);
                mMessageList.add(0, chatItem);
            }
        }

        // A message with a timestamp is placed in order among the existing items. One without a
        // timestamp is simply appended at the end.
        if (chatItemModel.getTimeStamp() != null) {
            transformSortMessage(chatItemModel);
        } else {
            transformMessage(chatItemModel);
        }
    }

    /**
     * 删除消息，处理消息和时间戳
     *
     * @param chatItemModel 消息内容
     */
    public void deleteIMMessage(ChatItemModel chatItemModel) {
        HCLog.i(TAG, " enter deleteIMMessage ");

        // chatItemModel must not be null, and only its messageId is used to find the item to
        // delete.
        String messageId = chatItemModel.getMessageId();
        if (TextUtils.isEmpty(messageId)) {
            HCLog.e(TAG, " deleteIMMessage messageId is empty ");
            return;
        }

        // The map entry is removed before the list is searched, so it is gone even when no list
        // item matches.
        mMessageMap.remove(messageId);

        int index = -1;
        for (int i = 0; i < mMessageList.size(); ++i) {
            ChatItemModel item = mMessageList.get(i);
            if (item == null) {
                continue;
            }
            if (messageId.equals(item.getMessageId())) {
                index = i;
                break;
            }
        }

        if (-1 == index) {
            HCLog.e(TAG, " deleteIMMessage not find item ");
            return;
        }

        // 获取前一个item
        ChatItemModel preChatItem = null;
        // Both neighbours are read before the removal, because removing the item shifts every
        // later index down by one.
        int preIndex = index - 1;
        if (preIndex >= 0) {
            preChatItem = mMessageList.get(preIndex);
        }

        // 获取下一个item
        ChatItemModel nextChatItem = null;
        int nextIndex = index + 1;
        if (nextIndex < mMessageList.size()) {
            nextChatItem = mMessageList.get(nextIndex);
        }

        // 删除本身
        mMessageList.remove(index);

        // 删除时间戳
        if ((null != preChatItem) && (preChatItem.getItemType() == ItemType.PromptDate)) {
            if ((null == nextChatItem) || (nextChatItem.getItemType() == ItemType.PromptDate)) {
                mMessageList.remove(preChatItem);
            }
        }
    }

    /**
     * 追加历史消息记录，里面包含分页消息
     *
     * @param historyList historyList
     */
    public void appendHistoryMessage(List<ChatItemModel> historyList) {
        // Only MsgSendText and MsgRecvText items are kept. Existing separators are discarded here
        // and rebuilt below.
        List<ChatItemModel> messageList = getOriginalMessageList();
        messageList.addAll(historyList);
        // Sorts null items last, and items with a timestamp before those without one. When both
        // have no timestamp, their send timestamps decide the order. For example, timestamps 100
        // and 200 give -1, so the 100 item comes first.
        final Comparator<ChatItemModel> comparator = new Comparator<ChatItemModel>() {
            @Override
            public int compare(ChatItemModel o1, ChatItemModel o2) {
                if (o1 == null && o2 == null) {
                    return 0;
                } else if (o1 == null) {
                    return 1;
                } else if (o2 == null) {
                    return -1;
                }

                Timestamp ts1 = o1.getTimeStamp();
                Timestamp ts2 = o2.getTimeStamp();
                if (ts1 == null && ts2 == null) {
                    return compareSendTimestamp(o1, o2);
                } else if (ts1 == null) {
                    return 1;
                } else if (ts2 == null) {
                    return -1;
                } else if (ts1.getTime() == ts2.getTime()) {
                    return 0;
                } else {
                    return ts1.getTime() <= ts2.getTime() ? -1 : 1;
                }
            }
        };
        Collections.sort(messageList, comparator);

        // Keeps only the newest 1000 after sorting. For example, with 1200 items endIndex is 200,
        // and clearing the subList view deletes items 0 to 199 from messageList itself.
        if (messageList.size() > MAX_MESSAGE_COUNT) {
            int startIndex = 0;
            int endIndex = messageList.size() - MAX_MESSAGE_COUNT;
            List<ChatItemModel> removeList = messageList.subList(startIndex, endIndex);
            removeList.clear();
        }

        // Both collections are cleared and then refilled in sorted order. transformMessage appends
        // each item and adds a separator wherever one is needed.
        mMessageList.clear();
        mMessageMap.clear();

        for (ChatItemModel chatItemModel : messageList) {
            transformMessage(chatItemModel);
        }
    }

    /**
     * Uses the same ordering rules as the history comparator, but on send timestamps. Null items
     * and null stamps sort last, and equal times give 0.
     */
    public final int compareSendTimestamp(ChatItemModel o1, ChatItemModel o2) {
        if (o1 == null && o2 == null) {
            return 0;
        } else if (o1 == null) {
            return 1;
        } else if (o2 == null) {
            return -1;
        }
        Timestamp sts1 = o1.getSendTimeStamp();
        Timestamp sts2 = o2.getSendTimeStamp();
        if (sts1 == null && sts2 == null) {
            return 0;
        } else if (sts1 == null) {
            return 1;
        } else if (sts2 == null) {
            return -1;
        } else if (sts1.getTime() == sts2.getTime()) {
            return 0;
        } else {
            return sts1.getTime() <= sts2.getTime() ? -1 : 1;
        }
    }

    public void clearResources() {
        mMessageMap.clear();
        mMessageList.clear();
    }

    /**
     * 修改消息id
     *
     * @param oldMessageId old message id
     * @param newMessageId new message id
     * @param chatItemModel  item data model
     */
    public void changeMessageId(String oldMessageId, String newMessageId, ChatItemModel chatItemModel) {
        // Only the map is re-keyed; the list entry is left as it is. The item passed in is what
        // gets stored under the new id.
        mMessageMap.remove(oldMessageId);
        mMessageMap.put(newMessageId, chatItemModel);
    }

    public List<ChatItemModel> getMessageList() {
        // Returns the live list rather than a copy, so any change a caller makes alters this
        // object's state.
        return mMessageList;
    }

    /**
     * 根据messageId获取消息
     *
     * @param messageId messageId
     */
    public ChatItemModel getChatItem(String messageId) {
        // Does a linear scan of the list, not a map lookup, and returns the first match or null.
        // messageId must not be null.
        for (ChatItemModel item : mMessageList) {
            if (messageId.equals(item.getMessageId())) {
                return item;
            }
        }

        return null;
    }

    /**
     * 移除旧消息，删除List和Map对应的元素
     *
     * @param deleteCount delete count
     */
    public final void removeOldMessages(int deleteCount) {
        // Walks the list from the oldest item. The CopyOnWriteArrayList iterator works on a
        // snapshot, so removing items inside the loop does not throw. Separators passed on the way
        // are removed but not counted. For example, a count of 1 on [D, m1, m2] removes D and m1,
        // then stops.
        int deletedSoFar = 0;
        for (ChatItemModel chatItemModel : mMessageList) {
            if (chatItemModel.getItemType() != ItemType.PromptDate) {
                mMessageList.remove(chatItemModel);
                mMessageMap.remove(chatItemModel.getMessageId());
                deletedSoFar++;
            } else {
                mMessageList.remove(chatItemModel);
            }
            if (deletedSoFar == deleteCount) {
                break;
            }
        }
    }

    /**
     * Returns a new ArrayList, in list order, so sorting or trimming it does not touch
     * mMessageList.
     */
    public final List<ChatItemModel> getOriginalMessageList() {
        List<ChatItemModel> messageList = new ArrayList<>();
        for (ChatItemModel chatItemModel : mMessageList) {
            if (chatItemModel.getItemType() == ItemType.MsgSendText
                    || chatItemModel.getItemType() == ItemType.MsgRecvText) {
                messageList.add(chatItemModel);
            }
        }
        return messageList;
    }

    /**
     * Builds the separator for one message. A negative index means the message is being appended
     * at the end. Any other index is the position where the message was just inserted, and that
     * case is handed to updateMessageList.
     */
    public final void appendDateItem(ChatItemModel chatItemModel, int indexInMessageList) {
        Timestamp messageTimeStamp;
        if (chatItemModel.getTimeStamp() != null) {
            messageTimeStamp = chatItemModel.getTimeStamp();
        } else {
            messageTimeStamp = chatItemModel.getSendTimeStamp();
        }
        ChatItemModel chatItem = new ChatItemModel();
        chatItem.setItemType(ItemType.PromptDate);
        Resources resources = TupHelper.getInstance().getApp().getResources();
        // The separator stores the message's time. transformSortMessage can later match it when it
        // scans for an insertion point.
        chatItem.setTimeStamp(messageTimeStamp);
        if (indexInMessageList < 0) {
            ChatItemModel lastChatItem = mMessageList.size() > 0 ? mMessageList.get(mMessageList.size() - 1) : null;
            Timestamp lastMessageTime = null;
            if (lastChatItem != null) {
                lastMessageTime = lastChatItem.getTimeStamp();
                // When the new message has no timestamp, it is compared against the last item's
                // send timestamp, if that item has one, so both sides are measured on the same
                // kind of time.
                if (chatItemModel.getTimeStamp() == null && lastChatItem.getSendTimeStamp() != null) {
                    lastMessageTime = lastChatItem.getSendTimeStamp();
                }
            }
            // A separator is appended only when the list is empty or compareChatTime returns true
            // for the new time against the last item's time. Otherwise the message joins the
            // current date group.
            if (!(DateTools.compareChatTime(messageTimeStamp, lastMessageTime) || mMessageList.isEmpty())) {
                return;
            }
            String tip = DateTools.getConvertStringDate(resources, messageTimeStamp, false);
            chatItem.setPrompt(tip);
            mMessageList.add(chatItem);
        } else {
            updateMessageList(indexInMessageList, messageTimeStamp, chatItem, resources);
        }
    }

    /**
     * 更新消息list
     *
     * @param indexInMessageList index in message list
     * @param messageTimeStamp message time stamp
     * @param chatItem chat item
     * @param resources resources
     */
    public final void updateMessageList(int indexInMessageList, Timestamp messageTimeStamp,
                                   ChatItemModel chatItem, Resources resources) {
        // Inserting: at index 0 a separator is always added. Otherwise it is added only when
        // compareChatTime reports a change from the item just before. The separator goes in at the
        // message's index, so it sits above the message. The separator below the message then
        // goes when the message after it is no more than three minutes later.
        if (mMessageList.isEmpty()) {
            // On the insert path the message is already in the list, so this check only guards
            // direct calls.
            return;
        }
        // The item at index - 1 is the one just before the newly inserted message. A null item
        // there, or a false from compareChatTime, means no separator is added.
        if (indexInMessageList > 0) {
            ChatItemModel prevChatItem = mMessageList.get(indexInMessageList - 1);
            if (prevChatItem == null || !DateTools.compareChatTime(messageTimeStamp, prevChatItem.getTimeStamp())) {
                return;
            }
        }
        String tip = DateTools.getConvertStringDate(resources, messageTimeStamp, false);
        chatItem.setPrompt(tip);
        mMessageList.add(indexInMessageList, chatItem);
        // Once the separator is inserted, the message moves to index + 1, so the item after the
        // message is at index + 2. For example, with index 3 the separator is at 3, the message at
        // 4 and the next item at 5.
        int nextIndex = indexInMessageList + 2;
        if (nextIndex < mMessageList.size()) {
            ChatItemModel nextChatItem = mMessageList.get(nextIndex);
            if (nextChatItem != null && nextChatItem.getItemType() == ItemType.PromptDate
                    && !DateTools.compareChatTime(nextChatItem.getTimeStamp(), messageTimeStamp)) {
                mMessageList.remove(nextIndex);
            }
        }
    }

    public final void transformMessage(ChatItemModel mItem) {
        // The date comes first so that the separator, if one is added, lands above the message.
        appendDateItem(mItem, -1);
        appendNormalMessage(mItem, -1);
    }

    public final void transformSortMessage(ChatItemModel mItem) {
        int index = 0;
        if ((null != mMessageList) && (mMessageList.size() > 0)) {
            // Scans backwards for the last item whose timestamp is no later than the new one, and
            // inserts just after it. Items without a timestamp are skipped. For example, with
            // stamps [10, 20, 30] and a new message at 25, the scan stops at 20 and gives index 2.
            // If no item qualifies, index stays 0.
            for (int i = mMessageList.size() - 1; i >= 0; --i) {
                ChatItemModel item = mMessageList.get(i);
                if (item == null || item.getTimeStamp() == null) {
                    continue;
                }
                if (item.getTimeStamp().getTime() <= mItem.getTimeStamp().getTime()) {
                    index = i + 1;
                    break;
                }
            }
        }
        // The message is inserted first. The separator then goes in at the same index and pushes
        // the message down by one.
        appendNormalMessage(mItem, index);
        appendDateItem(mItem, index);
    }

    public final void appendNormalMessage(ChatItemModel item, int index) {
        appendNormalMessageItem(item, index);
    }

    /**
     * A negative index appends; any other index inserts there. Either way the map is updated under
     * the message's id.
     */
    public final void appendNormalMessageItem(ChatItemModel item, int index) {
        if (index < 0) {
            mMessageList.add(item);
        } else {
            mMessageList.add(index, item);
        }
        mMessageMap.put(item.getMessageId(), item);
    }

    /**
     * 判断消息是否存在
     *
     * @param chatItemModel 消息内容
     * @return 是否存在
     */
    public boolean isMessageExist(ChatItemModel chatItemModel) {
        // Checks the map by messageId only; chatItemModel must not be null.
        if (null != mMessageMap) {
            return mMessageMap.containsKey(chatItemModel.getMessageId());
        }
        return false;
    }
}
