package com.huawei.cloudlink.openapi.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.eventbus.LogoutResult;
import com.huawei.hwmbiz.eventbus.UsgState;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Sign-in by app id: what is refused before the engine is asked, how a login becomes a success only
 * when the user service reports in, and how a failure reaches the caller and clears the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginFlowTest {
    private final Recorder<LoginResult> recorder = new Recorder<>();

    @Before
    public void setUp() {
        Utils.setApplication(RuntimeEnvironment.getApplication());
        Foundation.setAppid("app-1");
        LoginStatusCache.setLoginAccountInfo(null);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        LoginStatusCache.setLoginAccountInfo(null);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void appIdLoginIsRefusedWithoutAppIdWithBadAuthOrWhenSignedIn() {
        CloudLinkOpenApiImpl api = new CloudLinkOpenApiImpl(RuntimeEnvironment.getApplication());
        int argsError = SDKERR.UISDK_API_INVALID_PARAMETERS.getValue();

        Foundation.setAppid(null);
        api.loginByAppId(auth("user-1", nonce(32)), recorder);
        assertEquals(argsError, recorder.code);

        Foundation.setAppid("app-1");
        api.loginByAppId(auth("user-1", nonce(31)), recorder);
        assertEquals(argsError, recorder.code);
        assertEquals("nonce长度不合法", recorder.message);

        api.loginByAppId(auth("", nonce(32)), recorder);
        assertEquals("userId长度不合法", recorder.message);

        LoginStatusCache.setLoginAccountInfo(new Object());
        api.loginByAppId(auth("user-1", nonce(32)), recorder);
        assertEquals(SDKERR.UISDK_REPEATED_LOGIN_ERROR.getValue(), recorder.code);
        assertNull(recorder.result);
    }

    @Test
    public void logoutWhileSignedOutFailsOnTheMainThread() {
        Recorder<LogoutResult> logout = new Recorder<>();
        new CloudLinkOpenApiImpl(RuntimeEnvironment.getApplication()).logout(logout);
        assertEquals(0, logout.code);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SDKERR.UISDK_UNLOGIN_ERROR.getValue(), logout.code);
    }

    @Test
    public void loginSucceedsOnlyWhenTheUserServiceIsUp() {
        WatchingLoginAction action = new WatchingLoginAction(new CloudLinkOpenApiImpl.LoginCallback(recorder));
        action.actionPerformed();

        action.getSdkCallback().onSuccess(new LoginPrivateResultInfo().setUuid("uuid-1").setIsFreeUser(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(recorder.result);

        EventBus.getDefault().postSticky(new UsgState(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(recorder.result);

        EventBus.getDefault().postSticky(new UsgState(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("uuid-1", recorder.result.getUserUuid());
        assertFalse(recorder.result.isFreeUser());
        assertFalse(EventBus.getDefault().isRegistered(action.getUsgStateWatcher()));
    }

    @Test
    public void failedLoginReachesTheCallerWithItsCodeAndClearsTheAccount() {
        LoginStatusCache.setLoginAccountInfo(new Object());
        WatchingLoginAction action = new WatchingLoginAction(new CloudLinkOpenApiImpl.LoginCallback(recorder));
        action.actionPerformed();

        action.getSdkCallback().onFailed(SDKERR.USG_APPID_AUTH_FAILED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SDKERR.USG_APPID_AUTH_FAILED.getValue(), recorder.code);
        assertEquals(SDKERR.USG_APPID_AUTH_FAILED.getDescription(), recorder.message);
        assertFalse(LoginStatusCache.hasAccountInfo());

        // the user service coming up later no longer reports a success
        EventBus.getDefault().postSticky(new UsgState(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(recorder.result);

        // a code the meeting SDK does not define is reported as the common error
        new CloudLinkOpenApiImpl.LoginCallback(recorder).onFailed(987654, "other");
        assertEquals(SDKERR.UISDK_COMMON_ERROR.getValue(), recorder.code);
        assertEquals("other", recorder.message);
    }

    private static AppIdAuthParam auth(String thirdUserId, String nonce) {
        return new AppIdAuthParam().setThirdUserId(thirdUserId).setNonce(nonce).setUserName("Alice")
                .setExpireTime(0L).setSignature("sig");
    }

    private static String nonce(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append('a');
        }
        return builder.toString();
    }

    /**
     * Starts watching the user service as AppIdLoginAction does, without asking the engine.
     */
    private static class WatchingLoginAction extends BaseLoginAction {
        WatchingLoginAction(HwmCallback<LoginResult> callback) {
            super(callback);
        }

        @Override
        public void actionPerformed() {
            EventBus.getDefault().register(getUsgStateWatcher());
        }
    }

    private static class Recorder<T> implements HwmCallback<T> {
        T result;
        int code;
        String message;

        @Override
        public void onSuccess(T data) {
            result = data;
        }

        @Override
        public void onFailed(int errorCode, String errorMessage) {
            code = errorCode;
            message = errorMessage;
        }
    }
}
