/*
 * Stand-in for the native meeting engine: the conference state getters (IHwmConfState) that the
 * meeting screens read. They answer for the conference this client is in at the in-memory
 * MeetingService (meeting info, attendees, host, own role, who speaks, mic, camera and hand; no
 * recording, broadcast or roll call runs in it); the rest answer an empty JSON object (no such
 * data) or the instrumented default. The callback objects registered here receive the state
 * notifications (EngineEvents).
 */
package standin.meetingengine;

import static standin.meetingengine.EngineEvents.CONF_STATE_NOTIFY;
import static standin.meetingengine.EngineEvents.LOCAL_VIDEO_NOTIFY;
import static standin.meetingengine.EngineEvents.NORMAL_VIDEO_NOTIFY;
import static standin.meetingengine.MeetingService.orEmpty;
import static standin.meetingengine.NativeBridge.json;

import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.RecordType;
import com.huawei.hwmsdk.jni.IHwmConfState;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.meetingengine.MeetingService.Conference;
import standin.meetingengine.MeetingService.Participant;

@Implements(IHwmConfState.class)
public class ShadowIHwmConfState {
    @Implementation
    protected int setConfStateNotifyCallback(long callback) {
        return NativeBridge.register(CONF_STATE_NOTIFY, callback);
    }

    @Implementation
    protected int setLocalVideoInfoNotifyCallback(long callback) {
        return NativeBridge.register(LOCAL_VIDEO_NOTIFY, callback);
    }

    @Implementation
    protected int setMajorVideoInfoNotifyCallback(long callback) {
        return NativeBridge.register("MajorVideoInfoNotify", callback);
    }

    @Implementation
    protected int setNormalVideoInfoNotifyCallback(long callback) {
        return NativeBridge.register(NORMAL_VIDEO_NOTIFY, callback);
    }

    @Implementation
    protected String getVideoAttendeeList() {
        return json("result", service().attendeeArray(service().conf, true)).toString();
    }

    @Implementation
    protected String getVideoNameByUserId(int userId, boolean isMajor) {
        return nameInfo(service().participant(userId));
    }

    @Implementation
    protected String getLocalVideoName() {
        return nameInfo(service().self);
    }

    @Implementation
    protected String getConfCloudRecord() {
        return inConf() ? json("cloudRecordInfo", json("cloudRecordState", 0, "isRecordOccured", false)).toString() : "{}";
    }

    @Implementation
    protected String getConfLocalRecord() {
        return inConf() ? json("localRecordInfo", json("localRecordState", 0, "clientRecMode", 0,
                "isSupportClientRecord", false)).toString() : "{}";
    }

    @Implementation
    protected String getMeetingInfo() {
        return service().conf == null ? "{}" : json("meetingInfo", service().meetingInfo(service().conf)).toString();
    }

    @Implementation
    protected String getAttendeeByUserId(int userId) {
        Participant p = service().participant(userId);
        return p == null ? "{}" : json("attendeeInfo", service().attendeeInfo(service().conf, p)).toString();
    }

    @Implementation
    protected String getAttendeeList() {
        return json("result", service().attendeeArray(service().conf, false)).toString();
    }

    @Implementation
    protected String getBreakoutConfInfo() {
        return "{}";
    }

    @Implementation
    protected String getAttendeeListInBreakoutConf() {
        return "{}";
    }

    @Implementation
    protected String getBreakoutConfSetting() {
        return "{}";
    }

    @Implementation
    protected String getSelfBreakoutConfInfo() {
        return "{}";
    }

    @Implementation
    protected String getAttendeeListSupportBreakoutConf() {
        return "{}";
    }

    @Implementation
    protected String getOnlineAttendeeListInBreakoutConf() {
        return "{}";
    }

    @Implementation
    protected String getAttendeesListBeforeBreakoutConf() {
        return "{}";
    }

    @Implementation
    protected String getGuestWaitingBeforeConfInfo() {
        return "{}";
    }

    @Implementation
    protected String getSubConfListInBreakoutConf() {
        return "{}";
    }

    @Implementation
    protected String getSubConfListBeforeBreakoutConf() {
        return "{}";
    }

    @Implementation
    protected String getAllAttendeeList() {
        return json("result", service().attendeeArray(service().conf, false)).toString();
    }

    @Implementation
    protected String getAudioQOSInfo() {
        return "{}";
    }

    @Implementation
    protected String getQOSInfo() {
        return "{}";
    }

    @Implementation
    protected String getDataConfQOSInfo() {
        return "{}";
    }

    @Implementation
    protected String getSelfConstantInfo() {
        Participant self = service().self;
        if (self == null) {
            return "{}";
        }
        return json("selfConstantInfo", json("userId", self.userId, "number", orEmpty(self.number),
                "orgId", orEmpty(self.orgId), "accountId", orEmpty(self.accountId),
                "thirdAccount", orEmpty(self.thirdAccount))).toString();
    }

    @Implementation
    protected String getSpeakerList() {
        return json("result", service().speakers(service().conf)).toString();
    }

    @Implementation
    protected String getWaitingRoomInfo() {
        return "{}";
    }

    @Implementation
    protected String getWaitingList() {
        return "{}";
    }

    @Implementation
    protected String getVideoQOSInfo() {
        return "{}";
    }

    @Implementation
    protected String getCustomMultiPictureInfo() {
        return "{}";
    }

    @Implementation
    protected String getServerMultiPictureInfo() {
        return "{}";
    }

    @Implementation
    protected String getRecordAbility(RecordType mode) {
        return inConf() ? json("recordAbility", json("isStartEnable", false, "isPauseEnable", false,
                "isStopEnable", false)).toString() : "{}";
    }

    @Implementation
    protected String getSelfName() {
        return nameInfo(service().self);
    }

    @Implementation
    protected String getConfAttendeeSize() {
        return json("attendeeSizeInfo", service().attendeeSize(service().conf)).toString();
    }

    @Implementation
    protected String getAudienceList() {
        return "{}";
    }

    @Implementation
    protected String getConfBroadcastInfo() {
        return inConf() ? json("broadcastInfo", json("isBroadcasting", false, "broadcastedUserId", 0,
                "broadcastedName", "", "watchUserId", 0)).toString() : "{}";
    }

    @Implementation
    protected String getAudienceSizeInfo() {
        return inConf() ? json("showAudienceSizeInfo", json("audienceSizeShowMode", 0, "actualAudienceSize", 0,
                "multipliedAudienceSize", 0)).toString() : "{}";
    }

    @Implementation
    protected String getConfRollCallInfo() {
        return inConf() ? json("rollCallInfo", json("isRollCalling", false, "rollCalledUserId", 0,
                "rollCalledName", "", "watchUserId", 0)).toString() : "{}";
    }

    @Implementation
    protected String getConfSubtitleLanguageSrc() {
        return "{}";
    }

    @Implementation
    protected String getConfSubtitleLanguageDst() {
        return "{}";
    }

    @Implementation
    protected String getConfSimuInterpret() {
        return "{}";
    }

    @Implementation
    protected String getSelfInterpreter() {
        return "{}";
    }

    @Implementation
    protected String getAudienceWaitingInfo() {
        return "{}";
    }

    @Implementation
    protected String getSensitiveWordInfo() {
        return "{}";
    }

    @Implementation
    protected String getConfConnectedInfo() {
        Conference c = service().conf;
        return c == null ? "{}" : json("confConnectedInfo", service().connectedInfo(c)).toString();
    }

    @Implementation
    protected String getConfHandupInfo() {
        Conference c = service().conf;
        int count = 0;
        if (c != null) {
            for (Participant p : c.present()) {
                count += p.handup ? 1 : 0;
            }
        }
        return json("confHandupInfo", json("handupCount", count, "attendeeHandupCount", count)).toString();
    }

    private static MeetingService service() {
        return MeetingService.get();
    }

    private static String nameInfo(Participant p) {
        return p == null ? "{}" : json("nameInfo", json("name", p.name)).toString();
    }

    private static boolean inConf() {
        return service().conf != null;
    }

    @Implementation
    protected int getMajorVideoUserId() {
        Conference c = service().conf;
        if (c == null) {
            return 0;
        }
        for (Participant p : c.present()) {
            if (p != service().self && p.cameraOn) {
                return p.userId;
            }
        }
        return service().self.userId;
    }

    @Implementation
    protected boolean getLocalVideoIsMute() {
        return !service().micOn;
    }

    @Implementation
    protected int getLocalVideoAudioState() {
        return inConf() ? AudioState.AUDIO_STATE_CONNECTED.getValue() : AudioState.AUDIO_STATE_DISCONNECTED.getValue();
    }

    @Implementation
    protected boolean getLocalVideoIsHandup() {
        return service().self != null && service().self.handup;
    }

    @Implementation
    protected boolean getVideoIsMuteByUserId(int userId, boolean isMajor) {
        Participant p = service().participant(userId);
        return p == null || !p.micOn;
    }

    @Implementation
    protected boolean getVideoIsHandupByUserId(int userId, boolean isMajor) {
        Participant p = service().participant(userId);
        return p != null && p.handup;
    }

    @Implementation
    protected boolean getVideoIsMaxSpeakerByUserId(int userId) {
        Participant p = service().participant(userId);
        return p != null && p.inConf() && p.micOn;
    }

    @Implementation
    protected int getVideoAudioStateByUserId(int userId, boolean isMajor) {
        Participant p = service().participant(userId);
        return p != null && p.inConf() ? AudioState.AUDIO_STATE_CONNECTED.getValue()
                : AudioState.AUDIO_STATE_DISCONNECTED.getValue();
    }

    @Implementation
    protected int getConfHost() {
        Participant host = service().conf == null ? null : service().conf.host();
        return host == null ? 0 : host.userId;
    }

    @Implementation
    protected boolean getConfHasHost() {
        return service().conf != null && service().conf.host() != null;
    }

    @Implementation
    protected int getSelfRole() {
        return service().self == null ? ConfRole.ROLE_ATTENDEE.getValue() : service().self.role.getValue();
    }

    @Implementation
    protected boolean getSelfIsAnonymous() {
        return service().self != null && service().self.anonymous;
    }

    @Implementation
    protected boolean getSelfAllowSpeak() {
        return inConf();
    }

    @Implementation
    protected boolean getSelfHandup() {
        return service().self != null && service().self.handup;
    }

    @Implementation
    protected boolean getConfSupportCohost() {
        return inConf();
    }

    @Implementation
    protected boolean getConfIsAllMuted() {
        Conference c = service().conf;
        if (c == null) {
            return false;
        }
        for (Participant p : c.present()) {
            if (p.micOn) {
                return false;
            }
        }
        return true;
    }

    @Implementation
    protected boolean getConfIsAllowRename() {
        return inConf() && service().conf.allowRename;
    }

    @Implementation
    protected boolean getConfIsAllowUnmute() {
        return inConf() && service().conf.allowUnmute;
    }

    @Implementation
    protected boolean getConfIsLocked() {
        return inConf() && service().conf.locked;
    }

    @Implementation
    protected boolean getConfIsShareLocked() {
        return inConf() && service().conf.shareLocked;
    }

    @Implementation
    protected boolean getIsAllowOpenCamera() {
        return inConf();
    }

    @Implementation
    protected int getChatPermission() {
        return (inConf() ? service().conf.chatPermission : ChatPermission.CHAT_PERMISSION_FREE_TALK).getValue();
    }

    @Implementation
    protected int getJoinStatus() {
        return service().joinStatus().getValue();
    }

    @Implementation
    protected boolean getConfIsConnected() {
        return inConf();
    }

    @Implementation
    protected boolean getConfCtrlState() {
        return inConf();
    }

    @Implementation
    protected int getConfAllowJoinUserType() {
        Conference c = service().conf;
        return c == null ? 0 : c.allowJoin.getValue();
    }
}
