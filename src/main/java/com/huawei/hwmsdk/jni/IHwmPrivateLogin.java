/*
 * Declares the private login and account API as native methods on one shared object. Each call
 * crosses JNI into a library that must already be loaded in the JVM, or the call throws
 * UnsatisfiedLinkError. Callers get the object through getInstance and pass a model object from
 * the param or result packages, a plain string id, or nothing. Most methods return an int, five
 * return a String directly, and the two callback setters take a long instead of a Java callback
 * object. Apart from getInstance, every method is native, and the class holds no other field.
 */
package com.huawei.hwmsdk.jni;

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
import com.huawei.hwmsdk.model.param.UserInfoParam;
import com.huawei.hwmsdk.model.param.UserRegParam;
import com.huawei.hwmsdk.model.result.AccountAuthInfo;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.AuthCodeAuthInfo;
import com.huawei.hwmsdk.model.result.BindWechatInfo;
import com.huawei.hwmsdk.model.result.CheckControllerSliderInfo;
import com.huawei.hwmsdk.model.result.CheckSliderInfo;
import com.huawei.hwmsdk.model.result.ClientInfo;
import com.huawei.hwmsdk.model.result.DeviceActiveInfo;
import com.huawei.hwmsdk.model.result.LoginInfoPrivate;
import com.huawei.hwmsdk.model.result.MiddleTokenAuthInfo;
import com.huawei.hwmsdk.model.result.NonceAuthInfo;
import com.huawei.hwmsdk.model.result.RegisterAuthInfo;
import com.huawei.hwmsdk.model.result.RegisterVerifyInfo;
import com.huawei.hwmsdk.model.result.ReportPairLinkInfo;
import com.huawei.hwmsdk.model.result.RequestControllerSliderInfo;
import com.huawei.hwmsdk.model.result.RequestPairInfo;
import com.huawei.hwmsdk.model.result.RequestSliderInfo;
import com.huawei.hwmsdk.model.result.SSOAuthInfo;
import com.huawei.hwmsdk.model.result.SipRegisterStatus;
import com.huawei.hwmsdk.model.result.ThirdAppInfo;
import com.huawei.hwmsdk.model.result.ThirdUserInfo;
import com.huawei.hwmsdk.model.result.UnbindPairLinkInfo;
import com.huawei.hwmsdk.model.result.UserCfgParamList;
import com.huawei.hwmsdk.model.result.UsgTokenAuthInfo;
import com.huawei.hwmsdk.model.result.VerifyCodeAuthInfo;
import com.huawei.hwmsdk.model.result.WechatAuthInfo;

/**
 * SDK内部使用 登录类
 * Tag: jni
 */

public class IHwmPrivateLogin {
    /**
     * Built eagerly when the class initialises, so every getInstance call yields this one object;
     * because the native methods are instance methods, this object is the receiver each JNI call
     * gets.
     */
    public static final IHwmPrivateLogin INSTANCE = new IHwmPrivateLogin();

    public static IHwmPrivateLogin getInstance() {
        return INSTANCE;
    }

    public native int getSSOAuthorizeUrl(String userName);

    /**
     * The loginBy methods each take their own auth-info type, so a caller chooses the login path
     * by which method and model it builds; none of them takes a plain string.
     */
    public native int loginByMiddleToken(MiddleTokenAuthInfo middleTokenAuthInfo);

    public native int loginByNonce(NonceAuthInfo nonceAuthInfo);

    public native int loginByAccount(AccountAuthInfo accountAuthInfo);

    public native int loginBySSO(SSOAuthInfo ssoAuthInfo);

    public native int loginByAuthCode(AuthCodeAuthInfo authCodeAuthInfo);

    public native int loginByRegister(RegisterAuthInfo registerAuthInfo);

    public native int loginByWechat(WechatAuthInfo wechatAuthInfo);

    public native int loginByVerifyCode(VerifyCodeAuthInfo verifyCodeAuthInfo);

    public native int loginByUsgToken(UsgTokenAuthInfo usgTokenAuthInfo);

    public native int loginPrivate(LoginInfoPrivate logininfoPrivate);

    public native int bindAccountByWeChat(BindWechatInfo bindWechatInfo);

    public native int changeUserInfo(UserInfoParam userInfoParam);

    /**
     * Slider checks come as two request-and-check pairs, plain and controller, and each step has
     * its own info type, so the request and check models cannot be swapped.
     */
    public native int requestSlider(RequestSliderInfo sliderInfo);

    public native int checkSlider(CheckSliderInfo sliderInfo);

    /**
     * Takes no argument, as does refreshMiddleGroundToken, so the token being refreshed is never
     * supplied from Java.
     */
    public native int refreshAccessToken();

    public native int reportPairLink(ReportPairLinkInfo reportPairLinkInfo);

    public native int unbindPairLink(UnbindPairLinkInfo unbindPairLinkInfo);

    public native int requestPair(RequestPairInfo requestPairInfo);

    public native int unbindThirdApp(ThirdAppInfo thirdAppInfo);

    public native int queryInvitationCode(String corpId);

    /**
     * Acts on one applicant chosen by account id; the All variants below take no id, so they
     * cannot be narrowed to a subset of applicants.
     */
    public native int acceptCorpApplicant(String accountId);

    public native int rejectCorpApplicant(String accountId);

    public native int acceptCorpApplicantAll();

    public native int rejectCorpApplicantAll();

    public native int cancelCorp(String corpId);

    public native int requestControllerSlider(RequestControllerSliderInfo requestControllerSliderInfo);

    public native int checkControllerSlider(CheckControllerSliderInfo checkControllerSliderInfo);

    public native int querySSOSchemaConfig(String schemaName);

    /**
     * One of five methods that return a String straight from native code instead of an int; the
     * string's layout is not typed in Java, so callers have to parse it themselves.
     */
    public native String getLatestConfNoticeInfo();

    public native String getConfigInfo();

    public native String getVmrInfoList();

    public native int resetPassword(ResetPasswordParam resetPasswordParam);

    /**
     * activeByCode and queryActiveQrCode share the DeviceActiveInfo model, while
     * queryActiveQrCodeDetail takes only a request id string.
     */
    public native int activeByCode(DeviceActiveInfo deviceActiveInfo);

    public native int queryActiveQrCode(DeviceActiveInfo deviceActiveInfo);

    public native int queryActiveQrCodeDetail(String requestId);

    public native int changeRegisterPwd(RegisterPwdParam changePwdInfo);

    public native int loginByThirdUserInfo(ThirdUserInfo thirdUserInfo);

    /**
     * Both callback setters take a raw long rather than a callback interface, so the compiler
     * cannot check what is passed; native code receives it as a plain 64-bit number.
     */
    public native int setPrivateLoginResultCallback(long pJavaRef);

    public native int setPrivateLoginNotifyCallback(long pJavaRef);

    public native int userRegisterPreVerify(PreVerifyParam preVerifyParam);

    public native int userRegister(UserRegParam userRegParam);

    public native int registerCorp(RegisterCorpParam registerCorpParam);

    public native String getUserConfigInfo();

    public native int queryRegionInfo(QueryRegionInfoParam queryRegionInfoParam);

    public native int checkVerifyCode(CheckVerifyCodeParam checkVerifyCodeParam);

    public native int registerRequestVerifyCode(RegisterVerifyInfo registerVerifyInfo);

    public native int sendReqVerifyCode(ReqVerifyCodeParam reqVerifyCode);

    public native int reportSipRegisterStatus(SipRegisterStatus sipRegisterStatus);

    public native int getDeviceResource();

    public native String getLoginPrivateStateInfo();

    public native int changeUserConfigInfo(UserCfgParamList config);

    public native int setClientType(ClientInfo clientInfo);

    public native int queryCorpApplicantList(QueryCorpApplicantListParam queryCorpApplicantListParam);

    public native int submitNssSurvey(LoginNssSurveyParam loginNssSurveyParam);

    public native int queryRegionControlInfo(QueryRegionControlInfoParam param);

    public native int refreshMiddleGroundToken();

    public native int removeDeviceBinding();

    public native int scanPairCodeForJoin(ScanJoinConfParam param);

    public native int setLatestConfNoticeChecked();

    public native int loginByAppIdPrivate(AppIdAuthInfo param);

}
