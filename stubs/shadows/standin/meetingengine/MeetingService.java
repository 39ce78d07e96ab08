/*
 * Stand-in for the native meeting engine (hwm_sdk_ext, rtc_sdk, mmr_sdk_platform_cpp) and the
 * meeting service behind it, which cannot be had here. A small in-memory service, computed from
 * the calls it gets: who is signed in, the language, the conferences (id, subject, media type,
 * passwords, random code, join restriction, participants) and this client's place in one of them.
 * The jni shadows beside it turn the project's native calls into these rules and send the results
 * and notifications through NativeBridge, as the engine would.
 */
package standin.meetingengine;

import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfIMType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.ConfState;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.enums.ParticipantCameraState;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MeetingService {
    /** A signed-in user of the service. */
    static final class User {
        String uuid;
        String thirdUserId;
        String name;
        String phone;
        String email;
        String corpId;
        String deptCode;
        String accessToken;
        String refreshToken;
    }

    /** Someone in (or invited to) a conference. */
    static final class Participant {
        int userId;
        String name;
        String number;
        String accountId;
        String thirdAccount;
        String uuid;
        String orgId;
        ConfRole role = ConfRole.ROLE_ATTENDEE;
        ConfAttendeeState state = ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING;
        boolean anonymous;
        boolean micOn;
        boolean cameraOn;
        boolean handup;
        long joinTime;

        boolean inConf() {
            return state == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
        }

        boolean sameAs(String third, String account) {
            return (third != null && !third.isEmpty() && third.equals(thirdAccount))
                    || (account != null && !account.isEmpty() && account.equals(accountId));
        }
    }

    /** A conference the service holds, from its creation until it is ended. */
    static final class Conference {
        String id;
        String subject;
        boolean video;
        String hostPwd;
        String guestPwd;
        boolean needPassword;
        String random;
        ConfAllowJoinUserType allowJoin = ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE;
        boolean locked;
        boolean shareLocked;
        boolean allowUnmute = true;
        boolean allowRename = true;
        boolean autoMute;
        ChatPermission chatPermission = ChatPermission.CHAT_PERMISSION_FREE_TALK;
        String creatorUuid;
        String creatorName;
        String corpId;
        long startTime;
        long endTime;
        int nextUserId = 1;
        final List<Participant> participants = new ArrayList<>();
        /** The chat messages sent in it, oldest first. */
        final List<JSONObject> messages = new ArrayList<>();

        Participant find(String third, String account) {
            for (Participant p : participants) {
                if (p.sameAs(third, account)) {
                    return p;
                }
            }
            return null;
        }

        /** Adds someone invited (called, not yet in), never as host. */
        void invite(AttendeeBaseInfo a) {
            Participant p = new Participant();
            p.userId = nextUserId++;
            p.name = isEmpty(a.name) ? (isEmpty(a.thirdAccount) ? a.accountId : a.thirdAccount) : a.name;
            p.number = a.number;
            p.accountId = a.accountId;
            p.thirdAccount = a.thirdAccount;
            p.uuid = a.userUuid;
            p.role = a.role == ConfRole.ROLE_HOST ? ConfRole.ROLE_ATTENDEE : (a.role == null ? ConfRole.ROLE_ATTENDEE : a.role);
            p.state = ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING;
            participants.add(p);
        }

        Participant byUserId(int userId) {
            for (Participant p : participants) {
                if (p.userId == userId) {
                    return p;
                }
            }
            return null;
        }

        Participant host() {
            for (Participant p : participants) {
                if (p.role == ConfRole.ROLE_HOST && p.inConf()) {
                    return p;
                }
            }
            return null;
        }

        List<Participant> present() {
            List<Participant> list = new ArrayList<>();
            for (Participant p : participants) {
                if (p.inConf()) {
                    list.add(p);
                }
            }
            return list;
        }
    }

    private static final MeetingService INSTANCE = new MeetingService();

    private final SecureRandom random = new SecureRandom();

    final Map<String, Conference> conferences = new LinkedHashMap<>();

    /** Everyone who has signed in to the service, by uuid: its user directory. */
    final Map<String, User> users = new java.util.concurrent.ConcurrentHashMap<>();

    String appId;
    String serverAddr = "";
    int serverPort;
    String language = "zh-CN";
    LoginState loginState = LoginState.LOGIN_STATUS_UN_LOGIN;
    User user;
    Conference conf;
    Participant self;
    boolean speakerOn = true;
    boolean micOn;
    boolean cameraOn;

    private MeetingService() {
    }

    public static MeetingService get() {
        return INSTANCE;
    }

    /**
     * Starts the service empty, when the engine is initialised (a fresh app process). Its state
     * otherwise lasts as long as the app's own: in one JVM the app keeps its static state (signed
     * in, the SDK initialised) from one Application to the next, and so does the service.
     */
    void clear() {
        conferences.clear();
        users.clear();
        user = null;
        conf = null;
        self = null;
        loginState = LoginState.LOGIN_STATUS_UN_LOGIN;
        speakerOn = true;
        micOn = false;
        cameraOn = false;
    }

    boolean english() {
        return language != null && language.toLowerCase().startsWith("en");
    }

    String text(String zh, String en) {
        return english() ? en : zh;
    }

    // ---- sign-in ----

    /**
     * Checks an app-id sign-in. SDK_PARAM_ERROR for an incomplete request (the engine refuses it
     * before asking the service); USG_APPID_AUTH_FAILED when the authorisation has expired.
     */
    static SDKERR checkAppIdAuth(String appId, String thirdUserId, String signature, String nonce, long expireTime) {
        if (isEmpty(appId) || isEmpty(thirdUserId) || isEmpty(signature) || isEmpty(nonce) || expireTime <= 0) {
            return SDKERR.SDK_PARAM_ERROR;
        }
        if (expireTime <= System.currentTimeMillis() / 1000) {
            return SDKERR.USG_APPID_AUTH_FAILED;
        }
        return SDKERR.SDKERR_SUCCESS;
    }

    User signIn(String appId, String thirdUserId, String name, String phone, String email, String corpId, String deptCode) {
        User u = new User();
        u.thirdUserId = thirdUserId;
        u.uuid = UUID.nameUUIDFromBytes((appId + "/" + thirdUserId).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        u.name = isEmpty(name) ? thirdUserId : name;
        u.phone = phone;
        u.email = email;
        u.corpId = corpId;
        u.deptCode = deptCode;
        u.accessToken = token();
        u.refreshToken = token();
        user = u;
        users.put(u.uuid, u);
        loginState = LoginState.LOGIN_STATUS_LOGINED;
        return u;
    }

    void signOut() {
        user = null;
        loginState = LoginState.LOGIN_STATUS_UN_LOGIN;
    }

    LoginStateInfo loginStateInfo() {
        return fillLoginState(new LoginStateInfo());
    }

    LoginPrivateStateInfo loginPrivateStateInfo() {
        LoginPrivateStateInfo info = new LoginPrivateStateInfo();
        fillLoginState(info);
        if (user != null) {
            info.isUsgEnable = true;
            info.isConfImEnable = true;
            info.refreshToken = user.refreshToken;
            info.confServerAddr = serverAddr;
            info.isBindPhone = !isEmpty(user.phone);
            info.corpType = LoginCorpType.LOGIN_CORP_TYPE_ENTERPRISE;
        }
        return info;
    }

    private <T extends LoginStateInfo> T fillLoginState(T info) {
        // text the engine has not got is empty, never missing
        info.loginState = loginState;
        info.authServerAddr = serverAddr;
        info.authServerPort = serverPort;
        info.appId = orEmpty(appId);
        info.uuid = user == null ? "" : user.uuid;
        info.accessToken = user == null ? "" : user.accessToken;
        info.corpId = user == null ? "" : orEmpty(user.corpId);
        info.userName = user == null ? "" : user.name;
        info.thirdAccount = user == null ? "" : user.thirdUserId;
        info.account = info.thirdAccount;
        info.sipNumber = "";
        info.authDomain = "";
        info.isCallEnable = false;
        info.confServerType = LoginConfServerType.LOGIN_CONF_SERVER_TYPE_MCU;
        return info;
    }

    // ---- conferences ----

    Conference create(String subject, boolean video, String guestPwd, boolean needPassword,
                      ConfAllowJoinUserType allowJoin, List<AttendeeBaseInfo> invited) {
        Conference c = new Conference();
        do {
            c.id = String.valueOf(100000000 + random.nextInt(900000000));
        } while (conferences.containsKey(c.id));
        c.subject = isEmpty(subject) ? text(user.name + "的会议", user.name + "'s meeting") : subject;
        c.video = video;
        c.hostPwd = digits(6);
        c.guestPwd = isEmpty(guestPwd) ? digits(6) : guestPwd;
        c.needPassword = needPassword;
        c.random = letters(16);
        c.allowJoin = allowJoin == null ? ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE : allowJoin;
        c.creatorUuid = user.uuid;
        c.creatorName = user.name;
        c.corpId = user.corpId;
        c.startTime = System.currentTimeMillis();
        c.endTime = c.startTime + 2 * 3600 * 1000L;
        if (invited != null) {
            for (AttendeeBaseInfo a : invited) {
                if (a == null || a.isSelf || isMe(a.thirdAccount, a.accountId)
                        || c.find(a.thirdAccount, a.accountId) != null) {
                    continue;
                }
                c.invite(a);
            }
        }
        conferences.put(c.id, c);
        return c;
    }

    private boolean isMe(String third, String account) {
        return user != null && ((third != null && third.equals(user.thirdUserId))
                || (account != null && account.equals(user.thirdUserId)));
    }

    /**
     * Whether this client may join c with the secret given (a password, or the random code when
     * byRandom); SDKERR_SUCCESS or the service's code.
     */
    SDKERR checkJoin(Conference c, String secret, boolean byRandom) {
        boolean creator = isCreator(c);
        boolean known = creator || (user != null && c.find(user.thirdUserId, user.thirdUserId) != null);
        if (c.locked && !creator && c != conf) {
            return SDKERR.CMS_PARTICIPANT_CONF_IS_LOCKED;
        }
        if (byRandom) {
            if (isEmpty(secret) || !secret.equals(c.random)) {
                return SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED;
            }
        } else if (isEmpty(secret)) {
            if (c.needPassword && !known) {
                return SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD;
            }
        } else if (!secret.equals(c.guestPwd) && !secret.equals(c.hostPwd)) {
            return SDKERR.CMS_CONF_NOT_FOUND_OR_AUTH_FAILED;
        }
        switch (c.allowJoin) {
            case CONF_ALLOW_JOIN_LOGINED_USER:
                return user == null ? SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS : SDKERR.SDKERR_SUCCESS;
            case CONF_ALLOW_JOIN_IN_COMPANY_USER:
                if (user == null) {
                    return SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS;
                }
                return same(user.corpId, c.corpId) ? SDKERR.SDKERR_SUCCESS : SDKERR.CMS_CONF_ONLY_ALLOW_USER_IN_ORG;
            case CONF_ALLOW_JOIN_INVITED_USER:
                return known ? SDKERR.SDKERR_SUCCESS : SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED;
            default:
                return SDKERR.SDKERR_SUCCESS;
        }
    }

    /** Puts this client in c (the signed-in user, or a guest under nickname) and makes it current. */
    Participant enter(Conference c, String nickname, boolean mic, boolean camera, boolean hostSecret) {
        Participant p = user == null ? null : c.find(user.thirdUserId, user.thirdUserId);
        if (p == null) {
            p = new Participant();
            p.userId = c.nextUserId++;
            c.participants.add(p);
        }
        if (user != null) {
            p.name = isEmpty(nickname) ? user.name : nickname;
            p.thirdAccount = user.thirdUserId;
            p.accountId = user.thirdUserId;
            p.uuid = user.uuid;
            p.orgId = user.corpId;
            p.number = user.phone;
            p.anonymous = false;
        } else {
            p.name = isEmpty(nickname) ? text("访客", "Guest") : nickname;
            p.anonymous = true;
        }
        p.role = isCreator(c) || hostSecret ? ConfRole.ROLE_HOST : ConfRole.ROLE_ATTENDEE;
        p.state = ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF;
        p.micOn = mic && !(c.autoMute && p.role != ConfRole.ROLE_HOST);
        p.cameraOn = camera && c.video;
        p.joinTime = System.currentTimeMillis();
        conf = c;
        self = p;
        micOn = p.micOn;
        cameraOn = p.cameraOn;
        return p;
    }

    /** This client leaves its conference: it is no longer listed there. */
    Conference leave() {
        Conference c = conf;
        if (c != null && self != null) {
            c.participants.remove(self);
        }
        conf = null;
        self = null;
        return c;
    }

    /** The conference is ended for everyone and the service no longer holds it. */
    Conference end() {
        Conference c = conf;
        if (c != null) {
            conferences.remove(c.id);
            for (Participant p : c.participants) {
                p.state = ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED;
            }
        }
        conf = null;
        self = null;
        return c;
    }

    boolean isCreator(Conference c) {
        return user != null && user.uuid.equals(c.creatorUuid);
    }

    boolean isHost() {
        return self != null && self.role == ConfRole.ROLE_HOST;
    }

    /** Someone in this client's conference, by user id, or null. */
    Participant participant(int userId) {
        return conf == null ? null : conf.byUserId(userId);
    }

    // ---- what the getters and notifications carry ----

    String guestJoinUri(Conference c) {
        return "https://" + (isEmpty(serverAddr) ? "localhost" : serverAddr) + "/#/j/" + c.id + "/" + c.random;
    }

    MeetingInfo meetingInfo(Conference c) {
        MeetingInfo m = new MeetingInfo();
        fillMeetingInfo(m, c);
        return m;
    }

    <T extends MeetingInfo> T fillMeetingInfo(T m, Conference c) {
        m.confId = c.id;
        m.vmrConfId = "";
        m.confSubject = c.subject;
        m.startTime = c.startTime / 1000;
        m.endTime = c.endTime / 1000;
        m.serverCurrentTime = System.currentTimeMillis();
        m.hostPwd = isHost() ? c.hostPwd : "";
        m.guestPwd = c.guestPwd;
        m.mediaType = c.video ? ConfMediaType.CONF_MEDIA_VIDEO : ConfMediaType.CONF_MEDIA_AUDIO;
        m.scheduserUuid = c.creatorUuid;
        m.scheduserName = c.creatorName;
        m.guestJoinUri = guestJoinUri(c);
        m.hostJoinUri = isHost() ? m.guestJoinUri : "";
        m.isCreator = isCreator(c);
        m.confServerType = ConfServerType.MCU;
        m.confStateType = ConfState.CONF_STATE_GOING;
        m.selfConfRole = self == null ? ConfRole.ROLE_ATTENDEE : self.role;
        m.confUuid = UUID.nameUUIDFromBytes(c.id.getBytes(StandardCharsets.UTF_8)).toString();
        m.imType = ConfIMType.CONF_IM_TYPE_CIM;
        m.cimGroupId = "cim-" + c.id;
        m.imGroupId = "im-" + c.id;
        m.orgId = c.corpId;
        return m;
    }

    AttendeeInfo attendeeInfo(Conference c, Participant p) {
        AttendeeInfo a = new AttendeeInfo();
        a.userId = p.userId;
        a.name = p.name;
        a.number = p.number;
        a.accountId = p.accountId;
        a.thirdAccount = p.thirdAccount;
        a.userUuid = p.uuid;
        a.orgId = p.orgId;
        a.role = p.role;
        a.state = p.state;
        a.isSelf = p == self;
        a.isMute = !p.micOn;
        a.isHandup = p.handup;
        a.isAnonymous = p.anonymous;
        a.isSpeaking = p.inConf() && p.micOn;
        a.joinTimeStamp = p.joinTime;
        a.clientDeviceType = ClientDeviceType.CLIENT_DEVICE_MOBILE;
        a.type = com.huawei.hwmsdk.enums.AttendeeType.ATTENDEE_TYPE_NORMAL;
        a.cameraState = p.cameraOn ? ParticipantCameraState.PARTICIPANT_CAMERA_STATE_OPEN
                : ParticipantCameraState.PARTICIPANT_CAMERA_STATE_CLOSE;
        a.audioState = p.inConf() ? AudioState.AUDIO_STATE_CONNECTED : AudioState.AUDIO_STATE_DISCONNECTED;
        a.confMediaType = c.video ? ConfMediaType.CONF_MEDIA_VIDEO : ConfMediaType.CONF_MEDIA_AUDIO;
        a.allowSpeaking = true;
        a.hasCIMCapability = true;
        a.hasPrivateChatCapability = true;
        return a;
    }

    JSONArray attendeeArray(Conference c, boolean presentOnly) {
        JSONArray array = new JSONArray();
        if (c == null) {
            return array;
        }
        for (Participant p : c.participants) {
            if (!presentOnly || p.inConf()) {
                array.put(NativeBridge.json("a", attendeeInfo(c, p)).opt("a"));
            }
        }
        return array;
    }

    /** The AttendeeList object the list notifications carry. */
    JSONObject attendeeList(Conference c, boolean presentOnly) {
        JSONArray array = attendeeArray(c, presentOnly);
        return NativeBridge.json("attendeeSize", array.length(), "attendeeInfos", array);
    }

    JSONArray speakers(Conference c) {
        JSONArray array = new JSONArray();
        if (c == null) {
            return array;
        }
        for (Participant p : c.present()) {
            if (p.micOn) {
                array.put(NativeBridge.json("userId", p.userId, "name", p.name, "number", orEmpty(p.number),
                        "isSpeaking", true, "speakingVolume", 50,
                        "clientDeviceType", ClientDeviceType.CLIENT_DEVICE_MOBILE.getValue()));
            }
        }
        return array;
    }

    JSONObject attendeeSize(Conference c) {
        int present = c == null ? 0 : c.present().size();
        boolean video = c != null && c.video;
        return NativeBridge.json("audioAttendeeSize", video ? 0 : present, "videoAttendeeSize", video ? present : 0);
    }

    JSONObject confEndInfo(Conference c, String reason) {
        return NativeBridge.json("reason", reason, "confId", c == null ? "" : c.id,
                "isVideoConf", c != null && c.video, "isCamOn", cameraOn, "isMicOn", micOn,
                "confServerType", ConfServerType.MCU.getValue());
    }

    /** The ConfConnectedInfo object of conference c. */
    JSONObject connectedInfo(Conference c) {
        return NativeBridge.json("confId", c.id, "vmrConfId", "", "confSubject", c.subject,
                "confServerType", ConfServerType.MCU.getValue(), "confMediaType", (c.video ? ConfMediaType.CONF_MEDIA_VIDEO : ConfMediaType.CONF_MEDIA_AUDIO).getValue(),
                "isCallTransConf", false, "joinStatus", joinStatus().getValue());
    }

    JoinStatusType joinStatus() {
        return conf == null ? JoinStatusType.JOIN_STATUS_NOT_INCONF : JoinStatusType.JOIN_STATUS_INCONF;
    }

    // ---- helpers ----

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static boolean same(String a, String b) {
        return a == null ? b == null || b.isEmpty() : a.equals(b) || (a.isEmpty() && b == null);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append((char) ('0' + random.nextInt(10)));
        }
        return sb.toString();
    }

    String letters(int n) {
        String chars = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    String token() {
        return letters(32);
    }

    static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
