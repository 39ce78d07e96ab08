/*
 * Stand-in for the native meeting engine: conference management (IHwmConfMgr). Creating an instant
 * conference makes a new one in the in-memory MeetingService with the subject, media type,
 * attendees, guest password and join restriction asked for, the creator host and in it; joining by
 * id checks the password (and the join restriction) of a conference the service has. Results and
 * the notifications of entering go to the registered callback objects.
 */
package standin.meetingengine;

import static standin.meetingengine.EngineEvents.CONF_MGR_NOTIFY;
import static standin.meetingengine.EngineEvents.CONF_MGR_RESULT;
import static standin.meetingengine.EngineEvents.result;
import static standin.meetingengine.NativeBridge.json;

import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmConfMgr;
import com.huawei.hwmsdk.model.param.AnonymousJoinConfParam;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CreateConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.meetingengine.MeetingService.Conference;

/**
 * createConf and the join path report through the callback registered under CONF_MGR_RESULT and
 * then return 0; they return an error code directly only for a missing parameter. The result is
 * sent before EngineEvents.entered, so listeners get the create or join outcome before the
 * notifications of entering. Anonymous joins take the same by-id path as named ones. Start and end
 * times are sent as minutes in GMT.
 */
@Implements(IHwmConfMgr.class)
public class ShadowIHwmConfMgr {
    @Implementation
    protected int setConfMgrNotifyCallback(long callback) {
        return NativeBridge.register(CONF_MGR_NOTIFY, callback);
    }

    @Implementation
    protected int setConfMgrResultCallback(long callback) {
        return NativeBridge.register(CONF_MGR_RESULT, callback);
    }

    @Implementation
    protected int createConf(CreateConfParam param) {
        MeetingService s = MeetingService.get();
        if (param == null || param.confCommonParam == null) {
            return SDKERR.SDK_PARAM_ERROR.getValue();
        }
        if (s.user == null) {
            result(CONF_MGR_RESULT, "onCreateConfResult", SDKERR.USG_INVALID_TOKEN);
            return 0;
        }
        if (s.conf != null) {
            result(CONF_MGR_RESULT, "onCreateConfResult", SDKERR.SDK_CONF_EXIST);
            return 0;
        }
        ConfCommonParam common = param.confCommonParam;
        boolean video = common.confMediaType == ConfMediaType.CONF_MEDIA_VIDEO;
        Conference c = s.create(common.subject, video, common.guestPwd, !common.isGuestJoinConfWithoutPwd,
                common.confAllowJoinUser, common.attendees);
        boolean mic = param.device != null && param.device.isMicOn;
        boolean camera = param.device != null && param.device.isCamOn;
        s.speakerOn = param.device == null || param.device.isSpkOn;
        s.enter(c, null, mic, camera, false);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        result(CONF_MGR_RESULT, "onCreateConfResult", SDKERR.SDKERR_SUCCESS, "createConfResult",
                json("confId", c.id, "vmrConfId", "", "hostPwd", c.hostPwd, "guestPwd", c.guestPwd,
                        "confMediaType", (video ? ConfMediaType.CONF_MEDIA_VIDEO : ConfMediaType.CONF_MEDIA_AUDIO).getValue(), "confServerType", ConfServerType.MCU.getValue(),
                        "accessNumber", "", "guestJoinUri", s.guestJoinUri(c),
                        "confRole", ConfRole.ROLE_HOST.getValue(), "confSubject", c.subject,
                        "startTime", format.format(new Date(c.startTime)), "endTime", format.format(new Date(c.endTime)),
                        "schedUserName", c.creatorName, "concurrentParticipants", 0));
        EngineEvents.entered(c);
        return 0;
    }

    @Implementation
    protected int joinConfById(JoinConfByIdParam param) {
        return join(param);
    }

    @Implementation
    protected int joinConfAnonymouslyById(AnonymousJoinConfParam param) {
        return join(param);
    }

    private static int join(JoinConfByIdParam p) {
        if (p == null) {
            return SDKERR.SDK_PARAM_ERROR.getValue();
        }
        SDKERR code = EngineEvents.join(p.confId, p.confPassword, false, p.nickname, p.isMicOn, p.isCamOn, p.isSpkOn,
                p.isStopConflictConf);
        if (code != SDKERR.SDKERR_SUCCESS) {
            NativeBridge.call(CONF_MGR_RESULT, "onJoinConfFailed",
                    EngineEvents.joinFailedInfo(code, p.confId, p.confPassword, p.isMicOn, p.isCamOn));
            return 0;
        }
        Conference c = MeetingService.get().conf;
        NativeBridge.call(CONF_MGR_RESULT, "onJoinConfSuccess", EngineEvents.joinResultInfo(c));
        EngineEvents.entered(c);
        return 0;
    }

    @Implementation
    protected boolean isInConf() {
        return MeetingService.get().conf != null;
    }

    @Implementation
    protected int setLocalLanguage(String language) {
        if (language == null || language.isEmpty()) {
            return SDKERR.SDK_PARAM_ERROR.getValue();
        }
        MeetingService.get().language = language;
        return 0;
    }

    @Implementation
    protected String getConfListInfo() {
        return "{}";
    }

    @Implementation
    protected String getWaitingRoomManagerList() {
        return "{}";
    }
}
