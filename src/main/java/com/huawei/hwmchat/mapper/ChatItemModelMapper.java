/*
 * Builds the ChatItemModel shown in the meeting chat list, either from a message the local user is
 * sending or from one received from the conference. transFromSendMsg takes the role and external
 * flags from the local user's own conference state, or from the private chat target for private
 * messages. transFromRecvMsg finds the sender in the attendee list, matching per device when the
 * message carries a device type or user agent and on uuid alone otherwise. Both paths mark
 * broadcast and waiting-room channels by comparing the channel id with ImChatManager's group ids,
 * and both end with hideAudienceExternalLabel, which reads the role flags set before it.
 */
package com.huawei.hwmchat.mapper;

import android.text.TextUtils;

import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.model.PrivateChatTarget;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmchat.util.TransformUtil;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.im.model.HWMChatMessageInfo;
import com.huawei.hwmconf.sdk.model.im.model.HWMSendChatMsgInfo;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

public class ChatItemModelMapper {
    public static final String TAG = "ChatItemModelMapper";

    /**
     * Returns null when the send info or its inner message info is absent; getOptions() is
     * dereferenced without a check, so it must be present.
     */
    public ChatItemModel transFromSendMsg(HWMSendChatMsgInfo chatMsgInfo, String selfOrgId,
        String privateOrgId, PrivateChatTarget privateChatTarget) {
        if (null == chatMsgInfo || null == chatMsgInfo.getMsgInfo()) {
            return null;
        }

        ChatItemModel model = new ChatItemModel();
        // The sending path stores the client send time with setSendTimeStamp, while the receiving
        // path stores the server time with setTimeStamp.
        model.setSendTimeStamp(new Timestamp(chatMsgInfo.getClientSendTime()));
        model.setContent(TransformUtil.transformChatInfoContent(chatMsgInfo.getMsgInfo().getContent()));
        model.setItemType(ItemType.MsgSendText);
        model.setStatus("0105");
        // The client message id fills both id fields here.
        model.setMessageId(chatMsgInfo.getMsgInfo().getClientMsgId());
        model.setClientMessageId(chatMsgInfo.getMsgInfo().getClientMsgId());
        model.setGroupId(chatMsgInfo.getMsgInfo().getChannelId());
        model.setBroadcastChat(isBroadcastChat(chatMsgInfo.getMsgInfo().getChannelId()));
        boolean isWaitingRoomChat = isWaitingRoomChat(chatMsgInfo.getMsgInfo().getChannelId());
        model.setWaitingRoomChat(isWaitingRoomChat);
        boolean isPrivate = chatMsgInfo.getMsgInfo().getOptions().getIsPrivate();

        // Private and waiting-room messages are named after the target rather than the sender;
        // with a null target the name stays unset.
        if (isPrivate || isWaitingRoomChat) {
            if (privateChatTarget != null) {
                model.setName(NameUtil.getName(privateChatTarget));
            }
        } else {
            model.setName(NameUtil.getName(chatMsgInfo.getMsgInfo()));
        }

        model.setMsgSenderAccount(chatMsgInfo.getMsgInfo().getSenderUserUuid());

        model.setPrivateChat(isPrivate);
        model.setPrivateChatTarget(privateChatTarget);

        // Private messages take their flags from the target; other non-waiting-room messages take
        // them from the local user's role.
        if (isPrivate) {
            handlePrivateChatInfoForSendMsg(privateChatTarget, privateOrgId, model);
        } else {
            if (isWaitingRoomChat) {
                // messages to the waiting room skip the role and external label checks
                HCLog.i(TAG, " for WaitingRoomAllStaff");
            } else {
                boolean isChairMan = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
                model.setChairman(isChairMan);
                model.setCoHost(NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST);
                // Guest is true only in a webinar when the local role is attendee; a host is never
                // a guest.
                if (!isChairMan) {
                    model.setGuest(isWebinar() && NativeSDK.getConfStateApi().getSelfRole()
                            == ConfRole.ROLE_ATTENDEE);
                } else {
                    model.setGuest(false);
                }
                // External when the local user is anonymous, or when privateOrgId is non-null and
                // differs from selfOrgId; for example, privateOrgId "A" with selfOrgId "B" gives
                // true, and a null privateOrgId leaves only anonymity.
                model.setExternal(NativeSDK.getConfStateApi().getSelfIsAnonymous() || (
                        privateOrgId != null && !privateOrgId.equals(selfOrgId)));
            }
        }
        // Must stay last, since it reads the chairman, co-host and guest flags set above.
        hideAudienceExternalLabel(model);
        return model;
    }

    /**
     * Returns null for a null message; listAttendee must be non-null because the lookup and isSelf
     * iterate it without a check.
     */
    public ChatItemModel transFromRecvMsg(HWMChatMessageInfo messageInfo, List<AttendeeInfo> listAttendee,
        String privateOrgId) {
        if (null == messageInfo) {
            return null;
        }
        ChatItemModel model = new ChatItemModel();
        model.setTimeStamp(new Timestamp(messageInfo.getServerSendTime()));
        model.setContent(TransformUtil.transformChatInfoContent(messageInfo.getContent()));

        boolean isPrivate = messageInfo.getOptions().getIsPrivate();
        // The attendee is matched on uuid plus user agent or device type; null is passed on when
        // none matches.
        AttendeeInfo attendeeInfo = getAttendeeInfoByClientType(messageInfo, listAttendee);
        model.setPrivateChatTarget(PrivateChatManager.INSTANCE.getPrivateChatTargetFromAttendeeInfo(attendeeInfo));

        // A message whose uuid matches the local attendee and whose user agent or device type also
        // matches is shown as a sent item with the sent status code.
        boolean isSelfMsg = isSelf(messageInfo, listAttendee);
        model.setItemType(isSelfMsg ? ItemType.MsgSendText : ItemType.MsgRecvText);
        model.setStatus(isSelfMsg ? "0102" : "0201");
        model.setMessageId(String.valueOf(messageInfo.getMsgId()));
        model.setClientMessageId("");
        model.setMsgSenderAccount(messageInfo.getSenderUserUuid());

        model.setPrivateChat(isPrivate);
        // Naming first against an empty AttendeeInfo uses the message's own name when present; the
        // handlers below call setName again with the matched attendee, which only changes the name
        // when the message carries none.
        AttendeeInfo blankAttendee = new AttendeeInfo();
        setName(messageInfo, model, blankAttendee);

        // Senders that report a device type or user agent can be matched to one attendee;
        // otherwise the early logic matches on the sender's uuid only.
        if (messageInfo.getSenderDeviceType() != ClientDeviceType.CLIENT_DEVICE_UNKNOWN || !TextUtils.isEmpty(
            messageInfo.getSenderUserAgent())) {
            handleNewVersionChatInfo(messageInfo, listAttendee, privateOrgId, model);
        } else { // early version logic
            handleEarlyVersionChatInfo(messageInfo, listAttendee, privateOrgId, model);
        }
        model.setGroupId(messageInfo.getChannelId());
        boolean isBroadcast = isBroadcastChat(messageInfo.getChannelId());
        model.setBroadcastChat(isBroadcast);
        // Set after the handlers, so a broadcast message is a chairman item whatever the attendee
        // match gave; a guest flag set by a handler is left in place.
        if (isBroadcast) {
            // broadcast messages are shown as sent by the chairman
            model.setChairman(true);
        }
        model.setWaitingRoomChat(isWaitingRoomChat(messageInfo.getChannelId()));
        hideAudienceExternalLabel(model);
        return model;
    }

    /**
     * The message's name takes priority over the attendee's; when both are empty the model's name
     * is left unchanged and an error is logged, which needs attendeeInfo to be non-null.
     */
    public final void setName(HWMChatMessageInfo messageInfo, ChatItemModel model, AttendeeInfo attendeeInfo) {
        String name = NameUtil.getName(messageInfo);
        String attendeeName = NameUtil.getName(attendeeInfo);
        if (!TextUtils.isEmpty(name)) {
            model.setName(name);
        } else if (!TextUtils.isEmpty(attendeeName)) {
            model.setName(attendeeName);
        } else {
            HCLog.e(TAG, "attendee name is empty, uuid:" + StringUtil.formatString(attendeeInfo.getUserUuid()));
        }
    }

    /**
     * A null or empty channel is never broadcast; the group id is fetched from ImChatManager on
     * every call, so it reflects the current conference.
     */
    public final boolean isBroadcastChat(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return false;
        } else {
            return channelId.equals(ImChatManager.getInstance().getBroadcastGroupId());
        }
    }

    /**
     * Same rule as isBroadcastChat, against the waiting-room group id.
     */
    public final boolean isWaitingRoomChat(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return false;
        } else {
            return channelId.equals(ImChatManager.getInstance().getWaitingRoomGroupId());
        }
    }

    /**
     * Flags are aggregated over the attendees with the sender's uuid: chairman or co-host is true
     * if any of them holds that role, and anonymity and org take the last one's value. Each
     * setName call can overwrite the name, so the last non-empty name wins when the message has
     * none.
     */
    public final void handleEarlyVersionChatInfo(HWMChatMessageInfo messageInfo, List<AttendeeInfo> listAttendee,
            String privateOrgId, ChatItemModel model) {
        boolean isChairMan = false;
        boolean isCoHost = false;
        boolean isAnonymous = false;
        boolean isExternal = false;
        if (listAttendee != null) {
            for (AttendeeInfo attendee : listAttendee) {
                if (null == attendee || !TextUtils.equals(messageInfo.getSenderUserUuid(), attendee.getUserUuid())) {
                    continue;
                }
                if (attendee.getRole() == ConfRole.ROLE_HOST) {
                    isChairMan = true;
                }
                if (attendee.getRole() == ConfRole.ROLE_COHOST) {
                    isCoHost = true;
                }
                isAnonymous = attendee.getIsAnonymous();
                // With a one-element list this is true only when privateOrgId is non-null and
                // differs from this attendee's org.
                isExternal = isExternal(Collections.singletonList(attendee), privateOrgId);
                setName(messageInfo, model, attendee);
            }
        }

        model.setChairman(isChairMan);
        model.setCoHost(isCoHost);
        // isGuest returns true when any attendee's account id equals the sender uuid, so the guest
        // flag depends on that match in a webinar, not on a role.
        if (!model.isChairman()) {
            model.setGuest(isWebinar() && isGuest(messageInfo.getSenderUserUuid(), listAttendee));
        } else {
            model.setGuest(false);
        }
        model.setExternal(isAnonymous || isExternal);
    }

    /**
     * Only ever sets flags to true. A null orgId never marks the target external by org.
     */
    public final void handlePrivateChatInfoForSendMsg(PrivateChatTarget privateChatTarget, String orgId,
        ChatItemModel model) {
        if (privateChatTarget == null) {
            return;
        }

        // Roles other than host, co-host and attendee fall to default and set no role flag.
        switch (privateChatTarget.getRole()) {
            case ROLE_HOST:
                model.setChairman(true);
                break;
            case ROLE_COHOST:
                model.setCoHost(true);
                break;
            case ROLE_ATTENDEE:
                // Outside a webinar this sets guest to false.
                model.setGuest(isWebinar());
                break;
            default:
                break;
        }

        if (privateChatTarget.getIsAnonymous() || (orgId != null && !orgId.equals(privateChatTarget.getOrgId()))) {
            model.setExternal(true);
        }
    }

    public final void handleNewVersionChatInfo(HWMChatMessageInfo hwmChatMessageInfo,
            List<AttendeeInfo> listAttendeeInfo, String orgId, ChatItemModel model) {
        ClientDeviceType deviceType = hwmChatMessageInfo.getSenderDeviceType();
        String userAgent = hwmChatMessageInfo.getSenderUserAgent();
        // Skips an attendee whose uuid differs from the sender's, or whose user agent and device
        // type both differ, and the first match wins. listAttendeeInfo must be non-null; a null
        // orgId never marks the message external by org.
        for (AttendeeInfo attendee : listAttendeeInfo) {
            if (attendee == null
                    || !TextUtils.equals(hwmChatMessageInfo.getSenderUserUuid(), attendee.getUserUuid())
                    || (!TextUtils.equals(userAgent, attendee.getUserAgent())
                    && attendee.getClientDeviceType() != deviceType)) {
                continue;
            }
            // Only the matched attendee's role sets a flag here; a sender with no match keeps the
            // model's initial flags.
            switch (attendee.getRole()) {
                case ROLE_HOST:
                    model.setChairman(true);
                    break;
                case ROLE_COHOST:
                    model.setCoHost(true);
                    break;
                case ROLE_ATTENDEE:
                    model.setGuest(isWebinar()); // message sent by participant, if webinar, it is a guest
                    break;
                default:
                    break;
            }

            if (attendee.getIsAnonymous() || (orgId != null && !orgId.equals(attendee.getOrgId()))) {
                model.setExternal(true);
            }
            setName(hwmChatMessageInfo, model, attendee);
            break;
        }
    }

    /**
     * The conference type is read from ConfUIConfig on each call, so results follow a type change
     * mid-session.
     */
    public final boolean isWebinar() {
        return ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
    }

    /**
     * True only when the meeting is a webinar and the local role is audience.
     */
    public final boolean isAudienceSelf() {
        return isWebinar() && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
    }

    /**
     * Returns true on the first non-null attendee whose account id equals senderId; a null list,
     * or no match, gives false.
     */
    public final boolean isGuest(String senderId, List<AttendeeInfo> attendeeInfoList) {
        if (attendeeInfoList != null) {
            for (AttendeeInfo attendeeInfo : attendeeInfoList) {
                if (attendeeInfo == null || attendeeInfo.getAccountId() == null) {
                    continue;
                }
                if (attendeeInfo.getAccountId().equals(senderId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The last attendee with isSelf set supplies the uuid, user agent and device type; if there is
     * none, or its uuid is empty, the message is not self. Example: the same account sending from
     * another device with a different user agent and device type is not self, while a match on
     * either one counts as self.
     */
    public final boolean isSelf(HWMChatMessageInfo messageInfo, List<AttendeeInfo> listAttendee) {
        String uuid = "";
        String userAgent = "";
        ClientDeviceType clientDeviceType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN;
        for (AttendeeInfo attendee : listAttendee) {
            if (attendee == null) {
                continue;
            }

            if (attendee.getIsSelf()) {
                uuid = attendee.getUserUuid();
                userAgent = attendee.getUserAgent();
                clientDeviceType = attendee.getClientDeviceType();
            }
        }
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        return uuid.equals(messageInfo.getSenderUserUuid())
                && (TextUtils.equals(userAgent, messageInfo.getSenderUserAgent())
                || clientDeviceType == messageInfo.getSenderDeviceType());
    }

    /**
     * True if any non-null attendee's org differs from orgId; a null orgId or a null list always
     * gives false.
     */
    public final boolean isExternal(List<AttendeeInfo> listAttendee, String orgId) {
        if (listAttendee == null) {
            return false;
        }
        boolean isExternal = false;
        for (AttendeeInfo attendee : listAttendee) {
            if (orgId != null && attendee != null && !orgId.equals(attendee.getOrgId())) {
                isExternal = true;
            }
        }

        return isExternal;
    }

    /**
     * Returns the first attendee whose uuid matches the sender and whose user agent or device type
     * also matches, or null; the list must be non-null.
     */
    public final AttendeeInfo getAttendeeInfoByClientType(HWMChatMessageInfo messageInfo,
            List<AttendeeInfo> listAttendee) {
        for (AttendeeInfo attendee : listAttendee) {
            if (attendee == null || !TextUtils.equals(messageInfo.getSenderUserUuid(), attendee.getUserUuid())) {
                continue;
            }
            if (TextUtils.equals(messageInfo.getSenderUserAgent(), attendee.getUserAgent())
                    || messageInfo.getSenderDeviceType() == attendee.getClientDeviceType()) {
                return attendee;
            }
        }
        return null;
    }

    public final void hideAudienceExternalLabel(ChatItemModel model) {
        // 1. not in webinar meeting then return
        // 2. waiting room message then return
        // 3. self or sender is audience then hide external label
        if (!isWebinar()) {
            return;
        }
        if (model.isWaitingRoomChat()) {
            return;
        }
        // This only ever clears the external flag; it never sets it.
        if (isAudienceSelf() || isAudienceSender(model)) {
            model.setExternal(false);
        }
    }

    /**
     * A model counts as sent by audience when none of the chairman, co-host or guest flags is set;
     * broadcast items are therefore never audience, because the chairman flag is forced on for
     * them.
     */
    public final boolean isAudienceSender(ChatItemModel model) {
        if (model.isChairman()) {
            return false;
        }
        if (model.isCoHost()) {
            return false;
        }
        if (model.isGuest()) {
            return false;
        }
        return true;
    }
}
