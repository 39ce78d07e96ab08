package com.huawei.hwmbiz.login.api;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AuthCodeAuthInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.MiddleTokenAuthInfo;
import com.huawei.hwmsdk.model.result.NonceAuthInfo;
import com.huawei.hwmsdk.model.result.RegisterAuthInfo;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.ThirdUserInfo;
import com.huawei.hwmsdk.model.result.UsgTokenAuthInfo;
import com.huawei.hwmsdk.model.result.VerifyCodeAuthInfo;
import com.huawei.hwmsdk.model.result.WechatAuthInfo;

/**
 * Login entry points, overloaded by the type of the auth info object. The overload is chosen at
 * compile time from the declared type, so a bare null argument is ambiguous.
 */
public interface LoginApiV2 extends UnClearableApi {
    /**
     * 初始化
     */
    void init();

    /**
     * 注销
     *
     * @param callback callback
     */
    void logout(SdkCallback<Void> callback);

    /**
     * 登录V2接口
     *
     * @param authorizeInfo 认证信息
     * @param callback      callback
     */
    void login(AppIdAuthInfo authorizeInfo, SdkCallback<LoginPrivateResultInfo> callback);

    /**
     * 登录V2接口
     *
     * @param authorizeInfo 认证信息
     * @param callback      callback
     */
    void login(NonceAuthInfo authorizeInfo, SdkCallback<LoginPrivateResultInfo> callback);

    /**
     * 登录V2接口
     *
     * @param authorizeInfo 认证信息
     * @param callback      callback
     */
    void login(ThirdUserInfo authorizeInfo, SdkCallback<LoginPrivateResultInfo> callback);

    /**
     * 登录V2接口
     *
     * @param authorizeInfo 认证信息
     * @param callback      callback
     */
    void login(AccountAuthInfo authorizeInfo, SdkCallback<LoginPrivateResultInfo> callback);

    /**
     * 登录V2接口
     *
     * @param authorizeInfo 认证信息
     * @param callback      callback
     */
    void login(RegisterAuthInfo authorizeInfo, SdkCallback<LoginPrivateResultInfo> callback);

    /**
     * 登录V2接口<br/>
     * <p>
     * 使用短信认证码 短信认证码登录
     *
     * @param smsVerifyInfo 认证信息
     * @param callback      callback
     */
    void login(VerifyCodeAuthInfo smsVerifyInfo, SdkCallback<LoginPrivateResultInfo> callback);

    /**
     * 取Usg token登录
     *
     * @param usgTokenAuthInfo usg token认证信息
     * @param callback         回调接口
     */
    void login(UsgTokenAuthInfo usgTokenAuthInfo, SdkCallback<LoginPrivateResultInfo> callback);

    /**
     * 取中间token登录
     *
     * @param authInfo 中间token登录信息
     * @param callback 回调接口
     */
    void login(MiddleTokenAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback);

    /**
     * 微信一键登录
     *
     * @param authInfo 微信登录信息
     * @param callback 回调接口
     */
    void login(WechatAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback);

    /**
     * 单点登录
     *
     * @param info     authInfo
     * @param callback callback
     */
    void login(SSOAuthInfo info,
        SdkCallbackWithErrorData<LoginPrivateResultInfo, LoginPrivateResultInfo> callback);

    /**
     * 单点登录刷新token.
     *
     * @return boolean
     */
    boolean refreshToken();

    /**
     * 授权码认证登录.
     *
     * @param authorizeInfo 认证信息
     * @param callback callback
     */
    void login(AuthCodeAuthInfo authorizeInfo, SdkCallback<LoginPrivateResultInfo> callback);
}
