/*
 * Drives the meeting chat screen. It pushes chat data and permission changes into the ChatView and
 * turns user actions into send, resend and private-target calls on ImChatManager and
 * PrivateChatManager. onCreate registers the chat listener, two SDK notify callbacks and this
 * presenter as a chat-target observer, and onDestroy removes the same four, so the two calls must
 * be paired. Most events end in handlePrivateChatPermission, which refreshes the input box, drops
 * a target that is no longer allowed and updates the target name and private label. mDraft keeps
 * typed text while input is disabled.
 */
package com.huawei.hwmchat.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hwmchat.ChatListener;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.PrivateChatTarget;
import com.huawei.hwmchat.model.WaitingRoomChatModel;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmchat.util.PrivateChatTargetTypeUtil;
import com.huawei.hwmchat.util.SoftInputUtil;
import com.huawei.hwmchat.view.ChatTargetObserver;
import com.huawei.hwmchat.view.ChatView;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.model.im.model.HWMSendChatMsgInfo;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.ConfTypeUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.MessageOptions;
import com.huawei.hwmsdk.model.result.PrivateUserInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerList;
import com.huawei.imsdk.concurrent.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class ChatPresenter implements ChatTargetObserver {

    public static final String TAG = ChatPresenter.class.getSimpleName();

    // 发送im文本消息最小间隔
    public static final int SEND_MESSAGE_INTERVAL = 250;

    // 上一条文本消息发送时间戳
    public long mLastSendMessageTime = 0;

    /**
     * Most methods check this for null before use; handleLandscapeInput relies on its caller to
     * have checked.
     */
    public ChatView mChatView;
    // 编辑窗口的草稿
    public String mDraft = "";

    public ChatPresenter(ChatView chatView) {
        HCLog.i(TAG, " ChatPresenter " + this);
        this.mChatView = chatView;
    }

    /**
     * Each listener is kept in a field so onDestroy can remove the same instance that was added
     * here.
     */
    public void onCreate(Bundle savedInstanceState) {
        ImChatManager.getInstance().addListener(mChatListener);
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(mConfMgrNotifyCallback);
        PrivateChatManager.INSTANCE.addObserver(this);
    }

    /**
     * Loads the current message list and selects position Integer.MAX_VALUE on the list. 100 ms
     * later it colours the navigation bar by whether the list is at the top, re-checking the view
     * inside the delayed task.
     */
    public void onCreateView() {
        if (mChatView == null) {
            return;
        }

        mChatView.setMessageData(ImChatManager.getInstance().getData());
        if (mChatView.getListView() != null) {
            mChatView.getListView().setSelection(Integer.MAX_VALUE);
            mChatView.getListView().postDelayed(() -> {
                if (mChatView != null) {
                    mChatView.setNavigationBackgroundColor(mChatView.isLocatedAtTop() ?
                        R.color.hwmconf_chat_bg : R.color.hwmconf_chat_fragment_input_bg);
                }
            }, 100);
        }
        // Permission text and input state are set last, after the data is in place.
        mChatView.setChatPermissionTv();
        handlePrivateChatPermission();
    }

    public void onDestroy() {
        ImChatManager.getInstance().removeListener(mChatListener);
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(mConfMgrNotifyCallback);
        PrivateChatManager.INSTANCE.removeObserver(this);
    }

    public void processMessageToSend(String message) {
        // Empty input is only recorded as an interrupt event; nothing is sent and the rate-limit
        // timestamp is left unchanged.
        if (TextUtils.isEmpty(message)) {
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_EMPTY.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_EMPTY.getErrorDesc());
            return;
        }

        long currentTimeMills = System.currentTimeMillis();
        // Example: last send at 1000 and now 1200 gives 200 < 250, so the message is rejected and
        // the timestamp stays at 1000; at 1250 it passes. If the clock has gone back (now <=
        // last), the first test fails and the message is sent. The initial 0 lets the first send
        // through.
        if ((currentTimeMills > mLastSendMessageTime) && (currentTimeMills - mLastSendMessageTime < SEND_MESSAGE_INTERVAL)) {
            // 时间小于250毫秒视为发送过于频繁
            HCLog.w(TAG, " processMessageToSend send msg too frequently ");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TOO_FREQUENTLY.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TOO_FREQUENTLY.getErrorDesc());
            return;
        }
        // Stored before the target checks, so a send that fails those checks still starts a new
        // 250 ms window.
        mLastSendMessageTime = currentTimeMills;
        final PrivateChatManager privateChatManager = PrivateChatManager.INSTANCE;
        final PrivateChatTarget target = privateChatManager.getPrivateChatTarget();
        // For any target that passes this check but is not a real private target, the message goes
        // without private options and no uuid is needed.
        if (!privateChatManager.isValidityTargetInPermission(target)) {
            HCLog.e(TAG, "private chat is not validity ");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TARGET_INVALID.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TARGET_INVALID.getErrorDesc());
            return;
        }

        String uuid = target.getUserUuid();
        boolean isPrivateChat = PrivateChatTargetTypeUtil.isRealPrivateChatTarget(target);
        if (isPrivateChat && TextUtils.isEmpty(uuid)) {
            HCLog.e(TAG, "private chat uuid is empty!");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_KEY_INFO_INVALID.getErrorCode(),
                    "private chat uuid is empty!");
            return;
        }

        HWMSendChatMsgInfo sendMessage = new HWMSendChatMsgInfo();
        MessageOptions options = new MessageOptions();
        // Exactly one recipient is built, and the size field is set to 1 to match the list.
        if (isPrivateChat) {
            List<PrivateUserInfo> infoList = new ArrayList<>();
            PrivateUserInfo info = new PrivateUserInfo()
                    .setPriviteUserUuid(target.getUserUuid())
                    .setUserAgent(target.getUserAgent());
            infoList.add(info);
            options.setIsPrivate(true).setPrivateUserInfos(infoList).setPrivateUserInfoSize(1);
            sendMessage.setRecipientDeviceType(target.getClientDeviceType());
        }
        // Uses the waiting room channel when either the target or self is in the waiting room,
        // otherwise the meeting channel.
        String groupId = ConfRoleUtil.isTargetOrSelfInWaitingRoom(target) ?
                ImChatManager.getInstance().getWaitingRoomGroupId() : ImChatManager.getInstance().getConfImGroupId();
        ConfMessageInfo confMessageInfo = new ConfMessageInfo().setContent(message)
                .setChannelId(groupId)
                .setOptions(options);
        sendMessage.setMsgInfo(confMessageInfo);
        // The input is cleared as soon as the message is handed to ImChatManager, before any
        // delivery result.
        ImChatManager.getInstance().onSendTextMessage(sendMessage, target);
        if (mChatView != null) {
            mChatView.setInputText("");
        }
    }

    /**
     * Offers one popup entry, copy; the listener keeps the pressed item so a click copies that
     * item's content.
     */
    public void onLongClick(View view, ChatItemModel item) {
        if (mChatView == null) {
            return;
        }
        List<String> titleList = new ArrayList<>();
        titleList.add(Utils.getResContext().getText(R.string.hwmconf_im_copy).toString());
        mChatView.showPopupWindow(view, titleList, new ChatPresenter$4(this, item));
    }

    public void onFailTipClick(View view, ChatItemModel chatItemModel) {
        // The resend runs on the message thread. Unlike a first send, it has no rate limit and no
        // permission check, and it carries the item's client message id.
        ThreadManager.getInstance().addMessageThread(new Runnable() {
            @Override
            public void run() {
                if (chatItemModel == null) {
                    HCLog.e(TAG, "reSend msg failed, chatItemModel is null");
                    Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                            FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_KEY_INFO_INVALID.getErrorCode(),
                            "chatItemModel is empty!");
                    return;
                }

                if (TextUtils.isEmpty(chatItemModel.getContent())) {
                    HCLog.e(TAG, "reSend msg failed, content is null!");
                    return;
                }
                HWMSendChatMsgInfo sendMessage = new HWMSendChatMsgInfo();
                MessageOptions options = new MessageOptions();
                boolean isPrivateChat = chatItemModel.isPrivateChat();
                PrivateChatTarget privateChatTarget = chatItemModel.getPrivateChatTarget();
                // An item marked private but with no stored target is resent without private
                // options.
                if (isPrivateChat && privateChatTarget != null) {
                    List<PrivateUserInfo> infoList = new ArrayList<>();
                    PrivateUserInfo info = new PrivateUserInfo()
                            .setPriviteUserUuid(privateChatTarget.getUserUuid())
                            .setUserAgent(privateChatTarget.getUserAgent());
                    infoList.add(info);
                    options.setIsPrivate(true).setPrivateUserInfos(infoList).setPrivateUserInfoSize(1);
                    sendMessage.setRecipientDeviceType(privateChatTarget.getClientDeviceType());
                }
                // Channel choice follows the same rule as a first send, based on the target stored
                // with the item.
                String groupId = ConfRoleUtil.isTargetOrSelfInWaitingRoom(privateChatTarget) ?
                        ImChatManager.getInstance().getWaitingRoomGroupId() : ImChatManager.getInstance().getConfImGroupId();
                ConfMessageInfo confMessageInfo = new ConfMessageInfo()
                        .setContent(chatItemModel.getContent().toString())
                        .setChannelId(groupId)
                        .setClientMsgId(chatItemModel.getClientMessageId())
                        .setOptions(options);
                sendMessage.setMsgInfo(confMessageInfo);
                ImChatManager.getInstance().onResendTextMessage(sendMessage, chatItemModel.getPrivateChatTarget());
            }
        });
    }

    /**
     * Tapping a sender's name tries to make that sender the private chat target and raises the
     * keyboard on success.
     */
    public void onNameClick(View view, ChatItemModel item) {
        PrivateChatTarget privateChatTarget = item.getPrivateChatTarget();
        if (privateChatTarget == null) {
            HCLog.e(TAG, "get privateChatTarget from send msg is null");
            return;
        }

        // Outside the waiting room, the stored target is replaced by one built from the live
        // attendee record, or by the none target if that user is no longer found. The method stops
        // silently when the result has no private chat capability.
        if (!ConfRoleUtil.isTargetOrSelfInWaitingRoom(privateChatTarget)) {
            AttendeeInfo attendeeInfo = NativeSDK.getConfStateApi().getAttendeeByUserId(privateChatTarget.getUserId());
            privateChatTarget = attendeeInfo == null ? PrivateChatManager.INSTANCE.getNone() : PrivateChatManager.INSTANCE.getPrivateChatTargetFromAttendeeInfo(attendeeInfo);
            if (!privateChatTarget.getHasPrivateChatCapability()) {
                HCLog.i(TAG, "privateChatTarget getHasPrivateChatCapability is false ");
                return;
            }
        }

        PrivateChatManager privateChatManager = PrivateChatManager.INSTANCE;
        if (privateChatManager.isValidityTargetInPermission(privateChatTarget)) {
            privateChatManager.setPrivateChatTarget(privateChatTarget);
            handlePrivateChatPermission();
            SoftInputUtil.showSoftInput(Utils.getResContext());
        } else {
            // In a webinar, no toast is shown for an audience member tapping anyone but a host or
            // co-host, or for a guest tapping an audience member. Everyone else sees the manager's
            // reason text, if it has one.
            if (ConfTypeUtil.isWebinar()) {
                if ((ConfRoleUtil.isAudienceSelf() && !ConfRoleUtil.isHostOrCoHost(privateChatTarget)) ||
                        ConfRoleUtil.isGuestSelf() && ConfRoleUtil.isAudience(privateChatTarget)) {
                    return;
                }
            }
            String noPermissionPrivateChatDesc = privateChatManager.getNoPermissionPrivateChatDesc(privateChatTarget);
            if (mChatView != null && !TextUtils.isEmpty(noPermissionPrivateChatDesc)) {
                mChatView.showToast(noPermissionPrivateChatDesc);
            }
        }
    }

    /**
     * Routes chat data to the view; unread counts and unread messages are ignored on this screen.
     */
    public ChatListener mChatListener = new ChatListener() {
        @Override
        public void onMsgUpdate(List<ChatItemModel> data, boolean hasMsgSendFail) {
            if (mChatView != null) {
                // Read before setMessageData so it reflects where the user was. The list then
                // jumps to the end only if the user was already at the bottom or a send failed.
                boolean locatedAtBottom = mChatView.isLocatedAtBottom();
                mChatView.setMessageData(data);
                if (hasMsgSendFail || locatedAtBottom) {
                    mChatView.select(Integer.MAX_VALUE, -1);
                }
            }
        }

        @Override
        public void notifyUnReadCount(int unReadCount) {
        }

        @Override
        public void onMsgUpdate(ChatItemModel model) {
            if (mChatView != null) {
                mChatView.updateMessageStatus(model);
            }
        }

        @Override
        public void onUnreadMessageUpdate(ChatItemModel chatItemModel) {
        }

        @Override
        public void onQueryRtmMessageState(boolean isShow, String message) {
            // Handled by handleQueryRtmMessageState.
            handleQueryRtmMessageState(isShow, message);
        }
    };

    /**
     * Each event that can change who may chat with whom re-runs handlePrivateChatPermission; a
     * permission change also refreshes the permission text.
     */
    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onChatPermissionChanged(ChatPermission chatPermission) {
            if (mChatView != null) {
                mChatView.setChatPermissionTv();
            }
            handlePrivateChatPermission();
        }

        @Override
        public void onAttendeeListChanged(AttendeeList attendeeList) {
            handlePrivateChatPermission();
        }

        @Override
        public void onAudienceListChanged(AttendeeList attendeeList) {
            // Audience changes matter only to a host or co-host in a webinar, since other users do
            // not get this refresh from them.
            if (ConfTypeUtil.isWebinar() && ConfRoleUtil.isHostOrCoHostSelf()) {
                handlePrivateChatPermission();
            }
        }

        @Override
        public void onWaitingListChanged(AttendeeList attendeeList) {
            // Waiting list changes refresh only for a host or co-host.
            if (ConfRoleUtil.isHostOrCoHostSelf()) {
                handlePrivateChatPermission();
            }
        }

        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            handlePrivateChatPermission();
        }
    };

    /**
     * For a user in the waiting room, a change of waiting room managers can change the result of
     * isNoHostInWaitingRoomChat, so the input state is refreshed.
     */
    public final ConfMgrNotifyCallback mConfMgrNotifyCallback = new ConfMgrNotifyCallback() {
        @Override
        public void onWaitingRoomManagerListChangedNotify(WaitingRoomManagerList waitingRoomManagerList) {
            if (ConfRoleUtil.isWaitingRoleSelf()) {
                handlePrivateChatPermission();
            }
        }
    };

    /**
     * Switches the input box between enabled and disabled while keeping typed text in mDraft.
     */
    public final void setEditTextStatus() {
        if (mChatView == null) {
            HCLog.e(TAG, " setEditTextStatus mChatView is null ");
            return;
        }

        if (isEditTextEnabled()) {
            // Enabling: text still in the box wins, otherwise mDraft is restored, and mDraft is
            // then cleared. Example: "hi" typed, then muted, so mDraft is "hi" and the box is
            // emptied; after unmuting the box is empty, so "hi" returns with the cursor at 2 and
            // mDraft becomes "".
            mDraft = TextUtils.isEmpty(mChatView.getEditViewInput()) ? mDraft : mChatView.getEditViewInput();
            mChatView.setInputText(mDraft);
            mChatView.requestEditTextFocus();
            // Guarded because mDraft may have been taken from the view's input, which is not
            // checked for null.
            mChatView.setEditTextSelection(mDraft == null ? 0 : mDraft.length());
            mChatView.setEditTextHint(Utils.getResContext().getString(R.string.hwmconf_chat_input_msg));
            mChatView.setEditTextEnabled(true);
            mChatView.setSendBtnVisibility(View.VISIBLE);
            mChatView.setSelectPrivateChatTargetClickable(true);
            mDraft = "";
        } else {
            // Disabling: the box's text is saved only when mDraft is empty, so repeated disable
            // calls keep the first saved draft.
            mDraft = TextUtils.isEmpty(mDraft) ? mChatView.getEditViewInput() : mDraft;
            mChatView.setEditTextInput("");
            mChatView.setEditTextHint(unableEditHint());
            mChatView.setEditTextEnabled(false);
            mChatView.setSendBtnEnabled(false);
            mChatView.setSendBtnVisibility(View.GONE);
            mChatView.hideSoftBoard();
            mChatView.setSelectPrivateChatTargetClickable(false);
        }
    }

    /**
     * The default text covers the mute case. The no-host text for host-only permission replaces
     * it, and the waiting-room no-host text replaces both when several cases hold.
     */
    public final String unableEditHint() {
        String hint = Utils.getResContext().getString(R.string.hwmconf_chat_only_chairman_can_send_msg);
        if (isNoHostInHostOnlyPermission()) {
            hint = Utils.getResContext().getString(R.string.hwmconf_private_chat_no_host);
        }
        if (isNoHostInWaitingRoomChat()) {
            hint = Utils.getResContext().getString(R.string.hwmconf_waitingroom_chat_no_host);
        }
        return hint;
    }

    /**
     * Disabled when self is muted, when chat is limited to hosts and none is present, or when self
     * is in the waiting room with no managers.
     */
    public final boolean isEditTextEnabled() {
        boolean isEnable = !PrivateChatManager.isSelfInMute();
        // 仅允许与主持人聊天时，若无主持人，不能发送消息
        isEnable = isNoHostInHostOnlyPermission() ? false : isEnable;
        isEnable = isNoHostInWaitingRoomChat() ? false : isEnable;
        return isEnable;
    }

    public void handlePrivateChatPermission() {
        if (mChatView == null) {
            return;
        }
        // These run before resetChatTarget, so the landscape check and input state see the target
        // as it was before any reset.
        handleLandscapeInput();
        setEditTextStatus();
        resetChatTarget();
        final PrivateChatManager privateChatManager = PrivateChatManager.INSTANCE;
        final PrivateChatTarget target = privateChatManager.getPrivateChatTarget();
        // 被禁言或无主持人可聊天的情况下，不显示聊天目标按钮
        int visibility = PrivateChatManager.isSelfInMute() ? View.GONE : View.VISIBLE;
        // The target button is hidden in the same cases that disable input, apart from the mute
        // case handled just above.
        visibility = (isNoHostInHostOnlyPermission() || isNoHostInWaitingRoomChat()) ? View.GONE : visibility;
        mChatView.setPrivateChatName(target, visibility);
        // The private label shows only for an allowed, real private target; its text names the
        // waiting room when self or the target is in the waiting role.
        boolean showPrivateLabel = privateChatManager.isValidityTargetInPermission(target) &&
                PrivateChatTargetTypeUtil.isRealPrivateChatTarget(target);
        int stringId = ConfRoleUtil.isWaitingRoleSelf() || ConfRoleUtil.isWaitingRole(target) ?
                R.string.hwmconf_private_chat_waitingroom : R.string.hwmconf_private_chat;
        mChatView.setPrivateLabel(showPrivateLabel, stringId);
    }

    public void handleQueryRtmMessageState(boolean isShow, String message) {
        if (mChatView != null) {
            mChatView.setQueryRtmMessageText(message);
            // The message view is hidden when isShow is true and shown when it is false.
            int visibility = isShow ? View.GONE : View.VISIBLE;
            mChatView.setQueryRtmMessageVisibility(visibility);
        }
    }

    /**
     * When self is muted, the manager performs its own reset. Otherwise a target that is still
     * allowed is kept and any other is replaced by the none target.
     */
    public final void resetChatTarget() {
        if (PrivateChatManager.isSelfInMute()) {
            PrivateChatManager.INSTANCE.resetChatTarget();
        } else {
            final PrivateChatManager privateChatManager = PrivateChatManager.INSTANCE;
            final PrivateChatTarget target = privateChatManager.getPrivateChatTarget();
            if (!privateChatManager.isValidityTargetInPermission(target)) {
                privateChatManager.setPrivateChatTarget(privateChatManager.getNone());
            }
        }
    }

    @Override
    public void ChatTargetChanged(PrivateChatTarget oldChatTarget, PrivateChatTarget newChatTarget) {
        // A toast is considered only when a real private target is replaced by a non-private one.
        if (PrivateChatTargetTypeUtil.isRealPrivateChatTarget(oldChatTarget) && !PrivateChatTargetTypeUtil.isRealPrivateChatTarget(newChatTarget)) {
            // 原先聊天目标被替换
            handleChatTargetLeaveToast(oldChatTarget);
        }
    }

    /**
     * A tip is shown only if the old target is no longer allowed and has left the meeting.
     * Waiting-role targets get the waiting room text, and all others get the host text.
     */
    public final void handleChatTargetLeaveToast(AttendeeInfo target) {
        if (mChatView == null) {
            return;
        }

        if (target == null) {
            return;
        }

        final PrivateChatManager privateChatManager = PrivateChatManager.INSTANCE;
        if (privateChatManager.isValidityTargetInPermission(target)) {
            return;
        }
        String tip = "";
        if (PrivateChatManager.hasLeftMeeting(target)) {
            String name = NameUtil.getName(target);
            tip = ConfRoleUtil.isWaitingRole(target) ?
                    Utils.getResContext().getString(R.string.hwmconf_chat_waitingroom_no_x, name) :
                    Utils.getResContext().getString(R.string.hwmconf_waitingroom_chat_no_x_host, name);
        }
        if (mChatView != null && !TextUtils.isEmpty(tip)) {
            mChatView.showToast(tip);
        }
    }

    /**
     * True only under private-only chat permission when isNoHostOrCoHost finds no host or co-host.
     */
    public final boolean isNoHostInHostOnlyPermission() {
        boolean isNoHost = PrivateChatManager.getCurrentChatPermission() == ChatPermission.CHAT_PERMISSION_PRIVATE_ONLY
                && isNoHostOrCoHost();
        return isNoHost;
    }

    /**
     * Checked only for a user in the waiting role, where an empty manager list means there is no
     * one to chat with.
     */
    public final boolean isNoHostInWaitingRoomChat() {
        boolean isNoHost = false;
        if (ConfRoleUtil.isWaitingRoleSelf()) {
            WaitingRoomChatModel waitingRoomChatModel = new WaitingRoomChatModel();
            isNoHost = waitingRoomChatModel.getWaitingRoomManagerList().isEmpty();
        }
        return isNoHost;
    }

    /**
     * Any host reported by the SDK, or self being host or co-host, ends the check with false. A
     * null attendee list also gives false, so an unknown list never disables input.
     */
    public final boolean isNoHostOrCoHost() {
        boolean hasHost = NativeSDK.getConfStateApi().getConfHasHost();
        if (hasHost) {
            return false;
        }

        if (ConfRoleUtil.isHostOrCoHostSelf()) {
            return false;
        }

        List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
        if (attendeeList == null) {
            return false;
        }
        int count = 0;
        // Every attendee is looked at, whatever the order. Example: [self, host, guest] and
        // [guest, host] both give 1, so false.
        for (AttendeeInfo info : attendeeList) {
            if (ConfRoleUtil.isHostOrCoHost(info)) {
                ++count;
            }
        }
        return count == 0;
    }

    /**
     * mChatView must be non-null; the only caller here checks it first. Landscape input is closed
     * only when the current target is no longer allowed.
     */
    public final void handleLandscapeInput() {
        final PrivateChatManager privateChatManager = PrivateChatManager.INSTANCE;
        final PrivateChatTarget target = privateChatManager.getPrivateChatTarget();
        if (!(privateChatManager.isValidityTargetInPermission(target))) {
            mChatView.closeLandscapeInput();
        }
    }

}
