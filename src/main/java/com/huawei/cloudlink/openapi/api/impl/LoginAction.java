/*
 * Logs in with an account and password, using the main handler, timeout message, network-state
 * watcher and result callback inherited from BaseLoginAction. First, actionPerformed registers the
 * watcher on EventBus, resets the local IP cache and pushes the server address, port and TLS
 * verification settings to the native SDK. It then starts a password login unless the auth type is
 * Huawei_Account_Accessoken. On failure, accountLoginSdkCallback cancels the timeout, unregisters
 * the watcher and reports the error. On success it stores the result and display name and arms a
 * ten-second timeout.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.api.param.LoginAuthType;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.ServerInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录action类
 */
@OpenSdkClass(name = "LoginAction")
public class LoginAction extends BaseLoginAction {
    public static final String TAG = "LoginAction";

    public final Application application;

    public final LoginParam loginParam;

    public SdkCallback<LoginPrivateResultInfo> accountLoginSdkCallback = new SdkCallback<LoginPrivateResultInfo>() {
        @Override
        public void onFailed(SDKERR error) {
            // The pending timeout is removed first, so it cannot fire after the failure is
            // reported. Unregistering balances the register call in actionPerformed.
            getMainHandle().removeMessages(MSG_TIME_OUT);
            EventBus.getDefault().unregister(getUsgStateWatcher());
            getMainHandle().post(() -> getCallback().onFailed(error.getValue(), error.getDescription()));
        }

        @Override
        public void onSuccess(LoginPrivateResultInfo info) {
            setLoginResult(new LoginResult(info));
            // The display name cached for the application is the login account string itself.
            LoginInfoCache.getInstance(application).setDisplayName(loginParam.getAccount());
            HCLog.i(TAG, "LoginApi login onSuccess " + LoginAction.this.hashCode());

            // 回调未执行时启动登录超时检测
            getMainHandle().post(() -> {
                // The check runs on the main handler. A 10000 ms timeout is queued only while the
                // caller's callback has not yet been executed by the rest of the login flow.
                if (!isCallbackExecuted()) {
                    getMainHandle().sendEmptyMessageDelayed(MSG_TIME_OUT, 10000L);
                }
            });
        }
    };

    public LoginAction(Application application, LoginParam loginParam,
            HwmCallback<LoginResult> callback) {
        super(callback);
        this.application = application;
        this.loginParam = loginParam;
    }

    @Override
    public void actionPerformed() {
        // 初始化网络状态变化监听
        EventBus.getDefault().register(getUsgStateWatcher());
        // 初始化网卡缓存
        LocalIpUtils.INSTANCE.resetLocalIp();
        // 设置服务器地址
        ServerInfo serverInfo = new ServerInfo();
        // The server address and port come from the SDK config and are set before any login call,
        // so the native login targets them.
        serverInfo.setServerAddr(HWMSdk.getSdkConfig().getServerAddress());
        serverInfo.setServerPort(HWMSdk.getSdkConfig().getServerPortIntValue());
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);
        //发起登录之前设置登录证书校验开关，和CA证书路径
        VerifyParam tlsVerifyParam = new VerifyParam();
        // Server certificate verification is on only when the CA handle reports verified, and a
        // null CA path becomes an empty string.
        tlsVerifyParam.setVerifyMode(Login.getServerCaHandle().isVerified() ?
                VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
        tlsVerifyParam.setCertPath(
                Login.getServerCaHandle().getCaPath() == null ? "" : Login.getServerCaHandle().getCaPath());
        PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(tlsVerifyParam);

        // For the Huawei_Account_Accessoken auth type no login is started here, and the registered
        // watcher stays registered.
        if (loginParam.getLoginAuthType() == LoginAuthType.Huawei_Account_Accessoken) {
            // 华为账号登录不走密码登录
        } else {
            pwdLogin();
        }
    }

    /**
     * pwdLogin passes this to the login API, so results for this action arrive at
     * accountLoginSdkCallback.
     */
    @Override
    public SdkCallback<LoginPrivateResultInfo> getSdkCallback() {
        return accountLoginSdkCallback;
    }


    public final void pwdLogin() {
        // The password must be non-empty and at most 32 characters. For example, a 33-character
        // password is rejected before any login call. The watcher is unregistered here because no
        // SDK callback will follow.
        if (TextUtils.isEmpty(loginParam.getPassword()) || loginParam.getPassword().length() > 32) {
            EventBus.getDefault().unregister(getUsgStateWatcher());
            getMainHandle().post(() -> getCallback().onFailed(SDKERR.UISDK_LOGIN_INVALID_PASSWORD_PARAMETER.getValue(),
                    SDKERR.UISDK_LOGIN_INVALID_PASSWORD_PARAMETER.getDescription()));
            return;
        }
        AccountAuthInfo accountAuthInfo = new AccountAuthInfo();
        accountAuthInfo.setAccount(loginParam.getAccount());
        accountAuthInfo.setPassword(loginParam.getPassword());
        //调用登录模块登录能力
        HWMBizSdk.getLoginApiV2().login(accountAuthInfo, getSdkCallback());
    }
}
