/*
 * Stand-in for the native meeting engine: the private conference management (IHwmPrivateConfMgr).
 * Joining by conference id and random code enters a conference of the in-memory MeetingService
 * only when the code is that conference's; the result and the notifications of entering go to the
 * registered callback objects.
 */
package standin.meetingengine;

import static standin.meetingengine.EngineEvents.PRIVATE_CONF_MGR_RESULT;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateConfMgr;
import com.huawei.hwmsdk.model.param.ConfJoinByRandomParam;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.meetingengine.MeetingService.Conference;

@Implements(IHwmPrivateConfMgr.class)
public class ShadowIHwmPrivateConfMgr {
    @Implementation
    protected int setPrivateConfMgrNotifyCallback(long callback) {
        return NativeBridge.register("PrivateConfMgrNotify", callback);
    }

    @Implementation
    protected int setPrivateConfMgrResultCallback(long callback) {
        return NativeBridge.register(PRIVATE_CONF_MGR_RESULT, callback);
    }

    @Implementation
    protected int joinConfByRandom(ConfJoinByRandomParam p) {
        if (p == null) {
            return SDKERR.SDK_PARAM_ERROR.getValue();
        }
        SDKERR code = EngineEvents.join(p.confId, p.confPwdMapVal, true, p.nickName, p.isMicOn, p.isCamOn, p.isSpkOn,
                false);
        if (code != SDKERR.SDKERR_SUCCESS) {
            NativeBridge.call(PRIVATE_CONF_MGR_RESULT, "onJoinConfByRandomResult",
                    EngineEvents.joinFailedInfo(code, p.confId, "", p.isMicOn, p.isCamOn));
            return 0;
        }
        Conference c = MeetingService.get().conf;
        NativeBridge.call(PRIVATE_CONF_MGR_RESULT, "onJoinConfByRandomResult", EngineEvents.joinResultInfo(c));
        EngineEvents.entered(c);
        return 0;
    }

    @Implementation
    protected String getConfBaseInfo(String info) {
        MeetingService s = MeetingService.get();
        Conference c = info == null ? null : s.conferences.get(info);
        if (c == null) {
            return "{}";
        }
        return NativeBridge.json("confBaseInfo", s.fillMeetingInfo(new MeetingInfo(), c)).toString();
    }
}
