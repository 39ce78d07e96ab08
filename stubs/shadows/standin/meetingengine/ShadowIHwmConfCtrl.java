/*
 * Stand-in for the native meeting engine: conference control (IHwmConfCtrl) on the conference this
 * client is in at the in-memory MeetingService. Leaving takes the user out of its attendee list;
 * ending (host only) removes the conference from the service; muting, renaming, raising a hand,
 * inviting and removing change the attendees; chat messages are stamped and kept by the service
 * and can be queried back; the host's settings (lock, who may join, unmute, rename, share, mute on
 * entry) are kept and apply to later joins and requests. Each call answers through the registered
 * result callback and sends the state notifications that follow.
 */
package standin.meetingengine;

import static standin.meetingengine.EngineEvents.CONF_CTRL_RESULT;
import static standin.meetingengine.EngineEvents.CONF_STATE_NOTIFY;
import static standin.meetingengine.EngineEvents.NORMAL_VIDEO_NOTIFY;
import static standin.meetingengine.EngineEvents.result;
import static standin.meetingengine.NativeBridge.json;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.TerminalType;
import com.huawei.hwmsdk.jni.IHwmConfCtrl;
import com.huawei.hwmsdk.model.param.RenameParam;
import com.huawei.hwmsdk.model.result.AddAttendeeList;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.ConfMessageInfo;
import com.huawei.hwmsdk.model.result.QueryChatMessageInfo;
import com.huawei.hwmsdk.model.result.SendChatMessageInfo;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.meetingengine.MeetingService.Conference;
import standin.meetingengine.MeetingService.Participant;

/**
 * Conference requests share one gate, refuse: it reports not-in-conference when the MeetingService
 * singleton holds no conference, and no-permission when the action is host-only and this client is
 * not the host. Acting on one's own participant (mute, rename, hand) counts as not host-only, so
 * guests may do it, within the host's allowUnmute and allowRename settings. Refusal or success
 * goes by method name to the callback registered under CONF_CTRL_RESULT, and the requests return 0
 * whatever the outcome, except updateAllowJoinUserType, which returns a parameter error for a null
 * type. Changes are written to the shared MeetingService and its Conference before the
 * notifications go out, so a listener that reads state back sees the new values. Chat ids come
 * from one counter seeded with the clock. When no message matches, queryChatMessage reports 0 for
 * both maxMsgId and minMsgId.
 */
@Implements(IHwmConfCtrl.class)
public class ShadowIHwmConfCtrl {
    private static final AtomicLong MESSAGE_IDS = new AtomicLong(System.currentTimeMillis());

    @Implementation
    protected int setConfCtrlNotifyCallback(long callback) {
        return NativeBridge.register("ConfCtrlNotify", callback);
    }

    @Implementation
    protected int setConfCtrlResultCallback(long callback) {
        return NativeBridge.register(CONF_CTRL_RESULT, callback);
    }

    private static MeetingService service() {
        return MeetingService.get();
    }

    /** Why this client may not act on conference state now, or null. */
    private static SDKERR refuse(boolean hostOnly) {
        if (service().conf == null) {
            return SDKERR.SDK_CONF_NOT_IN_CONF;
        }
        return hostOnly && !service().isHost() ? SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION : null;
    }

    @Implementation
    protected int leaveConf() {
        SDKERR refused = refuse(false);
        if (refused != null) {
            result(CONF_CTRL_RESULT, "onLeaveConfResult", refused);
            return 0;
        }
        Conference c = service().leave();
        result(CONF_CTRL_RESULT, "onLeaveConfResult", SDKERR.SDKERR_SUCCESS);
        EngineEvents.ended(c, SDKERR.SDK_CONFCTRL_CONF_END_SELF_END);
        return 0;
    }

    @Implementation
    protected int endConf() {
        SDKERR refused = refuse(true);
        if (refused != null) {
            result(CONF_CTRL_RESULT, "onEndConfResult", refused);
            return 0;
        }
        Conference c = service().end();
        result(CONF_CTRL_RESULT, "onEndConfResult", SDKERR.SDKERR_SUCCESS);
        EngineEvents.ended(c, SDKERR.SDK_CONFCTRL_CONF_END_STOP_CONF);
        return 0;
    }

    @Implementation
    protected int muteAttendee(int userId, boolean isMute) {
        Participant p = service().participant(userId);
        SDKERR refused = refuse(p != service().self);
        if (refused == null && p == null) {
            refused = SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST;
        }
        if (refused != null) {
            result(CONF_CTRL_RESULT, "onMuteAttendeeResult", refused);
            return 0;
        }
        if (!isMute && p == service().self && !service().isHost() && !service().conf.allowUnmute) {
            result(CONF_CTRL_RESULT, "onMuteAttendeeResult", SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION);
            return 0;
        }
        p.micOn = !isMute;
        if (p == service().self) {
            service().micOn = p.micOn;
            EngineEvents.devicesChanged();
        }
        result(CONF_CTRL_RESULT, "onMuteAttendeeResult", SDKERR.SDKERR_SUCCESS, "value", isMute);
        EngineEvents.attendeesChanged(service().conf);
        return 0;
    }

    @Implementation
    protected int muteAllAttendee(boolean isMute, boolean isNoNeedConfirmMuteAll) {
        SDKERR refused = refuse(true);
        if (refused != null) {
            result(CONF_CTRL_RESULT, "onMuteAllAttendeeResult", refused);
            return 0;
        }
        for (Participant p : service().conf.present()) {
            if (p != service().self && isMute) {
                p.micOn = false;
            }
        }
        result(CONF_CTRL_RESULT, "onMuteAllAttendeeResult", SDKERR.SDKERR_SUCCESS, "value", isMute ? 1 : 0);
        NativeBridge.call(CONF_STATE_NOTIFY, "onConfIsAllMutedChanged", json("isAllMuted", isMute));
        EngineEvents.attendeesChanged(service().conf);
        return 0;
    }

    @Implementation
    protected int rename(RenameParam param) {
        Participant p = param == null ? null : service().participant(param.userId);
        SDKERR refused = refuse(p != service().self);
        if (refused == null && (p == null || MeetingService.isEmpty(param.newName))) {
            refused = p == null ? SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST : SDKERR.SDK_PARAM_ERROR;
        }
        if (refused == null && p == service().self && !service().isHost() && !service().conf.allowRename) {
            refused = SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION;
        }
        if (refused != null) {
            result(CONF_CTRL_RESULT, "onRenameResult", refused);
            return 0;
        }
        p.name = param.newName;
        result(CONF_CTRL_RESULT, "onRenameResult", SDKERR.SDKERR_SUCCESS);
        if (p == service().self) {
            NativeBridge.call(CONF_STATE_NOTIFY, "onSelfNameChanged", json("selfNameChangedInfo",
                    json("name", p.name, "isChangedByOther", false)));
        }
        NativeBridge.call(NORMAL_VIDEO_NOTIFY, "onVideoNameChanged", json("userId", p.userId, "name", p.name));
        EngineEvents.attendeesChanged(service().conf);
        return 0;
    }

    @Implementation
    protected int attendeeHandsup(int userId, boolean isHandsup) {
        Participant p = service().participant(userId);
        SDKERR refused = refuse(p != service().self);
        if (refused == null && p == null) {
            refused = SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST;
        } else if (refused == null && p != service().self && isHandsup) {
            refused = SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION;
        }
        if (refused != null) {
            result(CONF_CTRL_RESULT, "onAttendeeHandsupResult", refused);
            return 0;
        }
        p.handup = isHandsup;
        result(CONF_CTRL_RESULT, "onAttendeeHandsupResult", SDKERR.SDKERR_SUCCESS, "value", isHandsup);
        if (p == service().self) {
            NativeBridge.call(CONF_STATE_NOTIFY, "onSelfHandupChanged", json("isHandup", isHandsup));
        }
        EngineEvents.attendeesChanged(service().conf);
        return 0;
    }

    @Implementation
    protected int addAttendee(AddAttendeeList list) {
        SDKERR refused = refuse(true);
        if (refused != null) {
            result(CONF_CTRL_RESULT, "onAddAttendeeResult", refused);
            return 0;
        }
        Conference c = service().conf;
        if (list != null && list.attendees != null) {
            for (AttendeeBaseInfo a : list.attendees) {
                if (a != null && c.find(a.thirdAccount, a.accountId) == null) {
                    c.invite(a);
                }
            }
        }
        result(CONF_CTRL_RESULT, "onAddAttendeeResult", SDKERR.SDKERR_SUCCESS);
        EngineEvents.attendeesChanged(c);
        return 0;
    }

    @Implementation
    protected int removeAttendee(int userId) {
        return remove(userId, "onRemoveAttendeeResult");
    }

    @Implementation
    protected int hangupAttendee(int userId) {
        return remove(userId, "onHangupAttendeeResult");
    }

    private static int remove(int userId, String method) {
        Participant p = service().participant(userId);
        SDKERR refused = refuse(true);
        if (refused == null && (p == null || p == service().self)) {
            refused = SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST;
        }
        if (refused != null) {
            result(CONF_CTRL_RESULT, method, refused);
            return 0;
        }
        service().conf.participants.remove(p);
        result(CONF_CTRL_RESULT, method, SDKERR.SDKERR_SUCCESS);
        EngineEvents.attendeesChanged(service().conf);
        return 0;
    }

    @Implementation
    protected int grantHostRole(int grantUserID) {
        Participant p = service().participant(grantUserID);
        SDKERR refused = refuse(true);
        if (refused == null && (p == null || !p.inConf() || p.anonymous)) {
            refused = SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST;
        }
        if (refused != null) {
            result(CONF_CTRL_RESULT, "onGrantHostRoleResult", refused);
            return 0;
        }
        if (p != service().self) {
            service().self.role = ConfRole.ROLE_ATTENDEE;
            p.role = ConfRole.ROLE_HOST;
        }
        result(CONF_CTRL_RESULT, "onGrantHostRoleResult", SDKERR.SDKERR_SUCCESS);
        NativeBridge.call(CONF_STATE_NOTIFY, "onSelfRoleChanged", json("confRole", service().self.role.getValue()));
        EngineEvents.hostChanged(service().conf);
        EngineEvents.attendeesChanged(service().conf);
        return 0;
    }

    @Implementation
    protected int sendChatMessage(SendChatMessageInfo chatInfo) {
        SDKERR refused = refuse(false);
        if (refused == null && (chatInfo == null || chatInfo.msgInfo == null
                || MeetingService.isEmpty(chatInfo.msgInfo.content))) {
            refused = SDKERR.SDK_PARAM_ERROR;
        }
        if (refused != null) {
            result(CONF_CTRL_RESULT, "onSendChatMessageResult", refused);
            return 0;
        }
        ConfMessageInfo m = chatInfo.msgInfo;
        long msgId = MESSAGE_IDS.incrementAndGet();
        long time = System.currentTimeMillis();
        Participant self = service().self;
        service().conf.messages.add(json("msgId", msgId, "senderUserUuid", MeetingService.orEmpty(self.uuid),
                "senderName", self.name, "channelId", m.channelId, "contentType", m.contentType, "content", m.content,
                "options", m.options, "serverSendTime", time, "clientMsgId", m.clientMsgId));
        result(CONF_CTRL_RESULT, "onSendChatMessageResult", SDKERR.SDKERR_SUCCESS, "sendChatMessageResultInfo",
                json("msgId", msgId, "clientMsgId", m.clientMsgId, "channelId", m.channelId, "serverSendTime", time));
        return 0;
    }

    /** The messages of a channel of this conference, between the ids asked for (0: no bound). */
    @Implementation
    protected int queryChatMessage(QueryChatMessageInfo query) {
        SDKERR refused = refuse(false);
        if (refused == null && query == null) {
            refused = SDKERR.SDK_PARAM_ERROR;
        }
        if (refused != null) {
            result(CONF_CTRL_RESULT, "onQueryChatMessageResult", refused);
            return 0;
        }
        JSONArray list = new JSONArray();
        long min = 0;
        long max = 0;
        for (JSONObject m : service().conf.messages) {
            long id = m.optLong("msgId");
            if (m.optString("channelId").equals(MeetingService.orEmpty(query.channelId))
                    && (query.startMsgId <= 0 || id >= query.startMsgId) && (query.endMsgId <= 0 || id <= query.endMsgId)) {
                list.put(m);
                min = min == 0 ? id : Math.min(min, id);
                max = Math.max(max, id);
            }
        }
        result(CONF_CTRL_RESULT, "onQueryChatMessageResult", SDKERR.SDKERR_SUCCESS, "queryChatMessageResultInfo",
                json("channelId", query.channelId, "msgTotalCount", list.length(), "messageList", list,
                        "maxMsgId", max, "minMsgId", min));
        return 0;
    }

    // ---- the host's conference settings ----

    @Implementation
    protected int lockConf(boolean isLock) {
        if (setting("onLockConfResult", null) == null) {
            service().conf.locked = isLock;
            NativeBridge.call(CONF_STATE_NOTIFY, "onConfIsLockedChanged", json("isLocked", isLock));
        }
        return 0;
    }

    @Implementation
    protected int lockShare(boolean isLock) {
        if (setting("onLockShareResult", isLock) == null) {
            service().conf.shareLocked = isLock;
            NativeBridge.call(CONF_STATE_NOTIFY, "onConfIsShareLockedChanged", json("isShareLocked", isLock));
        }
        return 0;
    }

    @Implementation
    protected int allowAttendeeUnMute(boolean isAllow) {
        if (setting("onAllowAttendeeUnMuteResult", isAllow) == null) {
            service().conf.allowUnmute = isAllow;
            NativeBridge.call(CONF_STATE_NOTIFY, "onConfIsAllowUnmuteChanged", json("allowUnmute", isAllow));
        }
        return 0;
    }

    @Implementation
    protected int allowAttendeeRename(boolean isAllow) {
        if (setting("onAllowAttendeeRenameResult", isAllow) == null) {
            service().conf.allowRename = isAllow;
            NativeBridge.call(CONF_STATE_NOTIFY, "onConfIsAllowRenameChanged", json("isAllow", isAllow));
        }
        return 0;
    }

    @Implementation
    protected int updateAllowJoinUserType(ConfAllowJoinUserType type) {
        if (type != null && setting("onUpdateAllowJoinUserTypeResult", type.getValue()) == null) {
            service().conf.allowJoin = type;
            NativeBridge.call(CONF_STATE_NOTIFY, "onConfAllowJoinTypeChanged", json("allowJoinType", type.getValue()));
        }
        return type == null ? SDKERR.SDK_PARAM_ERROR.getValue() : 0;
    }

    @Implementation
    protected int setAutoMute(TerminalType terminalType, boolean enable) {
        if (setting("onSetAutoMuteResult", null) == null && terminalType != TerminalType.TERMINAL_TYPE_HARD) {
            service().conf.autoMute = enable;
            NativeBridge.call(CONF_STATE_NOTIFY, "onConfIsAutoMuteChanged", json("isMute", enable));
        }
        return 0;
    }

    /**
     * Answers a host setting: refused (and that code returned) when this client is not the host
     * of a conference, else success with the value given (none for null).
     */
    private static SDKERR setting(String method, Object value) {
        SDKERR refused = refuse(true);
        if (refused != null) {
            result(CONF_CTRL_RESULT, method, refused);
        } else if (value == null) {
            result(CONF_CTRL_RESULT, method, SDKERR.SDKERR_SUCCESS);
        } else {
            result(CONF_CTRL_RESULT, method, SDKERR.SDKERR_SUCCESS, "value", value);
        }
        return refused;
    }
}
