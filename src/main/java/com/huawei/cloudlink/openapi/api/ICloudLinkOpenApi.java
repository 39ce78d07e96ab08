/*
 * Declares the public entry points of the SDK. They cover three login methods, logout, user state,
 * language, starting or joining conferences and calls, projection, activation, and in-conference
 * UI controls such as toolbar menus and the float window. Most operations are asynchronous and
 * report through a callback. createConf, joinConf, startP2PConf and the deprecated startCall take
 * a cancelable callback variant, and startProjection takes one that carries failure data.
 * getHWMUserState, getPairCode and isActivated return their result directly.
 */
package com.huawei.cloudlink.openapi.api;

import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.openapi.api.param.JoinPairConfParam;
import com.huawei.cloudlink.openapi.api.param.LanguageType;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.cloudlink.openapi.api.param.StartP2PConfParam;
import com.huawei.cloudlink.openapi.api.param.ToolbarMenuType;
import com.huawei.cloudlink.openapi.model.HWMUserState;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.eventbus.LogoutResult;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmbiz.login.api.SsoAuthParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCallbackWithErrorData;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.model.param.StartProjectionParam;
import com.huawei.hwmsdk.model.result.StartProjectionFailedInfo;

/**
 * The OpenSdkClass annotation repeats the interface's simple name, the same pattern the login
 * action classes use with their own names.
 */
@OpenSdkClass(name = "ICloudLinkOpenApi")
public interface ICloudLinkOpenApi {

    /**
     * 使用账号和密码进行登录
     */
    void login(LoginParam loginParam, HwmCallback<LoginResult> callback);

    /**
     * 使用第三方应用身份认证来进行登录
     */
    void loginByAppId(AppIdAuthParam param, HwmCallback<LoginResult> callback);

    /**
     * 使用SSO单点能力进行登录
     */
    void loginBySSO(SsoAuthParam oAuth2AuthParam, HwmCallback<LoginResult> callback);

    /**
     * 获取HWMUserState
     */
    HWMUserState getHWMUserState();

    /**
     * 登出
     */
    void logout(HwmCallback<LogoutResult> callback);

    /**
     * 设置语言
     */
    void setLanguage(LanguageType language, String country);

    /**
     * 建立即时会议
     */
    void createConf(CreateConfParam createConfParam, HwmCancelableCallBack<ConfInfo> callback);

    /**
     * 加入会议
     */
    void joinConf(JoinConfParam joinConfParam, HwmCancelableCallBack<Void> callback);

    /**
     * 通过配对码加入会议
     */
    void joinPairConf(JoinPairConfParam joinPairConf, HwmCallback<Void> callback);


    /**
     * 建立点对点会议
     */
    void startP2PConf(StartP2PConfParam startP2pConfParam, HwmCancelableCallBack<ConfInfo> callback);

    /**
     * 呼叫另一方并建立通话
     */
    @Deprecated
    void startCall(CallParam callParam, HwmCancelableCallBack<Void> callback);

    /**
     * 获取配对码
     */
    String getPairCode();

    /**
     * 结束会议
     */
    void endConf(HwmCallback<Integer> callback);

    /**
     * 离开会议
     */
    void leaveConf(HwmCallback<Integer> callback);

    /**
     * 开始投屏
     */
    void startProjection(StartProjectionParam startProjectionParam, HwmCallbackWithErrorData<Void, StartProjectionFailedInfo> callback);

    /**
     * 是否已激活
     */
    boolean isActivated();

    /**
     * 根据激活码激活
     */
    void activeByCode(String activationCode, HwmCallback<Void> callback);

    /**
     * 取消激活
     */
    void deactivate(HwmCallback<Void> callback);

    /**
     * 设置工具栏菜单是否可见
     */
    void setMenuVisible(ToolbarMenuType type, boolean visible);

    /**
     * 显示会议工具栏
     */
    void showConfToolBar(boolean buttonShow);

    /**
     * 显示顶部功能栏
     */
    void showConfTopBar(boolean buttonShow);

    /**
     * 设置悬浮窗初始位置
     */
    void setFloatWindowInitialPosition(int x, int y);

    /**
     * 设置悬浮窗初始方向
     */
    void setFloatWindowInitialOrientation(int initialOrientationMode);

    /**
     * 开关会议邀请通知和提示音
     */
    void changeInComingNotice(boolean open, boolean notice, HwmCallback<Boolean> callback);
}
