/*
 * Stand-in for the native meeting engine: IHwmPrivateConfCtrl (private conference control). The
 * host's chat permission is kept by the in-memory MeetingService and announced like the other
 * settings; its callback objects are remembered like the others; its text getters answer an empty
 * JSON object (nothing of that kind), every other call the instrumented default (0 = success).
 */
package standin.meetingengine;

import static standin.meetingengine.EngineEvents.CONF_STATE_NOTIFY;
import static standin.meetingengine.EngineEvents.PRIVATE_CONF_CTRL_RESULT;
import static standin.meetingengine.EngineEvents.result;
import static standin.meetingengine.NativeBridge.json;

import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateConfCtrl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IHwmPrivateConfCtrl.class)
public class ShadowIHwmPrivateConfCtrl {
    @Implementation
    protected String getConfExtendConfig() {
        return "{}";
    }

    @Implementation
    protected int setPrivateConfCtrlNotifyCallback(long callback) {
        return NativeBridge.register("PrivateConfCtrlNotify", callback);
    }

    @Implementation
    protected int setPrivateConfCtrlResultCallback(long callback) {
        return NativeBridge.register(PRIVATE_CONF_CTRL_RESULT, callback);
    }

    @Implementation
    protected int setChatPermission(ChatPermission chatPermission) {
        MeetingService s = MeetingService.get();
        SDKERR refused = s.conf == null ? SDKERR.SDK_CONF_NOT_IN_CONF
                : !s.isHost() ? SDKERR.CMS_GUEST_NO_PERMISSION_OPERATION
                : chatPermission == null ? SDKERR.SDK_PARAM_ERROR : null;
        if (refused != null) {
            result(PRIVATE_CONF_CTRL_RESULT, "onSetChatPermissionResult", refused);
            return 0;
        }
        s.conf.chatPermission = chatPermission;
        result(PRIVATE_CONF_CTRL_RESULT, "onSetChatPermissionResult", SDKERR.SDKERR_SUCCESS, "value",
                chatPermission.getValue());
        NativeBridge.call(CONF_STATE_NOTIFY, "onChatPermissionChanged", json("chatPermission", chatPermission.getValue()));
        return 0;
    }
}
