/*
 * Stand-in for the native meeting engine: the notifications it sends when the meeting service's
 * state changes (sign-in state, entering, changing and leaving a conference), to the callback
 * objects the project registered, in the JSON the bridges parse. See NativeBridge and
 * MeetingService.
 */
package standin.meetingengine;

import static standin.meetingengine.NativeBridge.call;
import static standin.meetingengine.NativeBridge.json;

import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;

import standin.meetingengine.MeetingService.Conference;
import standin.meetingengine.MeetingService.Participant;

final class EngineEvents {
    static final String LOGIN_RESULT = "LoginResult";
    static final String LOGIN_NOTIFY = "LoginNotify";
    static final String PRIVATE_LOGIN_RESULT = "PrivateLoginResult";
    static final String PRIVATE_LOGIN_NOTIFY = "PrivateLoginNotify";
    static final String CONF_MGR_RESULT = "ConfMgrResult";
    static final String CONF_MGR_NOTIFY = "ConfMgrNotify";
    static final String PRIVATE_CONF_MGR_RESULT = "PrivateConfMgrResult";
    static final String CONF_STATE_NOTIFY = "ConfStateNotify";
    static final String LOCAL_VIDEO_NOTIFY = "LocalVideoInfoNotify";
    static final String NORMAL_VIDEO_NOTIFY = "NormalVideoInfoNotify";
    static final String CONF_CTRL_RESULT = "ConfCtrlResult";
    static final String PRIVATE_CONF_CTRL_RESULT = "PrivateConfCtrlResult";
    static final String DEVICE_NOTIFY = "ConfDeviceNotify";

    private EngineEvents() {
    }

    static MeetingService service() {
        return MeetingService.get();
    }

    /** The result of a request: {"result": code} plus the payload fields given. */
    static void result(String callback, String method, SDKERR code, Object... payload) {
        Object[] keyValues = new Object[payload.length + 2];
        keyValues[0] = "result";
        keyValues[1] = code.getValue();
        System.arraycopy(payload, 0, keyValues, 2, payload.length);
        call(callback, method, json(keyValues));
    }

    /** The sign-in state, to the public and the private login listeners. */
    static void loginStateChanged() {
        MeetingService s = service();
        call(PRIVATE_LOGIN_NOTIFY, "onLoginPrivateStateInfoChanged", json("loginStatusInfo", s.loginPrivateStateInfo()));
        call(LOGIN_NOTIFY, "onLoginStateInfoChanged", json("loginStateInfo", s.loginStateInfo()));
    }

    /** This client is in conference c now: what the meeting screens wait for. */
    static void entered(Conference c) {
        MeetingService s = service();
        call(CONF_MGR_NOTIFY, "onConfConnectedNotify", json("confConnectedInfo", s.connectedInfo(c)));
        call(CONF_STATE_NOTIFY, "onJoinStatusChanged", json("joinStatus", s.joinStatus().getValue()));
        call(CONF_STATE_NOTIFY, "onMeetingInfoChanged", json("meetingInfo", s.meetingInfo(c)));
        call(CONF_STATE_NOTIFY, "onSelfRoleChanged", json("confRole", s.self.role.getValue()));
        call(CONF_STATE_NOTIFY, "onConfCtrlStateNotify", json("bState", true));
        hostChanged(c);
        devicesChanged();
        attendeesChanged(c);
    }

    static void hostChanged(Conference c) {
        Participant host = c.host();
        call(CONF_STATE_NOTIFY, "onConfHasHostChanged", json("hasHost", host != null));
        call(CONF_STATE_NOTIFY, "onConfHostChanged", json("hostUserId", host == null ? 0 : host.userId));
    }

    /** The local mic, speaker and camera. */
    static void devicesChanged() {
        MeetingService s = service();
        call(DEVICE_NOTIFY, "onMicStateChanged", json("isOn", s.micOn));
        call(DEVICE_NOTIFY, "onSpeakStateChanged", json("isOn", s.speakerOn));
        call(DEVICE_NOTIFY, "onCameraStateChanged", json("status",
                (s.cameraOn ? DeviceStatus.DEVICE_ON : DeviceStatus.DEVICE_OFF).getValue()));
        if (s.self != null) {
            call(LOCAL_VIDEO_NOTIFY, "onVideoIsMuteChanged", json("userId", s.self.userId, "isMute", !s.micOn,
                    "state", 0));
        }
    }

    /** Who is in the conference, who speaks, how many. */
    static void attendeesChanged(Conference c) {
        MeetingService s = service();
        call(CONF_STATE_NOTIFY, "onAttendeeListChanged", s.attendeeList(c, false));
        call(CONF_STATE_NOTIFY, "onVideoAttendeeListChanged", s.attendeeList(c, true));
        call(CONF_STATE_NOTIFY, "onConfAttendeeSizeChanged", json("attendeeSizeInfo", s.attendeeSize(c)));
        org.json.JSONArray speakers = s.speakers(c);
        call(CONF_STATE_NOTIFY, "onSpeakerListChanged", json("speakerList",
                json("speakerSize", speakers.length(), "speakers", speakers)));
    }

    /** This client is out of conference c, for the reason given. */
    static void ended(Conference c, SDKERR reason) {
        MeetingService s = service();
        call(CONF_STATE_NOTIFY, "onConfCtrlStateNotify", json("bState", false));
        call(CONF_STATE_NOTIFY, "onJoinStatusChanged", json("joinStatus", s.joinStatus().getValue()));
        call(CONF_MGR_NOTIFY, "onConfEndedNotify", json("result", reason.getValue(),
                "reasonDesc", s.english() ? reason.getDescription() : endText(reason),
                "confEndInfo", s.confEndInfo(c, reason.getDescription())));
    }

    /**
     * Joins conference confId with a password (or the random code when byRandom), leaving the
     * conference this client is in first when stopConflict. SDKERR_SUCCESS, or why not.
     */
    static SDKERR join(String confId, String secret, boolean byRandom, String nickname, boolean mic,
                       boolean camera, boolean speaker, boolean stopConflict) {
        MeetingService s = service();
        Conference c = confId == null ? null : s.conferences.get(confId);
        if (c == null) {
            return SDKERR.CMS_CONF_DATA_NOT_FOUND;
        }
        SDKERR check = s.checkJoin(c, secret, byRandom);
        if (check != SDKERR.SDKERR_SUCCESS) {
            return check;
        }
        if (s.conf != null && s.conf != c) {
            if (!stopConflict) {
                return SDKERR.SDK_CONF_EXIST;
            }
            ended(s.leave(), SDKERR.SDK_CONFCTRL_CONF_END_SELF_END);
        }
        s.speakerOn = speaker;
        s.enter(c, nickname, mic, camera, !byRandom && secret != null && secret.equals(c.hostPwd));
        return SDKERR.SDKERR_SUCCESS;
    }

    /** What a successful join answers: the conference and this client's devices in it. */
    static org.json.JSONObject joinResultInfo(Conference c) {
        MeetingService s = service();
        com.huawei.hwmsdk.model.result.JoinConfResultInfo info = s.fillMeetingInfo(
                new com.huawei.hwmsdk.model.result.JoinConfResultInfo(), c);
        info.joinStatus = s.joinStatus();
        info.isCamOn = s.cameraOn;
        info.isMicOn = s.micOn;
        info.isSpkOn = s.speakerOn;
        info.needMute = !s.micOn;
        return json("result", 0, "joinConfResultInfo", info);
    }

    static org.json.JSONObject joinFailedInfo(SDKERR code, String confId, String secret, boolean mic, boolean camera) {
        Conference c = confId == null ? null : service().conferences.get(confId);
        return json("result", code.getValue(), "joinConfFailedInfo", json("confId", MeetingService.orEmpty(confId),
                "confPwd", MeetingService.orEmpty(secret), "isVideoConf", c != null && c.video, "isCamOn", camera,
                "isMicOn", mic, "confServerType", ConfServerType.MCU.getValue(),
                "errMsg", code.getDescription(), "errMsgLen", code.getDescription().length()));
    }

    private static String endText(SDKERR reason) {
        switch (reason) {
            case SDK_CONFCTRL_CONF_END_STOP_CONF:
                return "会议已结束";
            case SDK_CONFCTRL_CONF_END_SELF_END:
                return "已离开会议";
            default:
                return reason.getDescription();
        }
    }
}
