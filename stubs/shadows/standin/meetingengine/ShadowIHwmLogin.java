/*
 * Stand-in for the native meeting engine: the public login calls (IHwmLogin). Sign-in by app id
 * and sign-out (which also leaves the conference this client is in) go to the in-memory
 * MeetingService; results and state changes reach the registered callback objects through
 * NativeBridge.
 */
package standin.meetingengine;

import static standin.meetingengine.EngineEvents.LOGIN_NOTIFY;
import static standin.meetingengine.EngineEvents.LOGIN_RESULT;
import static standin.meetingengine.EngineEvents.result;
import static standin.meetingengine.NativeBridge.json;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmLogin;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.meetingengine.MeetingService.User;

@Implements(IHwmLogin.class)
public class ShadowIHwmLogin {
    @Implementation
    protected int setLoginNotifyCallback(long callback) {
        return NativeBridge.register(LOGIN_NOTIFY, callback);
    }

    @Implementation
    protected int setLoginResultCallback(long callback) {
        return NativeBridge.register(LOGIN_RESULT, callback);
    }

    @Implementation
    protected int loginByAppId(AppIdAuthInfo auth) {
        MeetingService s = MeetingService.get();
        SDKERR check = MeetingService.checkAppIdAuth(auth.appId, auth.thirdUserId, auth.signature, auth.nonce,
                auth.expireTime);
        if (check == SDKERR.SDK_PARAM_ERROR) {
            return check.getValue();
        }
        if (check != SDKERR.SDKERR_SUCCESS) {
            result(LOGIN_RESULT, "onLoginByAppIdResult", check);
            return 0;
        }
        User u = s.signIn(auth.appId, auth.thirdUserId, auth.userName, auth.userPhone, auth.userEmail, auth.corpId,
                auth.deptCode);
        result(LOGIN_RESULT, "onLoginByAppIdResult", SDKERR.SDKERR_SUCCESS, "loginByAppIdResultInfo",
                json("uuid", u.uuid, "accessToken", u.accessToken, "refreshToken", u.refreshToken,
                        "isFirstLogin", false, "firstSuccessLogin", false));
        EngineEvents.loginStateChanged();
        return 0;
    }

    @Implementation
    protected int logout() {
        MeetingService s = MeetingService.get();
        if (s.conf != null) {
            // signing out ends this client's place in its conference
            EngineEvents.ended(s.leave(), SDKERR.SDK_CONFCTRL_CONF_END_SELF_END);
        }
        s.signOut();
        result(LOGIN_RESULT, "onLogoutResult", SDKERR.SDKERR_SUCCESS);
        EngineEvents.loginStateChanged();
        return 0;
    }

    @Implementation
    protected String getLoginStateInfo() {
        return json("loginStateInfo", MeetingService.get().loginStateInfo()).toString();
    }

    @Implementation
    protected String getCorpConfigInfo() {
        return "{}";
    }

    @Implementation
    protected String getDeprecatedSDKCheckInfo() {
        return "{}";
    }
}
