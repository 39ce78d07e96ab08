/*
 * Performs the app-ID login. actionPerformed first registers the inherited USG state watcher, then
 * calls login with the server address and port from the SDK config, passing the shared SDK
 * callback. login points the native network layer at that server, sets TLS verification, and
 * starts the login. The final result reaches the user callback through BaseLoginAction's success,
 * failure and timeout handling.
 */
package com.huawei.cloudlink.openapi.api.impl;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.util.LocalIpUtils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.VerifyMode;
import com.huawei.hwmsdk.model.param.VerifyParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.ServerInfo;

import org.greenrobot.eventbus.EventBus;

@OpenSdkClass(name = "AppIdLoginAction")
public class AppIdLoginAction extends BaseLoginAction {

    public static final String TAG = AppIdLoginAction.class.getSimpleName();

    public final AppIdAuthParam loginParam;

    public AppIdLoginAction(AppIdAuthParam loginParam, HwmCallback<LoginResult> callback) {
        super(callback);
        this.loginParam = loginParam;
        // A null loginParam throws here, so login below never receives a null param through this
        // constructor.
        HCLog.i(TAG, "AppIdAuthParam : " + loginParam.toString());
    }

    @Override
    public void actionPerformed() {
        // The watcher is registered before login starts, so a USG state already posted, or posted
        // during login, reaches it.
        EventBus.getDefault().register(getUsgStateWatcher());
        login(loginParam, HWMSdk.getSdkConfig().getServerAddress(),
                HWMSdk.getSdkConfig().getServerPortIntValue(), getSdkCallback());
    }

    public final void login(AppIdAuthParam param, String serverAddr, int serverPort,
                       final SdkCallback<LoginPrivateResultInfo> callback) {
        // When either argument is null, only a function-interrupt event is recorded. No callback
        // is invoked and no network settings change.
        if (param == null || callback == null) {
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_login",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.APP_ID_LOGIN_PARAM_INVALID.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.APP_ID_LOGIN_PARAM_INVALID.getErrorDesc());
            return;
        }

        LocalIpUtils.INSTANCE.resetLocalIp();
        //设置地址
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setServerAddr(serverAddr);
        serverInfo.setServerPort(serverPort);
        // The server address and TLS settings are pushed to the native layer before the login call
        // so that the login uses them.
        NativeSDK.getNetworkApi().setServerAddress(serverInfo);
        VerifyParam verifyParam = new VerifyParam();
        // Server verification is used only when the CA handle reports itself verified; otherwise
        // verification is off. A null CA path is passed on as an empty string.
        verifyParam.setVerifyMode(Login.getServerCaHandle().isVerified() ? VerifyMode.VERIFY_MODE_SERVER : VerifyMode.VERIFY_MODE_NONE);
        verifyParam.setCertPath(Login.getServerCaHandle().getCaPath() == null
                ? "" : Login.getServerCaHandle().getCaPath());
        PrivateNativeSDK.getPrivateNetworkApi().setTlsVerify(verifyParam);
        AppIdAuthInfo appIdAuthInfo = param.toAppIdAuthorizeInfo();
        HWMBizSdk.getLoginApiV2().login(appIdAuthInfo, callback);
    }
}
