/*
 * Stand-in for the native meeting engine: the private login calls (IHwmPrivateLogin). Sign-in by
 * app id goes to the in-memory MeetingService: a complete, unexpired authorisation signs the user
 * of the request in; the result, then the new sign-in state, reach the registered callback objects
 * through NativeBridge.
 */
package standin.meetingengine;

import static standin.meetingengine.EngineEvents.PRIVATE_LOGIN_NOTIFY;
import static standin.meetingengine.EngineEvents.PRIVATE_LOGIN_RESULT;
import static standin.meetingengine.EngineEvents.result;
import static standin.meetingengine.NativeBridge.json;

import com.huawei.hwmsdk.enums.AuthTypePrivate;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateLogin;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.meetingengine.MeetingService.User;

/**
 * Shown code makes sign-in by app id return a parameter error directly, while other refusals go to
 * the result callback with 0 returned. A success sends the result before the state change. The
 * remaining getters answer fixed text, with an empty result list for the VMR list.
 */
@Implements(IHwmPrivateLogin.class)
public class ShadowIHwmPrivateLogin {
    @Implementation
    protected int setPrivateLoginResultCallback(long pJavaRef) {
        return NativeBridge.register(PRIVATE_LOGIN_RESULT, pJavaRef);
    }

    @Implementation
    protected int setPrivateLoginNotifyCallback(long pJavaRef) {
        return NativeBridge.register(PRIVATE_LOGIN_NOTIFY, pJavaRef);
    }

    @Implementation
    protected int loginByAppIdPrivate(AppIdAuthInfo auth) {
        MeetingService s = MeetingService.get();
        SDKERR check = MeetingService.checkAppIdAuth(auth.appId, auth.thirdUserId, auth.signature, auth.nonce,
                auth.expireTime);
        if (check == SDKERR.SDK_PARAM_ERROR) {
            return check.getValue();
        }
        if (check != SDKERR.SDKERR_SUCCESS) {
            result(PRIVATE_LOGIN_RESULT, "onLoginPrivateResult", check);
            return 0;
        }
        User u = s.signIn(auth.appId, auth.thirdUserId, auth.userName, auth.userPhone, auth.userEmail, auth.corpId,
                auth.deptCode);
        result(PRIVATE_LOGIN_RESULT, "onLoginPrivateResult", SDKERR.SDKERR_SUCCESS, "loginPrivateResultInfo",
                json("uuid", u.uuid, "usgToken", u.accessToken, "refreshToken", u.refreshToken,
                        "authType", AuthTypePrivate.AUTH_APPID_PRIVATE.getValue(), "thirdAccount", u.thirdUserId,
                        "isFreeUser", false, "isFirstLogin", false, "firstSuccessLogin", false,
                        "utcTime", System.currentTimeMillis() / 1000, "siteDomain", ""));
        EngineEvents.loginStateChanged();
        return 0;
    }

    @Implementation
    protected String getLoginPrivateStateInfo() {
        return json("loginPrivateStateInfo", MeetingService.get().loginPrivateStateInfo()).toString();
    }

    @Implementation
    protected String getLatestConfNoticeInfo() {
        return "{}";
    }

    @Implementation
    protected String getConfigInfo() {
        return "{}";
    }

    @Implementation
    protected String getVmrInfoList() {
        return "{\"result\":[]}";
    }

    @Implementation
    protected String getUserConfigInfo() {
        return "{}";
    }
}
