package com.huawei.hwmchat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmchat.mapper.ChatItemModelMapper;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ChatMessageRemindType;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.model.PrivateChatTarget;
import com.huawei.hwmchat.util.TransformUtil;
import com.huawei.hwmconf.sdk.model.im.ChatMessageListener;
import com.huawei.hwmconf.sdk.model.im.ConfChatContext;
import com.huawei.hwmconf.sdk.model.im.IMCallback;
import com.huawei.hwmconf.sdk.model.im.mapper.HWMChatMessageInfoMapper;
import com.huawei.hwmconf.sdk.model.im.model.HWMChatMessageInfo;
import com.huawei.hwmconf.sdk.model.im.model.HWMQueryChatMsgInfo;
import com.huawei.hwmconf.sdk.model.im.model.HWMSendChatMsgInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfIMType;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.AppNotifyInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.QueryChatMessageResultInfo;
import com.huawei.hwmsdk.model.result.SendChatMessageResultInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomDynamicInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerInfo;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.imsdk.msg.chat.GroupChatAck;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.RtmMessage;
import com.huawei.imsdk.msg.msg.QueryRoamingMsgAck;
import com.huawei.imsdk.msg.rtm.QueryChannelRtmMessageAck;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The meeting chat: it keeps the chat rows of the meeting (in {@link ChatDataLogic}), sends the
 * user's messages through the meeting's chat channel ({@link ConfChatContext}), adds the messages
 * that arrive, counts the unread ones and tells the {@link ChatListener}s.
 *
 * A sent message shows at once as "sending" (status 0105); when the meeting confirms it, it takes
 * the server's id and becomes "sent" (0102), else "failed" (0101). The meeting's own copy of a
 * sent message is not shown twice.
 */
public final class ImChatManager implements ChatMessageListener {
    public static final String TAG = "ImChatManager";

    private static volatile ImChatManager instance;

    private final ChatDataLogic chatDataLogic = new ChatDataLogic();

    private final ChatItemModelMapper mapper = new ChatItemModelMapper();

    private final CopyOnWriteArrayList<ChatListener> listeners = new CopyOnWriteArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ConfChatContext confChatContext;

    private volatile List<AttendeeInfo> attendeeList = Collections.emptyList();

    private volatile List<AttendeeInfo> audienceList = Collections.emptyList();

    private volatile List<AttendeeInfo> waitingList = Collections.emptyList();

    private volatile List<AttendeeInfo> waitingManagerList = Collections.emptyList();

    private volatile String confOrgId = "";

    private volatile int unReadCount;

    private volatile boolean isUnReadCountEnabled = true;

    private ImChatManager() {
        confChatContext = new ConfChatContext();
        confChatContext.addConfMessageObserver(this);
        ConfChatStateManager.getInstance().registerConfNotifyListener();
        joinCurrentMeeting();
    }

    public static ImChatManager getInstance() {
        if (instance == null) {
            synchronized (ImChatManager.class) {
                if (instance == null) {
                    instance = new ImChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * When the manager starts during a meeting, it takes the meeting's chat group at once instead
     * of waiting for the next change of the meeting.
     */
    private void joinCurrentMeeting() {
        if (!TupConfig.isNeedConfChat() || !NativeSDK.getConfMgrApi().isInConf()
                || NativeSDK.getConfStateApi().getJoinStatus() == JoinStatusType.JOIN_STATUS_WAITINGROOM) {
            return;
        }
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            handleConfDetailNotify(meetingInfo);
            confChatContext.setConfChatStrategy(meetingInfo.getImType());
            confChatContext.joinChatChannel(meetingInfo);
        }
    }

    public void addListener(ChatListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(ChatListener listener) {
        listeners.remove(listener);
    }

    /**
     * @return the chat rows, oldest first (messages and date separators)
     */
    public List<ChatItemModel> getData() {
        return chatDataLogic.getMessageList();
    }

    /**
     * @return true when the app has the meeting chat and the meeting (or its waiting room) has a
     * chat group
     */
    public boolean isSupportConfIm() {
        if (!TupConfig.isNeedConfChat()) {
            return false;
        }
        if (TextUtils.isEmpty(getConfImGroupId()) && NativeSDK.getConfMgrApi().isInConf()) {
            handleConfDetailNotify(NativeSDK.getConfStateApi().getMeetingInfo());
        }
        return !TextUtils.isEmpty(getConfImGroupId()) || !TextUtils.isEmpty(getWaitingRoomGroupId());
    }

    public String getConfImGroupId() {
        return chatDataLogic.getConfImGroupId();
    }

    public String getBroadcastGroupId() {
        return chatDataLogic.getBroadcastImGroupId();
    }

    public String getWaitingRoomGroupId() {
        return chatDataLogic.getWaitingRoomImGroupId();
    }

    public String getGroupId(WaitingRoomInfo waitingRoomInfo) {
        return ConfChatContext.getGroupId(waitingRoomInfo);
    }

    public String getGroupId(WaitingRoomDynamicInfo waitingRoomDynamicInfo) {
        return ConfChatContext.getGroupId(waitingRoomDynamicInfo);
    }

    /**
     * @return the organization the meeting belongs to, "" when unknown
     */
    public String getConfOrgId() {
        return confOrgId;
    }

    public ConfIMType getCurrentConfIMType() {
        return confChatContext.getCurrentChatIMType();
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    /**
     * Counting stops while the chat screen is open; stopping it marks everything read.
     */
    public void setUnReadCountEnabled(boolean enabled) {
        isUnReadCountEnabled = enabled;
        if (!enabled && unReadCount != 0) {
            unReadCount = 0;
            notifyUnReadCount(0);
        }
    }

    /**
     * Stores how new messages are to show in the meeting.
     */
    public void setMessageRemindType(ChatMessageRemindType remindType) {
        if (remindType == null) {
            return;
        }
        PreferenceUtils.save("mjet_preferences", "chat_message_remind", remindType.getId(), Utils.getApp());
    }

    public void handleConfDetailNotify(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            return;
        }
        chatDataLogic.setConfImGroupId(ConfChatContext.getGroupId(meetingInfo));
        confOrgId = meetingInfo.getOrgId() == null ? "" : meetingInfo.getOrgId();
    }

    public void handleBroadcastGroupIdChanged(String broadcastGroupId) {
        chatDataLogic.setBroadcastImGroupId(broadcastGroupId);
    }

    public void handleLeaveBroadcastGroup() {
        chatDataLogic.setBroadcastImGroupId("");
    }

    public void handleWaitingRoomDetailNotify(WaitingRoomInfo waitingRoomInfo) {
        if (waitingRoomInfo != null) {
            chatDataLogic.setWaitingRoomImGroupId(ConfChatContext.getGroupId(waitingRoomInfo));
        }
    }

    public void handleReportWaitingRoomGroupId(String waitingRoomGroupId) {
        chatDataLogic.setWaitingRoomImGroupId(waitingRoomGroupId);
    }

    public void handleLeaveWaitingRoomGroup() {
        chatDataLogic.setWaitingRoomImGroupId("");
    }

    public void handleSelfNameChanged(String name) {
        if (name != null) {
            confChatContext.setSenderName(name);
        }
    }

    /**
     * In the waiting room the user chats under the name shown there.
     */
    public void handleSelfNameInWaitingRoom() {
        NameInfo nameInfo = NativeSDK.getConfStateApi().getSelfName();
        if (nameInfo != null) {
            handleSelfNameChanged(NameUtil.getName(nameInfo));
        }
    }

    public void processAttendeeListUpdate(List<AttendeeInfo> attendees) {
        attendeeList = copy(attendees);
    }

    public void processAudienceListUpdate(List<AttendeeInfo> audiences) {
        audienceList = copy(audiences);
    }

    public void processWaitingListUpdate(List<AttendeeInfo> waitings) {
        waitingList = copy(waitings);
    }

    public void processWaitingMangerListUpdate(List<WaitingRoomManagerInfo> managers) {
        List<AttendeeInfo> list = new ArrayList<>();
        if (managers != null) {
            for (WaitingRoomManagerInfo manager : managers) {
                if (manager != null) {
                    list.add(TransformUtil.transformAttendeeInfo(manager));
                }
            }
        }
        waitingManagerList = list;
    }

    /**
     * Forgets the meeting's chat when the meeting is over.
     */
    public void clearChatDataResources() {
        confChatContext.onLeaveChatGroups();
        chatDataLogic.clearResources();
        chatDataLogic.setConfImGroupId("");
        chatDataLogic.setBroadcastImGroupId("");
        chatDataLogic.setWaitingRoomImGroupId("");
        confOrgId = "";
        attendeeList = Collections.emptyList();
        audienceList = Collections.emptyList();
        waitingList = Collections.emptyList();
        waitingManagerList = Collections.emptyList();
        unReadCount = 0;
        isUnReadCountEnabled = true;
        notifyMsgUpdate(false);
        notifyUnReadCount(0);
    }

    /**
     * Shows the message as being sent and sends it.
     *
     * @param sendChatMsgInfo the message, with its channel and, for a private message, its
     *                        recipient
     * @param target          who the message goes to
     */
    public void onSendTextMessage(HWMSendChatMsgInfo sendChatMsgInfo, PrivateChatTarget target) {
        if (sendChatMsgInfo == null || sendChatMsgInfo.getMsgInfo() == null) {
            HCLog.e(TAG, "onSendTextMessage without message");
            return;
        }
        ConfMessageInfo msgInfo = sendChatMsgInfo.getMsgInfo();
        if (TextUtils.isEmpty(msgInfo.getClientMsgId())) {
            msgInfo.setClientMsgId(UUID.randomUUID().toString());
        }
        sendChatMsgInfo.setClientSendTime(System.currentTimeMillis());
        ChatItemModel model = mapper.transFromSendMsg(sendChatMsgInfo, getSelfOrgId(), confOrgId, target);
        if (model == null) {
            return;
        }
        chatDataLogic.appendIMMessage(model);
        notifyMsgUpdate(false);
        send(sendChatMsgInfo, model, false);
    }

    /**
     * Sends a message again that could not be sent: it leaves its place and shows again as the
     * newest message, being sent.
     */
    public void onResendTextMessage(HWMSendChatMsgInfo sendChatMsgInfo, PrivateChatTarget target) {
        if (sendChatMsgInfo == null || sendChatMsgInfo.getMsgInfo() == null) {
            HCLog.e(TAG, "onResendTextMessage without message");
            return;
        }
        String clientMsgId = sendChatMsgInfo.getMsgInfo().getClientMsgId();
        ChatItemModel failed = TextUtils.isEmpty(clientMsgId) ? null : findByClientMsgId(clientMsgId);
        if (failed != null) {
            chatDataLogic.deleteIMMessage(failed);
        }
        sendChatMsgInfo.setClientSendTime(System.currentTimeMillis());
        ChatItemModel model = mapper.transFromSendMsg(sendChatMsgInfo, getSelfOrgId(), confOrgId, target);
        if (model == null || TextUtils.isEmpty(model.getMessageId())) {
            return;
        }
        chatDataLogic.appendIMMessage(model);
        notifyMsgUpdate(false);
        send(sendChatMsgInfo, model, true);
    }

    private void send(HWMSendChatMsgInfo sendChatMsgInfo, ChatItemModel model, boolean isResend) {
        boolean hasChannel = confChatContext.getChannelInfoMap() != null;
        IMCallback callback = new IMCallback() {
            @Override
            public <T> void onSuccess(String requestId, T data) {
                runOnMain(() -> onSendSuccess(model, data));
            }

            @Override
            public void onFailure(String requestId, int errorCode, String errorMessage) {
                HCLog.e(TAG, "send message failed: " + errorCode);
                runOnMain(() -> onSendFailed(model));
            }
        };
        HWMSendChatMsgInfo sent = isResend ? confChatContext.resendChatMessage(sendChatMsgInfo, callback)
                : confChatContext.sendChatMessage(sendChatMsgInfo, callback);
        if (!hasChannel) {
            HCLog.e(TAG, "no chat channel, message not sent");
            runOnMain(() -> onSendFailed(model));
            return;
        }
        if (sent != null && sent.getMsgInfo() != null) {
            ConfMessageInfo sentInfo = sent.getMsgInfo();
            if (!TextUtils.isEmpty(sentInfo.getSenderUserUuid())) {
                model.setMsgSenderAccount(sentInfo.getSenderUserUuid());
            }
            // the sender's name is filled in by the chat strategy as it sends
            if (TextUtils.isEmpty(model.getName()) && !model.isPrivateChat() && !model.isWaitingRoomChat()) {
                model.setName(NameUtil.getName(sentInfo));
            }
            String sentClientMsgId = sentInfo.getClientMsgId();
            if (!TextUtils.isEmpty(sentClientMsgId) && !sentClientMsgId.equals(model.getClientMessageId())
                    && ChatItemModel.STATUS_SEND.equals(model.getStatus())) {
                chatDataLogic.changeMessageId(model.getMessageId(), sentClientMsgId, model);
                model.setMessageId(sentClientMsgId);
                model.setClientMessageId(sentClientMsgId);
            }
        }
    }

    private void onSendSuccess(ChatItemModel model, Object data) {
        long msgId = 0;
        long serverSendTime = 0;
        if (data instanceof SendChatMessageResultInfo) {
            msgId = ((SendChatMessageResultInfo) data).getMsgId();
            serverSendTime = ((SendChatMessageResultInfo) data).getServerSendTime();
        } else if (data instanceof GroupChatAck) {
            msgId = ((GroupChatAck) data).messageId;
            serverSendTime = ((GroupChatAck) data).serverSendTime;
        }
        markSent(model, msgId, serverSendTime);
    }

    private void onSendFailed(ChatItemModel model) {
        if (!ChatItemModel.STATUS_SEND.equals(model.getStatus())) {
            return;
        }
        model.setStatus(ChatItemModel.STATUS_SEND_FAILED);
        notifyMsgUpdate(true);
    }

    /**
     * The meeting has the message: it takes the server's id and time, and a copy that arrived
     * from the meeting first is dropped.
     */
    private void markSent(ChatItemModel model, long msgId, long serverSendTime) {
        if (ChatItemModel.STATUS_SEND_SUCCESS.equals(model.getStatus())) {
            return;
        }
        if (msgId != 0) {
            String serverId = String.valueOf(msgId);
            ChatItemModel copy = chatDataLogic.getChatItem(serverId);
            if (copy != null && copy != model) {
                chatDataLogic.deleteIMMessage(model);
                notifyMsgUpdate(false);
                return;
            }
            if (!serverId.equals(model.getMessageId())) {
                chatDataLogic.changeMessageId(model.getMessageId(), serverId, model);
                model.setMessageId(serverId);
            }
        }
        if (serverSendTime > 0) {
            model.setTimeStamp(new Timestamp(serverSendTime));
        }
        model.setStatus(ChatItemModel.STATUS_SEND_SUCCESS);
        for (ChatListener listener : listeners) {
            listener.onMsgUpdate(model);
        }
    }

    @Override
    public <T> void onReceiveMessageNotify(T message) {
        runOnMain(() -> {
            if (message instanceof QueryChannelRtmMessageAck) {
                handleRtmMessages((QueryChannelRtmMessageAck) message);
                return;
            }
            HWMChatMessageInfo info = HWMChatMessageInfoMapper.INSTANCE.transform(message);
            if (info != null) {
                handleReceivedMessage(info,
                        message instanceof ConfMessageInfo ? ((ConfMessageInfo) message).getClientMsgId() : null);
            }
        });
    }

    private void handleRtmMessages(QueryChannelRtmMessageAck ack) {
        boolean isSuccess = ack.result == 0;
        for (ChatListener listener : listeners) {
            listener.onQueryRtmMessageState(isSuccess, isSuccess ? "" : ack.resultDesc);
        }
        if (!isSuccess || ack.rtmMessages == null) {
            return;
        }
        for (RtmMessage rtmMessage : ack.rtmMessages) {
            HWMChatMessageInfo info = HWMChatMessageInfoMapper.INSTANCE.transform(rtmMessage);
            if (info != null) {
                handleReceivedMessage(info, null);
            }
        }
    }

    /**
     * @param clientMsgId the id the sender gave the message, when the meeting passes it on: the
     *                    user's own message then replaces its "sending" row
     */
    private void handleReceivedMessage(HWMChatMessageInfo info, String clientMsgId) {
        ChatItemModel model = mapper.transFromRecvMsg(info, getKnownPeople(), confOrgId);
        if (model == null) {
            return;
        }
        if (model.getItemType() == ItemType.MsgSendText && !TextUtils.isEmpty(clientMsgId)) {
            ChatItemModel local = findByClientMsgId(clientMsgId);
            if (local != null) {
                markSent(local, info.getMsgId(), info.getServerSendTime());
                return;
            }
        }
        if (chatDataLogic.isMessageExist(model)) {
            return;
        }
        chatDataLogic.appendIMMessage(model);
        if (model.getItemType() == ItemType.MsgRecvText && isUnReadCountEnabled) {
            unReadCount++;
            for (ChatListener listener : listeners) {
                listener.onUnreadMessageUpdate(model);
            }
            notifyUnReadCount(unReadCount);
        }
        notifyMsgUpdate(false);
    }

    @Override
    public void onReceiveAppNotify(AppNotifyInfo appNotifyInfo) {
        HCLog.i(TAG, "onReceiveAppNotify " + (appNotifyInfo == null ? "" : appNotifyInfo.getNotifyModule()));
    }

    /**
     * Fetches the messages of a channel (after joining it or after a lost connection).
     */
    @Override
    public void onReQueryChatMessageNotify(String channelId) {
        HWMQueryChatMsgInfo queryInfo = new HWMQueryChatMsgInfo();
        queryInfo.setChannelId(channelId);
        queryInfo.setStartMsgId(0);
        confChatContext.queryChatMessage(queryInfo, new IMCallback() {
            @Override
            public <T> void onSuccess(String requestId, T data) {
                runOnMain(() -> handleHistory(data));
            }

            @Override
            public void onFailure(String requestId, int errorCode, String errorMessage) {
                HCLog.e(TAG, "query chat message failed: " + errorCode);
            }
        });
    }

    private void handleHistory(Object data) {
        List<Object> messages = new ArrayList<>();
        if (data instanceof QueryChatMessageResultInfo && ((QueryChatMessageResultInfo) data).getMessageList() != null) {
            messages.addAll(((QueryChatMessageResultInfo) data).getMessageList());
        } else if (data instanceof QueryRoamingMsgAck && ((QueryRoamingMsgAck) data).chatInfoList != null) {
            for (ChatInfo chatInfo : ((QueryRoamingMsgAck) data).chatInfoList) {
                messages.add(chatInfo);
            }
        }
        List<AttendeeInfo> people = getKnownPeople();
        List<ChatItemModel> history = new ArrayList<>();
        for (Object message : messages) {
            HWMChatMessageInfo info = HWMChatMessageInfoMapper.INSTANCE.transform(message);
            ChatItemModel model = info == null ? null : mapper.transFromRecvMsg(info, people, confOrgId);
            if (model != null && !chatDataLogic.isMessageExist(model) && !containsId(history, model.getMessageId())) {
                history.add(model);
            }
        }
        if (history.isEmpty()) {
            return;
        }
        chatDataLogic.appendHistoryMessage(history);
        notifyMsgUpdate(false);
    }

    private static boolean containsId(List<ChatItemModel> models, String messageId) {
        for (ChatItemModel model : models) {
            if (TextUtils.equals(model.getMessageId(), messageId)) {
                return true;
            }
        }
        return false;
    }

    private ChatItemModel findByClientMsgId(String clientMsgId) {
        for (ChatItemModel item : chatDataLogic.getMessageList()) {
            if (clientMsgId.equals(item.getClientMessageId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Everyone a message may come from: attendees, audience, the waiting room and its managers.
     */
    private List<AttendeeInfo> getKnownPeople() {
        List<AttendeeInfo> people = new ArrayList<>(attendeeList);
        if (people.isEmpty() && NativeSDK.getConfMgrApi().isInConf()) {
            List<AttendeeInfo> current = NativeSDK.getConfStateApi().getAttendeeList();
            if (current != null) {
                people.addAll(current);
            }
        }
        people.addAll(audienceList);
        people.addAll(waitingList);
        people.addAll(waitingManagerList);
        return people;
    }

    private String getSelfOrgId() {
        for (AttendeeInfo attendee : getKnownPeople()) {
            if (attendee != null && attendee.getIsSelf() && attendee.getOrgId() != null) {
                return attendee.getOrgId();
            }
        }
        return confOrgId;
    }

    private void notifyMsgUpdate(boolean hasMsgSendFail) {
        runOnMain(() -> {
            List<ChatItemModel> data = new ArrayList<>(chatDataLogic.getMessageList());
            for (ChatListener listener : listeners) {
                listener.onMsgUpdate(data, hasMsgSendFail);
            }
        });
    }

    private void notifyUnReadCount(int count) {
        runOnMain(() -> {
            for (ChatListener listener : listeners) {
                listener.notifyUnReadCount(count);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private static List<AttendeeInfo> copy(List<AttendeeInfo> list) {
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }
}
