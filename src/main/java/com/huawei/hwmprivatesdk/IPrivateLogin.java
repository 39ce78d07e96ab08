/*
 * Wraps the native login interface for Java callers: apart from the two listener methods, each
 * operation calls one matching method on the IHwmPrivateLogin singleton. Most of these calls are
 * timed, and any call over one second is logged. Asynchronous operations first store the caller's
 * callback in CallbackManager under a key equal to the method name, then call native. A nonzero
 * return removes that entry and reports the error at once through onFailed, while a zero return
 * leaves the entry stored. Synchronous operations either turn the native int into SDKERR or parse
 * a returned JSON string into model objects with org.json and Gson. The constructor gives native
 * code the pointers of two wrapper objects built over this class's listener lists.
 */
package com.huawei.hwmprivatesdk;

import com.google.gson.reflect.TypeToken;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateLoginNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateLoginResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateLogin;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginResultCallback;
import com.huawei.hwmsdk.model.param.CheckVerifyCodeParam;
import com.huawei.hwmsdk.model.param.LoginNssSurveyParam;
import com.huawei.hwmsdk.model.param.PreVerifyParam;
import com.huawei.hwmsdk.model.param.QueryCorpApplicantListParam;
import com.huawei.hwmsdk.model.param.QueryRegionControlInfoParam;
import com.huawei.hwmsdk.model.param.QueryRegionInfoParam;
import com.huawei.hwmsdk.model.param.RegisterCorpParam;
import com.huawei.hwmsdk.model.param.RegisterPwdParam;
import com.huawei.hwmsdk.model.param.ReqVerifyCodeParam;
import com.huawei.hwmsdk.model.param.ResetPasswordParam;
import com.huawei.hwmsdk.model.param.ScanJoinConfParam;
import com.huawei.hwmsdk.model.param.UserConfigParam;
import com.huawei.hwmsdk.model.param.UserInfoParam;
import com.huawei.hwmsdk.model.param.UserRegParam;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.ActiveByCodeReturnInfo;
import com.huawei.hwmsdk.model.result.ActiveQrCodeDetailInfo;
import com.huawei.hwmsdk.model.result.ActiveQrCodeInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AuthCodeAuthInfo;
import com.huawei.hwmsdk.model.result.BindAccountInfo;
import com.huawei.hwmsdk.model.result.BindWechatInfo;
import com.huawei.hwmsdk.model.result.CheckControllerSliderInfo;
import com.huawei.hwmsdk.model.result.CheckControllerSliderResult;
import com.huawei.hwmsdk.model.result.CheckSliderInfo;
import com.huawei.hwmsdk.model.result.CheckSliderResult;
import com.huawei.hwmsdk.model.result.CheckVerifyCodeResult;
import com.huawei.hwmsdk.model.result.ClientInfo;
import com.huawei.hwmsdk.model.result.CorpApplicantList;
import com.huawei.hwmsdk.model.result.DeviceActiveInfo;
import com.huawei.hwmsdk.model.result.DeviceResource;
import com.huawei.hwmsdk.model.result.InvitationCodeInfo;
import com.huawei.hwmsdk.model.result.LoginConfNoticeNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginInfoPrivate;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.MiddleTokenAuthInfo;
import com.huawei.hwmsdk.model.result.NonceAuthInfo;
import com.huawei.hwmsdk.model.result.PreVerifyResult;
import com.huawei.hwmsdk.model.result.RegionControlInfoResult;
import com.huawei.hwmsdk.model.result.RegionInfo;
import com.huawei.hwmsdk.model.result.RegisterAuthInfo;
import com.huawei.hwmsdk.model.result.RegisterVerifyInfo;
import com.huawei.hwmsdk.model.result.ReportPairLinkInfo;
import com.huawei.hwmsdk.model.result.ReqVerifyCodeResultInfo;
import com.huawei.hwmsdk.model.result.RequestControllerSliderInfo;
import com.huawei.hwmsdk.model.result.RequestControllerSliderResult;
import com.huawei.hwmsdk.model.result.RequestPairInfo;
import com.huawei.hwmsdk.model.result.RequestPairResult;
import com.huawei.hwmsdk.model.result.RequestSliderInfo;
import com.huawei.hwmsdk.model.result.RequestSliderInfoResult;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.SSOSchemaConfigResult;
import com.huawei.hwmsdk.model.result.SipRegisterStatus;
import com.huawei.hwmsdk.model.result.ThirdAppInfo;
import com.huawei.hwmsdk.model.result.ThirdUserInfo;
import com.huawei.hwmsdk.model.result.UnbindPairLinkInfo;
import com.huawei.hwmsdk.model.result.UserCfgParamList;
import com.huawei.hwmsdk.model.result.UsgTokenAuthInfo;
import com.huawei.hwmsdk.model.result.VerifyCodeAuthInfo;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.WechatAuthInfo;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance passes its cPointer to SdkApi, but the methods below reach native code through the
 * IHwmPrivateLogin singleton, so every instance drives the same native entry points.
 */
public class IPrivateLogin extends SdkApi {
    /**
     * Result listeners shared with the native result wrapper. It is built at declaration, so it is
     * already non-null when the constructor body hands it to that wrapper. The copy-on-write list
     * lets readers iterate without locking, while each write copies the backing array.
     */
    public CopyOnWriteArrayList<IHwmPrivateLoginResultCallback> mPrivateLoginResultCallbacks =
        new CopyOnWriteArrayList<>();
    /**
     * Notify listeners. It is assigned in the constructor before the notify wrapper is created,
     * and this class changes it through the synchronized add and remove methods below.
     */
    public CopyOnWriteArrayList<IHwmPrivateLoginNotifyCallback> mPrivateLoginNotifyCallbacks;

    public IPrivateLogin(long cPointer) {
        super(cPointer);
        // The wrapper is built over the same list object held in the field, and only its native
        // pointer is handed to the singleton. Listeners added to the list later therefore need no
        // second native registration.
        IHwmPrivateLogin.getInstance().setPrivateLoginResultCallback(
            new IPrivateLoginResultCallback(mPrivateLoginResultCallbacks).getcPointer());

        // This must be assigned before the notify wrapper below is built, or that wrapper would
        // receive null instead of the list.
        mPrivateLoginNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateLogin.getInstance().setPrivateLoginNotifyCallback(
            new IPrivateLoginNotifyCallback(mPrivateLoginNotifyCallbacks).getcPointer());
    }

    /**
     * 注册登录私部通知回调函数
     * @param callback 通知回调对象
     * @see #removePrivateLoginNotifyCallback(IHwmPrivateLoginNotifyCallback)
     */
    public synchronized void addPrivateLoginNotifyCallback(IHwmPrivateLoginNotifyCallback callback) {
        // The contains check and the add run under the instance lock, so two threads cannot both
        // pass the check and insert the same listener. Null is ignored. For example, adding
        // listener A twice leaves the list as [A], so A gets each notification once.
        if (callback != null && !mPrivateLoginNotifyCallbacks.contains(callback)) {
            mPrivateLoginNotifyCallbacks.add(callback);
        }
    }

    /**
     * 删除登录私部通知回调函数
     * @param callback 通知回调对象
     */
    public synchronized void removePrivateLoginNotifyCallback(IHwmPrivateLoginNotifyCallback callback) {
        // Removes the first equal entry, and a listener that was never added leaves the list
        // unchanged. It shares the instance lock with the add method, so a remove cannot fall
        // between that method's check and its insert.
        mPrivateLoginNotifyCallbacks.remove(callback);
    }

    /**
     * 设置登录渠道号和客户端信息
     * @return 结果码
     */
    public SDKERR setClientType(ClientInfo clientInfo) {
        // This call is synchronous and has no callback: the native int comes straight back as
        // SDKERR. The wall-clock timing logs only when the elapsed time is strictly above 1000 ms.
        // For example, a start of 2000 and an end of 3500 gives 1500 and logs "setClientType spent
        // 1500", while exactly 1000 logs nothing.
        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().setClientType(clientInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "setClientType spent " + (endTime - startTime));
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 登录私有化
     *
     * @param loginInfo 登录信息
     * @param callback 回调函数
     */
    public void loginPrivate(LoginInfoPrivate loginInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // The key is the method name, and it must match the string given to removeCallback below.
        // Storing the callback before the native call means its entry already exists while that
        // call runs.
        CallbackManager.getInstance().putCallback("loginPrivate", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginPrivate(loginInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "loginPrivate spent " + (endTime - startTime));
        }

        // A nonzero return means native refused the request right away. The stored entry is
        // dropped first, then the caller gets the mapped error directly. A null callback is still
        // stored and removed, but nothing is invoked. On zero, nothing more happens here and the
        // entry stays under its key.
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "loginPrivate");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 通过私有化账号密码登录
     *
     * @param accountAuthInfo 用户信息
     * @param callback 回调函数
     */
    public void loginByAccount(AccountAuthInfo accountAuthInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // This follows the same store, call, time and roll-back steps as loginPrivate and delivers
        // the same LoginPrivateResultInfo type, but stores under its own key, "loginByAccount".
        CallbackManager.getInstance().putCallback("loginByAccount", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginByAccount(accountAuthInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "loginByAccount spent " + (endTime - startTime));
        }

        if (ret != 0) {
            // removeCallback takes the callback first and the key second, the reverse of the order
            // used by putCallback; swapping them here would not match the stored entry.
            CallbackManager.getInstance().removeCallback(callback, "loginByAccount");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 免登接口，外部透传中间态token进行登录
     *
     * @param authInfo 用户信息
     * @param callback 回调函数
     */
    public void loginByMiddleToken(MiddleTokenAuthInfo authInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // authInfo is passed to native without any check in this method, so a null value reaches
        // the native call as it is.
        CallbackManager.getInstance().putCallback("loginByMiddleToken", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginByMiddleToken(authInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "loginByMiddleToken spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "loginByMiddleToken");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 授权码登录接口
     *
     * @param authCodeAuthInfo 用户信息
     * @param callback 回调函数
     */
    public void loginByAuthCode(AuthCodeAuthInfo authCodeAuthInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // Stored under "loginByAuthCode"; a rename of this key must be made in both the put and
        // the remove, or the failure path would leave the entry behind.
        CallbackManager.getInstance().putCallback("loginByAuthCode", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginByAuthCode(authCodeAuthInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "loginByAuthCode spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "loginByAuthCode");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 免登接口，外部透传注册相关参数进行登录
     *
     * @param registerAuthInfo 用户信息
     * @param callback 回调函数
     */
    public void loginByRegister(RegisterAuthInfo registerAuthInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // The registration data in registerAuthInfo goes to native unchanged, and the outcome
        // arrives through the SdkCallback stored here.
        CallbackManager.getInstance().putCallback("loginByRegister", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginByRegister(registerAuthInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "loginByRegister spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "loginByRegister");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * Token免登录用户信息接口
     *
     * @param usgTokenAuthInfo 用户信息
     * @param callback 回调函数
     */
    public void loginByUsgToken(UsgTokenAuthInfo usgTokenAuthInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // The same login result type as the other login methods, kept apart from them by the
        // "loginByUsgToken" key.
        CallbackManager.getInstance().putCallback("loginByUsgToken", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginByUsgToken(usgTokenAuthInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "loginByUsgToken spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "loginByUsgToken");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 验证码登录接口
     *
     * @param verifyCodeAuthInfo 用户信息
     * @param callback 回调函数
     */
    public void loginByVerifyCode(VerifyCodeAuthInfo verifyCodeAuthInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // Only the synchronous refusal is reported from here. When native accepts the request,
        // this method returns without calling the callback at all.
        CallbackManager.getInstance().putCallback("loginByVerifyCode", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginByVerifyCode(verifyCodeAuthInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "loginByVerifyCode spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "loginByVerifyCode");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 微信登录接口
     *
     * @param wechatAuthInfo 用户信息
     * @param callback 回调函数
     */
    public void loginByWechat(WechatAuthInfo wechatAuthInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // The elapsed time is measured only around the native call, not the CallbackManager steps.
        // A call from 100 to 1101 ms is 1001 ms and is logged as an error under the "SDK" tag.
        CallbackManager.getInstance().putCallback("loginByWechat", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginByWechat(wechatAuthInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "loginByWechat spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "loginByWechat");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 单点登录接口
     *
     * @param ssoAuthInfo 用户信息
     * @param callback 回调函数
     */
    public void loginBySSO(SSOAuthInfo ssoAuthInfo, SdkCallbackWithErrorData<LoginPrivateResultInfo,
            LoginPrivateResultInfo> callback) {
        // This uses the error-data callback type, unlike most login methods, so the failure path
        // below must call the two-argument onFailed.
        CallbackManager.getInstance().putCallback("loginBySSO", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginBySSO(ssoAuthInfo);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1000L) {
            HCLog.e("SDK", "loginBySSO spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "loginBySSO");
            if (null != callback) {
                // The error-data slot is null because the refusal came from the native return code
                // alone and carries no reply object.
                callback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    /**
     * 第三方登录接口，传入第三方应用信息
     *
     * @param thirdUserInfo 用户信息
     * @param callback 回调函数
     */
    public void loginByThirdUserInfo(ThirdUserInfo thirdUserInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // Stored under "loginByThirdUserInfo", and it reports a nonzero native return through the
        // one-argument onFailed.
        CallbackManager.getInstance().putCallback("loginByThirdUserInfo", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginByThirdUserInfo(thirdUserInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "loginByThirdUserInfo spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "loginByThirdUserInfo");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 第三方登录接口私有化登陆方式
     *
     * @param appIdAuthInfo 用户信息
     * @param callback 回调函数
     */
    public void loginByAppIdPrivate(AppIdAuthInfo appIdAuthInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // This takes an AppIdAuthInfo but otherwise repeats the login sequence, with the same
        // result type and its own key.
        CallbackManager.getInstance().putCallback("loginByAppIdPrivate", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginByAppIdPrivate(appIdAuthInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "loginByAppIdPrivate spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "loginByAppIdPrivate");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 用户登录接口
     *
     * @param nonceAuthInfo 用户信息
     * @param callback 回调函数
     */
    public void loginByNonce(NonceAuthInfo nonceAuthInfo, SdkCallback<LoginPrivateResultInfo> callback) {
        // On a nonzero return, the SDKERR passed to onFailed is the same code the native
        // loginByNonce call returned, mapped through SDKERR.enumOf.
        CallbackManager.getInstance().putCallback("loginByNonce", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().loginByNonce(nonceAuthInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "loginByNonce spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "loginByNonce");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 用户激活接口
     *
     * @param deviceActiveInfo 用户信息
     * @param callback 回调函数
     */
    public void activeByCode(DeviceActiveInfo deviceActiveInfo, SdkCallback<ActiveByCodeReturnInfo> callback) {
        // Unlike the login methods, this one delivers an ActiveByCodeReturnInfo and stores it
        // under "activeByCode".
        CallbackManager.getInstance().putCallback("activeByCode", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().activeByCode(deviceActiveInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "activeByCode spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "activeByCode");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 查询二维码激活状态接口
     *
     * @param deviceActiveInfo 用户信息
     * @param callback 回调函数
     */
    public void queryActiveQrCode(DeviceActiveInfo deviceActiveInfo, SdkCallback<ActiveQrCodeInfo> callback) {
        // This takes the same DeviceActiveInfo type as activeByCode but uses a different native
        // call, key and result type, ActiveQrCodeInfo.
        CallbackManager.getInstance().putCallback("queryActiveQrCode", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().queryActiveQrCode(deviceActiveInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "queryActiveQrCode spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "queryActiveQrCode");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 上报SIP注册结果
     *
     * @param sipRegisterStatus 用户状态信息
     * @param callback 回调函数
     */
    public void reportSipRegisterStatus(SipRegisterStatus sipRegisterStatus, SdkCallback<Void> callback) {
        // A Void callback: a caller learns only whether the report failed, and on the synchronous
        // path it gets the error code alone.
        CallbackManager.getInstance().putCallback("reportSipRegisterStatus", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().reportSipRegisterStatus(sipRegisterStatus);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "reportSipRegisterStatus spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "reportSipRegisterStatus");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 查询二维码激活详情接口
     *
     * @param qrCode 二维码对象
     * @param callback 回调函数
     */
    public void queryActiveQrCodeDetail(String qrCode, SdkCallbackWithErrorData<ActiveQrCodeDetailInfo,
            ActiveQrCodeDetailInfo> callback) {
        // qrCode is a raw String passed straight to native. The error-data callback means the
        // refusal path below supplies null data.
        CallbackManager.getInstance().putCallback("queryActiveQrCodeDetail", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().queryActiveQrCodeDetail(qrCode);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "queryActiveQrCodeDetail spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "queryActiveQrCodeDetail");
            if (null != callback) {
                // Null data goes with the mapped error, the same as in loginBySSO.
                callback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    /**
     * 查询登录状态接口
     *
     * @return LoginPrivateStateInfo
     */
    public LoginPrivateStateInfo getLoginPrivateStateInfo(){
        // This is synchronous and untimed: native returns a JSON string that is parsed here, with
        // no callback involved.
        String info = IHwmPrivateLogin.getInstance().getLoginPrivateStateInfo();
        try {
            JSONObject object = new JSONObject(info);
            // The state object is looked up under "loginPrivateStateInfo". If that key is missing
            // or is not an object, the method falls through and returns null, and Gson is never
            // called.
            if (object.optJSONObject("loginPrivateStateInfo") != null){
                // The inner object is turned back into text and then converted by Gson, because
                // GsonUtil takes a string rather than an org.json object.
                return GsonUtil.fromJson(object.optJSONObject("loginPrivateStateInfo").toString(),
                        LoginPrivateStateInfo.class);
            }
        } catch (JSONException e) {
            // Text that is not valid JSON is logged here, and then the method returns null, the
            // same as for a missing key, so callers must check for null.
            HCLog.e("SDK"," error: " + e.toString());
        }
        return null;
    }

    /**
     * 修改注册密码
     *
     * @param registerPwdParam 密码信息
     * @param callback 回调函数
     */
    public void changeRegisterPwd(RegisterPwdParam registerPwdParam, SdkCallback<Void> callback) {
        // The password change reports through a Void callback, so a caller receives either a
        // completion or an error code, with no data.
        CallbackManager.getInstance().putCallback("changeRegisterPwd", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().changeRegisterPwd(registerPwdParam);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "changeRegisterPwd spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "changeRegisterPwd");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 修改注册用户信息
     *
     * @param userInfoParam 用户信息
     * @param callback 回调函数
     */
    public void changeUserInfo(UserInfoParam userInfoParam, SdkCallback<Void> callback) {
        // Stored under "changeUserInfo". The UserInfoParam is handed to native without any check
        // in this method.
        CallbackManager.getInstance().putCallback("changeUserInfo", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().changeUserInfo(userInfoParam);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "changeUserInfo spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "changeUserInfo");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 重置密码接口
     *
     * @param resetPasswordParam 重置密码信息
     * @param callback 回调函数
     */
    public void resetPassword(ResetPasswordParam resetPasswordParam, SdkCallback<Void> callback) {
        // The same roll-back as the other Void operations: a nonzero return removes the
        // "resetPassword" entry and then calls onFailed with the mapped code.
        CallbackManager.getInstance().putCallback("resetPassword", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().resetPassword(resetPasswordParam);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "resetPassword spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "resetPassword");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 用户配置接口C-put
     *
     * @param userCfgParamList 配置信息
     * @param callback 回调函数
     */
    public void changeUserConfigInfo(UserCfgParamList userCfgParamList, SdkCallback<Void> callback) {
        // This writes the configuration list through an asynchronous call. getUserConfigInfo reads
        // configuration through a separate synchronous native call.
        CallbackManager.getInstance().putCallback("changeUserConfigInfo", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().changeUserConfigInfo(userCfgParamList);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "changeUserConfigInfo spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "changeUserConfigInfo");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 用户配置接口C-get
     *
     * @return UserConfigParam
     */
    public UserConfigParam getUserConfigInfo(){
        // Parsing here matches getLoginPrivateStateInfo but looks under the "userConfigParam" key.
        // A missing key or bad JSON gives null rather than an empty object.
        String info = IHwmPrivateLogin.getInstance().getUserConfigInfo();
        try {
            JSONObject object = new JSONObject(info);
            if (object.optJSONObject("userConfigParam") != null){
                return GsonUtil.fromJson(object.optJSONObject("userConfigParam").toString(),
                        UserConfigParam.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK"," error: " + e.toString());
        }
        return null;
    }

    /**
     * 注册预校验接口
     *
     * @param preVerifyParam 预校验信息
     * @param callback 回调函数
     */
    public void userRegisterPreVerify(PreVerifyParam preVerifyParam, SdkCallback<PreVerifyResult> callback) {
        // Delivers a PreVerifyResult and is stored under "userRegisterPreVerify".
        CallbackManager.getInstance().putCallback("userRegisterPreVerify", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().userRegisterPreVerify(preVerifyParam);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "userRegisterPreVerify spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "userRegisterPreVerify");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 注册用户接口
     *
     * @param userRegParam 信息
     * @param callback 回调函数
     */
    public void userRegister(UserRegParam userRegParam, SdkCallback<String> callback) {
        // The result type is a plain String, and the registration fields go to native inside
        // UserRegParam.
        CallbackManager.getInstance().putCallback("userRegister", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().userRegister(userRegParam);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "userRegister spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "userRegister");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @return 注册配置信息
     */
    public String getConfigInfo(){
        // This returns the native string as it is, with no timing, no JSON parsing and no null
        // handling, so callers parse it themselves.
        return IHwmPrivateLogin.getInstance().getConfigInfo();
    }

    /**
     * 发送验证码接口
     *
     * @param reqVerifyCodeParam 验证码信息
     * @param callback 回调函数
     */
    public void sendReqVerifyCode(ReqVerifyCodeParam reqVerifyCodeParam, SdkCallbackWithErrorData<ReqVerifyCodeResultInfo,
            ReqVerifyCodeResultInfo> callback) {
        // An error-data callback typed on ReqVerifyCodeResultInfo for both success and error. The
        // synchronous failure path passes null as the error data.
        CallbackManager.getInstance().putCallback("sendReqVerifyCode", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().sendReqVerifyCode(reqVerifyCodeParam);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "sendReqVerifyCode spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "sendReqVerifyCode");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    /**
     * 校验验证码接口
     *
     * @param checkVerifyCodeParam 验证码信息
     * @param callback 回调函数
     */
    public void checkVerifyCode(CheckVerifyCodeParam checkVerifyCodeParam, SdkCallback<CheckVerifyCodeResult> callback) {
        // Stored under "checkVerifyCode". It uses the plain SdkCallback, so a failure carries only
        // the SDKERR.
        CallbackManager.getInstance().putCallback("checkVerifyCode", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().checkVerifyCode(checkVerifyCodeParam);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "checkVerifyCode spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "checkVerifyCode");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 注册企业
     *
     * @param registerCorpParam 企业信息
     * @param callback 回调函数
     */
    public void registerCorp(RegisterCorpParam registerCorpParam, SdkCallback<String> callback) {
        // The result type is String, the same as userRegister, but the two are stored under
        // different keys.
        CallbackManager.getInstance().putCallback("registerCorp", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().registerCorp(registerCorpParam);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "registerCorp spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "registerCorp");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 企业注销接口
     *
     * @param accessToken
     * @param callback 回调函数
     */
    public void cancelCorp(String accessToken, SdkCallback<Integer> callback) {
        // The access token is passed as a raw String, and the outcome is an Integer delivered
        // through the callback stored here.
        CallbackManager.getInstance().putCallback("cancelCorp", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().cancelCorp(accessToken);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "cancelCorp spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "cancelCorp");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 注册请求验证码接口
     *
     * @param registerVerifyInfo 验证码信息
     * @param callback 回调函数
     */
    public void registerRequestVerifyCode(RegisterVerifyInfo registerVerifyInfo,
        SdkCallbackWithErrorData<Integer, Integer> callback) {
        // This is the one method here whose error-data callback is typed on Integer for both
        // slots. On a nonzero return, the Integer error data is null.
        CallbackManager.getInstance().putCallback("registerRequestVerifyCode", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().registerRequestVerifyCode(registerVerifyInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "registerRequestVerifyCode spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "registerRequestVerifyCode");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret), null);
            }
        }
    }

    /**
     * 请求滑块
     *
     * @param requestSliderInfo 滑块信息
     * @param callback 回调函数
     */
    public void requestSlider(RequestSliderInfo requestSliderInfo, SdkCallback<RequestSliderInfoResult> callback) {
        // Stored under "requestSlider". checkSlider below uses its own key and result type, so the
        // two do not share an entry.
        CallbackManager.getInstance().putCallback("requestSlider", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().requestSlider(requestSliderInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "requestSlider spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "requestSlider");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 校验滑块
     *
     * @param checkSliderInfo 滑块信息
     * @param callback 回调函数
     */
    public void checkSlider(CheckSliderInfo checkSliderInfo, SdkCallback<CheckSliderResult> callback) {
        // Delivers a CheckSliderResult. A nonzero native return ends the operation here, with the
        // entry removed and the error reported.
        CallbackManager.getInstance().putCallback("checkSlider", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().checkSlider(checkSliderInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "checkSlider spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "checkSlider");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 外部触发刷新AuthCode
     */
    public SDKERR refreshMiddleGroundToken() {
        // This is synchronous, with no callback. The caller gets the native int as SDKERR, and a
        // call taking over one second is logged.
        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().refreshMiddleGroundToken();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "refreshMiddleGroundToken spent " + (endTime - startTime));
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 外部触发刷新access_token
     */
    public SDKERR refreshAccessToken() {
        // The same synchronous pattern as refreshMiddleGroundToken, with its own native call and
        // log text.
        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().refreshAccessToken();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "refreshAccessToken spent " + (endTime - startTime));
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 绑定微信接口
     * @param params
     * @param callback
     */
    public void bindAccountByWeChat(BindWechatInfo params, SdkCallback<BindAccountInfo> callback) {
        // Delivers a BindAccountInfo under the "bindAccountByWeChat" key. The parameter is a
        // BindWechatInfo, not a login info object.
        CallbackManager.getInstance().putCallback("bindAccountByWeChat", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().bindAccountByWeChat(params);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "bindAccountByWeChat spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "bindAccountByWeChat");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 解除设备绑定
     * @param callback
     */
    public void removeDeviceBinding(SdkCallback<Void> callback) {
        // This takes no parameter, so the native call gets no input from Java. Only the callback
        // and its key are stored.
        CallbackManager.getInstance().putCallback("removeDeviceBinding", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().removeDeviceBinding();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "removeDeviceBinding spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "removeDeviceBinding");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取单点登录链接
     * @param appId
     * @param callback
     */
    public void getSSOAuthorizeUrl(String appId, SdkCallback<String> callback) {
        // Delivers a String result for the given appId, which is passed to native unchanged.
        CallbackManager.getInstance().putCallback("getSSOAuthorizeUrl", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().getSSOAuthorizeUrl(appId);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "getSSOAuthorizeUrl spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "getSSOAuthorizeUrl");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 查询vmr列表
     */
    public List<VmrInfo> getVmrInfoList(){
        // This is synchronous and untimed, and it returns a list rather than null on every failure
        // path here.
        String vmrInfoListStr = IHwmPrivateLogin.getInstance().getVmrInfoList();
        try {
            JSONObject jsonObject = new JSONObject(vmrInfoListStr);
            // The entries are read from a JSON array under "result". A missing key or a non-array
            // value gives null, so the empty-list branch is taken.
            JSONArray array = jsonObject.optJSONArray("result");
            if (array != null) {
                // The anonymous TypeToken subclass keeps the generic type List<VmrInfo>, which
                // Gson needs to build VmrInfo elements instead of generic maps.
                Type type = new TypeToken<List<VmrInfo>>() {}.getType();
                return GsonUtil.fromJson(array.toString(), type);
            }
            // Collections.emptyList() is immutable, so a caller that tries to add to this result
            // gets an UnsupportedOperationException.
            return Collections.emptyList();
        } catch (JSONException e) {
            // Bad JSON is logged and also gives the immutable empty list, so callers cannot tell a
            // parse error apart from no entries.
            HCLog.e("SDK"," error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * corpCode is a raw String, and the result is an InvitationCodeInfo stored under
     * "queryInvitationCode". The failure handling is the same as in the other callback methods.
     */
    public void queryInvitationCode(String corpCode, SdkCallback<InvitationCodeInfo> callback) {
        CallbackManager.getInstance().putCallback("queryInvitationCode", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().queryInvitationCode(corpCode);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "queryInvitationCode spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "queryInvitationCode");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取用户登录时返回的最新会议通告
     */
    public LoginConfNoticeNotifyInfo getLatestConfNoticeInfo() {
        // The notice object is read under "loginConfNoticeNotifyInfo". A missing key or bad JSON
        // returns null, and the parse error is logged.
        String loginConfNoticeInfoStr = IHwmPrivateLogin.getInstance().getLatestConfNoticeInfo();
        try {
            JSONObject jsonObject = new JSONObject(loginConfNoticeInfoStr);
            if (jsonObject.optJSONObject("loginConfNoticeNotifyInfo") != null){
                return GsonUtil.fromJson(jsonObject.optJSONObject("loginConfNoticeNotifyInfo").toString(),
                        LoginConfNoticeNotifyInfo.class);
            }
        } catch (JSONException e) {
            HCLog.e("SDK", " error: " + e.toString());
        }
        return null;
    }

    /**
     * 设置最新的会议通告为已读状态
     */
    public SDKERR setLatestConfNoticeChecked() {
        // This is synchronous and returns the mapped native code. It is the write side of the
        // notice state that getLatestConfNoticeInfo reads.
        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().setLatestConfNoticeChecked();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "setLatestConfNoticeChecked spent " + (endTime - startTime));
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 提交问卷调查
     * @param param
     * @param callback
     */
    public void submitNssSurvey(LoginNssSurveyParam param, SdkCallback<Void> callback) {
        // Reports through a Void callback under "submitNssSurvey". The LoginNssSurveyParam is not
        // checked before the native call.
        CallbackManager.getInstance().putCallback("submitNssSurvey", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().submitNssSurvey(param);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "submitNssSurvey spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "submitNssSurvey");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 查询企业入驻申请列表
     * @param param
     * @param callback
     */
    public void queryCorpApplicantList(QueryCorpApplicantListParam param, SdkCallback<CorpApplicantList> callback) {
        // Delivers a CorpApplicantList. The accept and reject methods below take an applicant id
        // as a String.
        CallbackManager.getInstance().putCallback("queryCorpApplicantList", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().queryCorpApplicantList(param);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "queryCorpApplicantList spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "queryCorpApplicantList");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 同意入驻申请
     * @param applicantId
     * @param callback
     */
    public void acceptCorpApplicant(String applicantId, SdkCallback<Void> callback) {
        // The single-applicant accept stores under "acceptCorpApplicant". acceptCorpApplicantAll
        // uses a different key, so the two can be in progress at the same time without sharing an
        // entry.
        CallbackManager.getInstance().putCallback("acceptCorpApplicant", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().acceptCorpApplicant(applicantId);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "acceptCorpApplicant spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "acceptCorpApplicant");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 驳回入驻申请
     * @param applicantId
     * @param callback
     */
    public void rejectCorpApplicant(String applicantId, SdkCallback<Void> callback) {
        // The mirror of acceptCorpApplicant, with its own native call and key. Its failure
        // handling is the same.
        CallbackManager.getInstance().putCallback("rejectCorpApplicant", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().rejectCorpApplicant(applicantId);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "rejectCorpApplicant spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "rejectCorpApplicant");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 同意所有入驻申请
     * @param callback
     */
    public void acceptCorpApplicantAll(SdkCallback<Void> callback) {
        // This takes no id and no parameter object, so only the callback is stored before the
        // native call.
        CallbackManager.getInstance().putCallback("acceptCorpApplicantAll", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().acceptCorpApplicantAll();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "acceptCorpApplicantAll spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "acceptCorpApplicantAll");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 驳回所有入驻申请
     * @param callback
     */
    public void rejectCorpApplicantAll(SdkCallback<Void> callback) {
        // The mirror of acceptCorpApplicantAll. Its key, "rejectCorpApplicantAll", must match the
        // one in the removeCallback below.
        CallbackManager.getInstance().putCallback("rejectCorpApplicantAll", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().rejectCorpApplicantAll();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "rejectCorpApplicantAll spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "rejectCorpApplicantAll");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取设备会议资源
     * @param callback
     */
    public void getDeviceResource(SdkCallback<DeviceResource> callback) {
        // Takes no parameter and delivers a DeviceResource through the stored callback.
        CallbackManager.getInstance().putCallback("getDeviceResource", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().getDeviceResource();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "getDeviceResource spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "getDeviceResource");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取可跳转的地域信息
     * @param param
     * @param callback
     */
    public void queryRegionInfo(QueryRegionInfoParam param, SdkCallback<RegionInfo> callback) {
        // Delivers a RegionInfo. The QueryRegionInfoParam is passed to native without any check in
        // this method.
        CallbackManager.getInstance().putCallback("queryRegionInfo", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().queryRegionInfo(param);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "queryRegionInfo spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "queryRegionInfo");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 区域控制查询接口
     * @param param
     * @param callback
     */
    public void queryRegionControlInfo(QueryRegionControlInfoParam param,
                                       SdkCallback<RegionControlInfoResult> callback) {
        // Stored under "queryRegionControlInfo" and typed on RegionControlInfoResult. A nonzero
        // return is reported at once with the entry removed.
        CallbackManager.getInstance().putCallback("queryRegionControlInfo", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().queryRegionControlInfo(param);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "queryRegionControlInfo spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "queryRegionControlInfo");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 激活码加入会议接口
     * @param param
     * @param callback
     */
    public void scanPairCodeForJoin(ScanJoinConfParam param, SdkCallback<Void> callback) {
        // A Void callback: success carries no data, and a synchronous failure carries only the
        // SDKERR.
        CallbackManager.getInstance().putCallback("scanPairCodeForJoin", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().scanPairCodeForJoin(param);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "scanPairCodeForJoin spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "scanPairCodeForJoin");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取带控制设备的滑块认证码
     * @param info
     * @param callback
     */
    public void requestControllerSlider(RequestControllerSliderInfo info,
                                        SdkCallback<RequestControllerSliderResult> callback) {
        // Uses different parameter and result types from requestSlider, and the two are stored
        // under different keys.
        CallbackManager.getInstance().putCallback("requestControllerSlider", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().requestControllerSlider(info);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "requestControllerSlider spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "requestControllerSlider");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 验证带控制设备的滑块认证码
     * @param info
     * @param callback
     */
    public void checkControllerSlider(CheckControllerSliderInfo info,
                                      SdkCallback<CheckControllerSliderResult> callback) {
        // Delivers a CheckControllerSliderResult under "checkControllerSlider". The
        // CheckControllerSliderInfo is passed to native without any check in this method.
        CallbackManager.getInstance().putCallback("checkControllerSlider", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().checkControllerSlider(info);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "checkControllerSlider spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "checkControllerSlider");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 发送配对激活码
     * @param params
     * @param callback
     */
    public void requestPair(RequestPairInfo params, SdkCallback<RequestPairResult> callback) {
        // Delivers a RequestPairResult. reportPairLink and unbindPairLink below report through
        // Void callbacks.
        CallbackManager.getInstance().putCallback("requestPair", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().requestPair(params);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "requestPair spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "requestPair");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 上报配对结果
     * @param params
     * @param callback
     */
    public void reportPairLink(ReportPairLinkInfo params, SdkCallback<Void> callback) {
        // The store, call, time and roll-back order is kept here: putCallback first,
        // removeCallback only when the return is nonzero.
        CallbackManager.getInstance().putCallback("reportPairLink", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().reportPairLink(params);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "reportPairLink spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "reportPairLink");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 中台接口解绑终端
     * @param params
     * @param callback
     */
    public void unbindPairLink(UnbindPairLinkInfo params, SdkCallback<Void> callback) {
        // Stored under "unbindPairLink". As elsewhere, a null callback is stored and removed
        // without being invoked.
        CallbackManager.getInstance().putCallback("unbindPairLink", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().unbindPairLink(params);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "unbindPairLink spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "unbindPairLink");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 查询SSO跳转
     * @param corpCode
     * @param callback
     */
    public void querySSOSchemaConfig(String corpCode, SdkCallback<SSOSchemaConfigResult> callback) {
        // corpCode is passed as a raw String, and the result type is SSOSchemaConfigResult.
        CallbackManager.getInstance().putCallback("querySSOSchemaConfig", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().querySSOSchemaConfig(corpCode);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "querySSOSchemaConfig spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "querySSOSchemaConfig");
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 解绑第三方应用
     * @param thirdAppInfo
     * @param callback
     */
    public void unbindThirdApp(ThirdAppInfo thirdAppInfo, SdkCallback<Void> callback) {
        // The last Void operation. A nonzero native return removes the "unbindThirdApp" entry
        // before the caller is told.
        CallbackManager.getInstance().putCallback("unbindThirdApp", callback);

        long startTime = System.currentTimeMillis();
        int ret = IHwmPrivateLogin.getInstance().unbindThirdApp(thirdAppInfo);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1000L){
            HCLog.e("SDK", "unbindThirdApp spent " + (endTime - startTime));
        }

        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(callback, "unbindThirdApp");
            // The entry is removed before onFailed runs, so if the callback starts this operation
            // again, its new entry under the same key is not removed.
            if (null != callback) {
                callback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }
}
