/*
 * Implements the open API for rooms by forwarding to the smart-rooms HWMSdk open API, fetched
 * through Utils.getApp() on each call. createConf, deactivate and joinConf first check
 * isActivated; if not activated, they fail the callback at once with the unlogin error and go no
 * further. createConf also waits for the user's own info from MyInfoCache to build the native
 * create parameters, and turns the native result into a ConfInfo. joinConf maps its parameters
 * directly and reports only success or an error code. activeByCode, getPairCode and isActivated
 * forward with no check.
 */
package com.huawei.cloudlink.openapi.api.impl;

import android.app.Application;

import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.cloudlink.openapi.api.param.CreateConfParam;
import com.huawei.cloudlink.openapi.api.param.JoinConfParam;
import com.huawei.cloudlink.openapi.api.param.JoinPairConfParam;
import com.huawei.cloudlink.openapi.api.param.LanguageType;
import com.huawei.cloudlink.openapi.api.param.LoginParam;
import com.huawei.cloudlink.openapi.api.param.StartP2PConfParam;
import com.huawei.cloudlink.openapi.api.param.ToolbarMenuType;
import com.huawei.cloudlink.openapi.model.HWMUserState;
import com.huawei.cloudlink.smartrooms.uisdk.HWMSdk;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.eventbus.LoginResult;
import com.huawei.hwmbiz.eventbus.LogoutResult;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmbiz.login.api.SsoAuthParam;
import com.huawei.hwmbiz.mapper.CreateConfParamMapper;
import com.huawei.hwmbiz.mapper.JoinConfParamMapper;
import com.huawei.hwmconf.presentation.util.BuildConfInfoUtil;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCallbackWithErrorData;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.StartProjectionParam;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.StartProjectionFailedInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 云会议室实现类
 */

@OpenSdkClass(name = "RoomsOpenApiImpl")

public class RoomsOpenApiImpl implements ICloudLinkOpenApi {

    public static final String TAG = "RoomsOpenApiImpl";

    public final Application application;


    public RoomsOpenApiImpl(Application application) {
        this.application = application;
    }

    @Override
    public void activeByCode(String conferenceCode, HwmCallback<Void> callback) {
        // Forwards directly, without the activation check that createConf, deactivate and joinConf
        // make.
        HWMSdk.getOpenApi(Utils.getApp()).activeByCode(conferenceCode, callback);
    }

    @Override
    public void createConf(CreateConfParam createConfParam, HwmCancelableCallBack<ConfInfo> callback) {
        // When not activated, the callback is invoked synchronously on the caller's thread with
        // UISDK_UNLOGIN_ERROR. With a null callback this is a silent return.
        if (!HWMSdk.getOpenApi(Utils.getApp()).isActivated()) {
            if (null != callback) {
                callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR.getValue(), SDKERR.UISDK_UNLOGIN_ERROR.getDescription());
            }
            return;
        }

        // The cached own info is needed to map the open-API parameters. The mapping and the native
        // create call run on the main thread after the cache emits.
        MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                myInfoModel -> {

                    HWMSdk.getOpenApi(Utils.getApp()).createConf(CreateConfParamMapper.transCreateConfParam(createConfParam, myInfoModel),
                            new SdkCallback<CreateConfResult>() {

                                @Override

                                public void onFailed(SDKERR sdkerr) {
                                    if (callback != null) {
                                        // Native errors pass through unchanged as their code and
                                        // description.
                                        callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
                                    }
                                }


                                @Override

                                public void onSuccess(CreateConfResult createConfResult) {
                                    if (callback != null) {
                                        // BuildConfInfoUtil turns the native create result into
                                        // the ConfInfo the caller receives.
                                        callback.onSuccess(BuildConfInfoUtil.buildConfInfo(createConfResult));
                                    }
                                }
                            });
        }, throwable -> {
                // A failure to load own info never reaches the native create call. Instead the
                // caller gets a generic UI SDK error, posted to the main thread.
                HCLog.e(TAG, " createConf error : " + throwable);
                HwmContext.getInstance().runOnMainThread(() -> {
                    if (callback != null) {
                        callback.onFailed(SDKERR.UISDK_COMMON_ERROR.getValue(), SDKERR.UISDK_COMMON_ERROR.getDescription());
                    }
                });
            });
    }

    @Override

    public void deactivate(HwmCallback<Void> callback) {
        // Deactivating when not activated fails with the unlogin error instead of forwarding.
        // Otherwise the callback is passed straight through.
        if (!HWMSdk.getOpenApi(Utils.getApp()).isActivated()) {
            if (null != callback) {
                callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR.getValue(), SDKERR.UISDK_UNLOGIN_ERROR.getDescription());
            }
            return;
        }

        HWMSdk.getOpenApi(Utils.getApp()).deactivate(callback);
    }

    @Override
    public HWMUserState getHWMUserState() {
        return null;
    }

    @Override

    public String getPairCode() {
        // Returns whatever the smart-rooms API reports, without an activation check.
        return HWMSdk.getOpenApi(Utils.getApp()).getPairCode();
    }

    @Override

    public boolean isActivated() {
        // Reports the same state that the guards in createConf, deactivate and joinConf query
        // directly.
        return HWMSdk.getOpenApi(Utils.getApp()).isActivated();
    }

    @Override
    public void joinConf(JoinConfParam joinConfParam, HwmCancelableCallBack<Void> callback) {
        if (!HWMSdk.getOpenApi(Utils.getApp()).isActivated()) {
            if (null != callback) {
                callback.onFailed(SDKERR.UISDK_UNLOGIN_ERROR.getValue(), SDKERR.UISDK_UNLOGIN_ERROR.getDescription());
            }
            return;
        }

        // Uses the same activation guard as createConf but no own-info lookup; the parameters are
        // mapped directly. The native failure info and the join result are dropped, so the caller
        // sees only the error code and description, or success with null.
        HWMSdk.getOpenApi(Utils.getApp()).joinConf(JoinConfParamMapper.transJoinConfParam(joinConfParam),
                new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                    @Override

                    public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                        if (callback != null) {
                            callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
                        }
                    }


                    @Override

                    public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                });
    }

    @Override
    public void joinPairConf(JoinPairConfParam joinPairConfParam, HwmCallback<Void> callback) {

    }

    @Override
    public void leaveConf(HwmCallback<Integer> callback) {

    }

    @Override
    public void endConf(HwmCallback<Integer> callback) {

    }

    @Override
    public void changeInComingNotice(boolean isIncomeCall, boolean isClickCancel, HwmCallback<Boolean> callback) {

    }

    @Override
    public void setFloatWindowInitialOrientation(int orientationType) {

    }

    @Override
    public void setFloatWindowInitialPosition(int positionType, int offset) {

    }

    @Override
    public void showConfTopBar(boolean show) {

    }

    @Override
    public void showConfToolBar(boolean show) {

    }

    @Override
    public void setMenuVisible(ToolbarMenuType menus, boolean visible) {

    }

    @Override
    public void startCall(CallParam callParam, HwmCancelableCallBack<Void> callback) {

    }

    @Override
    public void startP2PConf(StartP2PConfParam p2pConfParam, HwmCancelableCallBack<ConfInfo> infoHwmCancelableCallBack) {

    }

    @Override
    public void startProjection(StartProjectionParam startProjectionParam, HwmCallbackWithErrorData<Void, StartProjectionFailedInfo> hwmCallbackWithErrorData) {

    }

    @Override
    public void login(LoginParam loginParam, HwmCallback<LoginResult> loginResultHwmCallback) {

    }

    @Override
    public void loginByAppId(AppIdAuthParam appIdAuthParam, HwmCallback<LoginResult> loginResultHwmCallback) {

    }

    @Override
    public void loginBySSO(SsoAuthParam ssoAuthParam, HwmCallback<LoginResult> loginResultHwmCallback) {

    }

    @Override

    public void logout(HwmCallback<LogoutResult> callback) {

    }

    @Override
    public void setLanguage(LanguageType type,String language) {
    }
}
