/*
 * Performs SSO login. actionPerformed registers the usage-state watcher on the default EventBus,
 * then calls login with the SSO info given at construction and the server address and port from
 * the SDK config. login resets the cached local IP, points the native network layer at that server
 * and sets TLS verification from the server CA state. It then starts the login through the login
 * API and relays the outcome to the given callback.
 */
package com.huawei.cloudlink.openapi.api.impl;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.ServerInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * sso登录
 */
@OpenSdkClass(name = "SsoLoginAction")

public class SsoLoginAction extends BaseLoginAction {

    public static final String TAG = "SsoLoginAction";

    public final SSOAuthInfo ssoAuthInfo;

    public SsoLoginAction(SSOAuthInfo ssoAuthInfo, HwmCallback<LoginResult> callback) {
        super(callback);
        this.ssoAuthInfo = ssoAuthInfo;
        // ssoAuthInfo must be non-null, as its domain and code are read here. Both pass through
        // StringUtil.formatString before logging.
        HCLog.i(TAG, "SSOAuthInfo domain: " + StringUtil.formatString(ssoAuthInfo.getDomain()) +
                " code:" + StringUtil.formatString(ssoAuthInfo.getCode()));
    }

    @Override
    public void actionPerformed() {
        // The watcher is registered before the login call starts, so it is in place before any
        // result comes back.
        EventBus.getDefault().register(getUsgStateWatcher());
        login(ssoAuthInfo, HWMSdk.getSdkConfig().getServerAddress(),
                HWMSdk.getSdkConfig().getServerPortIntValue(), getSdkCallback());
    }

    public final void login(SSOAuthInfo ssoAuthInfo, String serverUrl, int port, SdkCallback<LoginPrivateResultInfo> callback) {
        LocalIpUtils.INSTANCE.resetLocalIp();

        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setServerAddr(serverUrl);
        serverInfo.setServerPort(port);
        // The server address is set on the native network layer before the login request is made.
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);
        VerifyParam verifyParam = new VerifyParam();
        // TLS verification uses server mode only if the CA handle reports verified. A null CA path
        // becomes an empty string.
        verifyParam.setVerifyMode(Login.getServerCaHandle().isVerified() ?
                VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
        verifyParam.setCertPath(Login.getServerCaHandle().getCaPath() == null
                ? "" : Login.getServerCaHandle().getCaPath());
        PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(verifyParam);
        HWMBizSdk.getLoginApiV2().login(ssoAuthInfo, new SdkCallbackWithErrorData<LoginPrivateResultInfo, LoginPrivateResultInfo>() {

            @Override

            public void onFailed(SDKERR sdkerr, LoginPrivateResultInfo errorData) {

                // The error data is dropped, so only the SDK error reaches the callback. A null
                // callback is tolerated on both paths.
                if (callback != null) {
                    callback.onFailed(sdkerr);
                }
            }


            @Override

            public void onSuccess(LoginPrivateResultInfo retData) {
                if (callback != null) {
                    callback.onSuccess(retData);
                }
            }
        });
    }
}
