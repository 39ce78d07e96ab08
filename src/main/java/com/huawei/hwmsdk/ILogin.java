/*
 * Exposes the native login module to Java callers, together with nonce, user, version,
 * upgrade-download and upload queries. Each asynchronous method follows one pattern. It stores its
 * callback in CallbackManager under the method's own name, calls the IHwmLogin singleton, and if
 * the native call returns a nonzero code it removes that callback and reports the code through
 * onFailed. The synchronous getters read a JSON string from native code and map one named
 * sub-object to a model class, returning null when anything is missing. The constructor registers
 * two listener lists with native code, and the add/remove methods maintain one of them.
 */
package com.huawei.hwmsdk;

import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.ILoginNotifyCallback;
import com.huawei.hwmsdk.callback.ILoginResultCallback;
import com.huawei.hwmsdk.common.CallbackManager;
import com.huawei.hwmsdk.common.ConfChatHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.enums.QueryNonceType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmLogin;
import com.huawei.hwmsdk.jni.callback.IHwmLoginNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmLoginResultCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.QueryUserInfoParam;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult;
import com.huawei.hwmsdk.model.result.DownloadUpgradeInfo;
import com.huawei.hwmsdk.model.result.LoginByAppIdResultInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.QueryNonceInfoResult;
import com.huawei.hwmsdk.model.result.QueryUserResultInfo;
import com.huawei.hwmsdk.model.result.QueryVersionInfoResult;
import com.huawei.hwmsdk.model.result.RequestUploadInfoResult;
import com.huawei.hwmsdk.model.result.UploadInfo;
import com.huawei.hwmsdk.model.result.VersionInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录客户端。
 *
 */
public class ILogin extends SdkApi {

    /**
     * Handed to the ILoginResultCallback that the constructor registers with IHwmLogin. It is
     * initialised at declaration, so it already exists when the constructor wraps it.
     * Copy-on-write lets the list be iterated while other threads change it.
     */
    public CopyOnWriteArrayList<IHwmLoginResultCallback> mLoginResultCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Assigned in the constructor before its wrapper is built, so the wrapper receives this list
     * and not null. addLoginNotifyCallback and removeLoginNotifyCallback change it later.
     */
    public CopyOnWriteArrayList<IHwmLoginNotifyCallback> mLoginNotifyCallbacks;

    /**
     * Runs each time NativeSDK finds a new native login pointer, so each new ILogin registers both
     * bridges again with fresh, empty lists.
     */
    public ILogin(long cPointer) {
        super(cPointer);
        // Wraps the result list and passes the wrapper's native pointer to IHwmLogin, so native
        // code has a target for login results.
        ILoginResultCallback mLoginResultCallback = new ILoginResultCallback(mLoginResultCallbacks);
        IHwmLogin.getInstance().setLoginResultCallback(mLoginResultCallback.getcPointer());
        mLoginNotifyCallbacks = new CopyOnWriteArrayList<IHwmLoginNotifyCallback>();
        ILoginNotifyCallback mLoginNotifyCallback = new ILoginNotifyCallback(mLoginNotifyCallbacks);
        IHwmLogin.getInstance().setLoginNotifyCallback(mLoginNotifyCallback.getcPointer());
    }

    /**
     * 注册登录通知回调接口。
     *
     * @param iLoginNotifyCallback 回调接口{@link com.huawei.hwmsdk.jni.callback.IHwmLoginNotifyCallback}
     */
    public synchronized void addLoginNotifyCallback(IHwmLoginNotifyCallback iLoginNotifyCallback) {
        // Null is ignored. The contains check keeps a listener from being held twice, and
        // synchronized makes the check and the add one step against other add/remove calls on this
        // instance.
        if (null != iLoginNotifyCallback) {
            if (!mLoginNotifyCallbacks.contains(iLoginNotifyCallback)) {
                mLoginNotifyCallbacks.add(iLoginNotifyCallback);
            }
        }
    }

    /**
     * 取消注册登录通知回调接口。
     *
     * @param iLoginNotifyCallback 回调接口{@link com.huawei.hwmsdk.jni.callback.IHwmLoginNotifyCallback}
     */
    public synchronized void removeLoginNotifyCallback(IHwmLoginNotifyCallback iLoginNotifyCallback) {
        // Removing a listener that is absent or null leaves the list unchanged.
        mLoginNotifyCallbacks.remove(iLoginNotifyCallback);
    }

    /**
     * 根据appId鉴权信息登录服务器。
     *
     * @param appIdAuthInfo       AppIdAuthInfo类
     * @param loginResultCallback 登录结果回调接口 SdkCallback&lt;{@link LoginByAppIdResultInfo}&gt;
     */
    public void loginByAppId(AppIdAuthInfo appIdAuthInfo, final SdkCallback<LoginByAppIdResultInfo> loginResultCallback) {
        // The callback is stored under the key "loginByAppId" before the native call starts. The
        // same key is used to remove it on failure.
        CallbackManager.getInstance().putCallback("loginByAppId", loginResultCallback);
        // Wall-clock timing of the native call. Only calls slower than 1000 ms are logged; for
        // example, 1200 ms logs "loginByAppId spent 1200".
        long beginTime = System.currentTimeMillis();
        int ret = IHwmLogin.getInstance().loginByAppId(appIdAuthInfo);
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "loginByAppId spent " + tdValue);
        }
        // A nonzero code means native code refused the request at once. The stored callback is
        // removed so it does not linger, and failure is reported synchronously on the caller's
        // thread. With a zero code the callback stays stored and is not called here. A null
        // callback is still passed to putCallback and removeCallback, but onFailed is skipped.
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(loginResultCallback, "loginByAppId");
            if (null != loginResultCallback) {
                loginResultCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 登出服务器。
     *
     * @param logoutResultCallback 登出结果回调接口 SdkCallback&lt;{@link Void}&gt;
     */
    public void logout(final SdkCallback<Void> logoutResultCallback) {
        // Same register, call, and remove-on-failure pattern as loginByAppId, keyed "logout".
        CallbackManager.getInstance().putCallback("logout", logoutResultCallback);
        // Chat logout runs before the native logout, and it runs even if the native call then
        // fails.
        ConfChatHelper.logout();
        long beginTime = System.currentTimeMillis();
        int ret = IHwmLogin.getInstance().logout();
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "logout spent " + tdValue);
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(logoutResultCallback, "logout");
            if (null != logoutResultCallback) {
                logoutResultCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取nonce信息。
     *
     * @param queryNonceCallback 获取nonce信息回调接口 SdkCallbackWithTwoSuccessData&lt;{@link String},{@link String}&gt;
     */
    public void queryNonce(final SdkCallbackWithTwoSuccessData<String, String> queryNonceCallback) {
        // Same pattern as loginByAppId, keyed "queryNonce". The callback type carries two String
        // results on success.
        CallbackManager.getInstance().putCallback("queryNonce", queryNonceCallback);
        long beginTime = System.currentTimeMillis();
        int ret = IHwmLogin.getInstance().queryNonce();
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "queryNonce spent " + tdValue);
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(queryNonceCallback, "queryNonce");
            if (null != queryNonceCallback) {
                queryNonceCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 根据类型返回nonce值。
     *
     * @param queryNonceType nonce类型
     * @param queryNonceInfoCallback 根据类型获取nonce信息回调接口 SdkCallback&lt;{@link QueryNonceInfoResult}&gt;
     */
    public void queryNonceInfoByType(QueryNonceType queryNonceType, final SdkCallback<QueryNonceInfoResult> queryNonceInfoCallback) {
        // Same pattern, keyed "queryNonceInfoByType". The nonce type is passed to native code
        // unchanged.
        CallbackManager.getInstance().putCallback("queryNonceInfoByType", queryNonceInfoCallback);
        long beginTime = System.currentTimeMillis();
        int ret = IHwmLogin.getInstance().queryNonceInfoByType(queryNonceType);
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "queryNonceInfoByType spent " + tdValue);
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(queryNonceInfoCallback, "queryNonceInfoByType");
            if (null != queryNonceInfoCallback) {
                queryNonceInfoCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 切换到前台。
     *
     */
    public SDKERR switchToForeground() {
        // Synchronous: there is no callback, and the native code is returned directly as an SDKERR
        // after the timing check.
        long beginTime = System.currentTimeMillis();
        int ret = IHwmLogin.getInstance().switchToForeground();
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "switchToForeground spent " + tdValue);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 切换到后台。
     *
     */
    public SDKERR switchToBackground() {
        // Same synchronous timing and return path as switchToForeground.
        long beginTime = System.currentTimeMillis();
        int ret = IHwmLogin.getInstance().switchToBackground();
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "switchToBackground spent " + tdValue);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 应用数据库中的obs json配置。
     *
     */
    public SDKERR applyObsJsonConfigFromDB() {
        // Synchronous like switchToForeground. The native result code is the only outcome
        // reported.
        long beginTime = System.currentTimeMillis();
        int ret = IHwmLogin.getInstance().applyObsJsonConfigFromDB();
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "applyObsJsonConfigFromDB spent " + tdValue);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 获取当前登录状态。
     *
     */
    public LoginStateInfo getLoginStateInfo() {
        // Native code returns a JSON string. The model lives under the key "loginStateInfo", for
        // example {"loginStateInfo":{...}}, and only that inner object is handed to Gson. This
        // call is not timed.
        String infotString = IHwmLogin.getInstance().getLoginStateInfo();
        try {
            JSONObject result = new JSONObject(infotString);
            // optJSONObject yields null when the key is absent or its value is not an object. In
            // both cases the method returns null without logging.
            if (result.optJSONObject("loginStateInfo") != null) {
                return GsonUtil.fromJson(result.optJSONObject("loginStateInfo").toString(), LoginStateInfo.class);
            }
            return null;
        } catch (JSONException err) {
            // Text that does not parse as a JSON object is logged and also yields null. Callers
            // cannot tell a parse error from a missing key.
            HCLog.e("SDK", " error: " + err.toString());
            return null;
        }
    }


    /**
     * 获取当前企业配置。
     *
     */
    public CorpConfigParam getCorpConfigInfo() {
        // Same parse path as getLoginStateInfo, under the key "corpConfigParam".
        String infotString = IHwmLogin.getInstance().getCorpConfigInfo();
        try {
            JSONObject result = new JSONObject(infotString);
            if (result.optJSONObject("corpConfigParam") != null) {
                return GsonUtil.fromJson(result.optJSONObject("corpConfigParam").toString(), CorpConfigParam.class);
            }
            return null;
        } catch (JSONException err) {
            HCLog.e("SDK", " error: " + err.toString());
            return null;
        }
    }

    /**
     * 根据条件查询用户信息。
     *
     * @param paramInfo            queryUserInfoParam查询条件体
     * @param queryUserInfoCallback 查询用户信息回调接口 SdkCallback&lt;{@link QueryUserResultInfo}&gt;
     */
    public void queryUserInfo(QueryUserInfoParam paramInfo, final SdkCallback<QueryUserResultInfo> queryUserInfoCallback) {
        // Same register, call, and remove-on-failure pattern, keyed "queryUserInfo". The query
        // conditions go to native code unchanged.
        CallbackManager.getInstance().putCallback("queryUserInfo", queryUserInfoCallback);
        long beginTime = System.currentTimeMillis();
        int ret = IHwmLogin.getInstance().queryUserInfo(paramInfo);
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "queryUserInfo spent " + tdValue);
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(queryUserInfoCallback, "queryUserInfo");
            if (null != queryUserInfoCallback) {
                queryUserInfoCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 获取是否支持等候室。
     *
     */
    public boolean getSupportWaitingRoom(boolean isLocal) {
        // Passes isLocal straight through and returns native code's boolean, with no timing or
        // error mapping.
        return IHwmLogin.getInstance().getSupportWaitingRoom(isLocal);
    }

    /**
     * 取消下载升级文件。
     *
     * @param cancelCallback 取消结果回调接口 SdkCallback&lt;{@link Void}&gt;
     */
    public void cancelDownloadUpgrade(final SdkCallback<Void> cancelCallback) {
        // Same pattern, keyed "cancelDownloadUpgrade". Its key differs from downloadUpgradeFile's,
        // so the two callbacks are stored separately.
        CallbackManager.getInstance().putCallback("cancelDownloadUpgrade", cancelCallback);
        long beginTime = System.currentTimeMillis();
        int ret = IHwmLogin.getInstance().cancelDownloadUpgrade();
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "cancelDownloadUpgrade spent " + tdValue);
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(cancelCallback, "cancelDownloadUpgrade");
            if (null != cancelCallback) {
                cancelCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 下载升级文件。
     *
     * @param downloadUpgradeInfo 下载升级信息
     * @param downloadUpgradeFileCallback 下载升级文件回调接口 SdkCallback&lt;{@link Void}&gt;
     */
    public void downloadUpgradeFile(DownloadUpgradeInfo downloadUpgradeInfo, final SdkCallback<Void> downloadUpgradeFileCallback) {
        // Same pattern, keyed "downloadUpgradeFile". The callback carries no data on success.
        CallbackManager.getInstance().putCallback("downloadUpgradeFile", downloadUpgradeFileCallback);
        long beginTime = System.currentTimeMillis();
        int ret = IHwmLogin.getInstance().downloadUpgradeFile(downloadUpgradeInfo);
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "downloadUpgradeFile spent " + tdValue);
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(downloadUpgradeFileCallback, "downloadUpgradeFile");
            if (null != downloadUpgradeFileCallback) {
                downloadUpgradeFileCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 启动网络诊断拨测。
     *
     */
    public SDKERR netDialTest(int startIndex) {
        // Synchronous. startIndex is passed to native code unchanged, and the code it returns is
        // mapped to SDKERR.
        long beginTime = System.currentTimeMillis();
        int ret = IHwmLogin.getInstance().netDialTest(startIndex);
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "netDialTest spent " + tdValue);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * 获取终端版本信息。
     *
     * @param versionInfo VersionInfo单条件结构体
     * @param versionInfoCallback 查询终端版本回调接口 SdkCallback&lt;{@link QueryVersionInfoResult}&gt;
     */
    public void queryVersionInfo(VersionInfo versionInfo, final SdkCallback<QueryVersionInfoResult> versionInfoCallback) {
        // Same pattern, keyed "queryVersionInfo". The VersionInfo argument is passed to native
        // code as given.
        CallbackManager.getInstance().putCallback("queryVersionInfo", versionInfoCallback);
        long beginTime = System.currentTimeMillis();
        int ret = IHwmLogin.getInstance().queryVersionInfo(versionInfo);
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "queryVersionInfo spent " + tdValue);
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(versionInfoCallback, "queryVersionInfo");
            if (null != versionInfoCallback) {
                versionInfoCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
    * 请求上传信息。
    *
    * @param uploadInfo UploadInfo上传信息
    * @param requestCallback 上传回调接口 SdkCallback&lt;{@link RequestUploadInfoResult}&gt;
    */
    public void requestUploadInfo(UploadInfo uploadInfo, final SdkCallback<RequestUploadInfoResult> requestCallback) {
        // Same pattern, keyed "requestUploadInfo". On success the callback carries a
        // RequestUploadInfoResult.
        CallbackManager.getInstance().putCallback("requestUploadInfo", requestCallback);
        long beginTime = System.currentTimeMillis();
        int ret = IHwmLogin.getInstance().requestUploadInfo(uploadInfo);
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "requestUploadInfo spent " + tdValue);
        }
        if (ret != 0) {
            CallbackManager.getInstance().removeCallback(requestCallback, "requestUploadInfo");
            if (null != requestCallback) {
                requestCallback.onFailed(SDKERR.enumOf(ret));
            }
        }
    }

    /**
     * 清除登入缓存。
     *
     */
    public void clearLoginCache() {
        // The native call gives no result here, so the only observable effect in Java is the
        // slow-call log.
        long beginTime = System.currentTimeMillis();
        IHwmLogin.getInstance().clearLoginCache();
        long tdValue = System.currentTimeMillis() - beginTime;
        if (tdValue > 1000) {
            HCLog.e("SDK", "clearLoginCache spent " + tdValue);
        }
    }

    /**
     * 获取废弃版本check信息。
     *
     */
    public DeprecatedSDKCheckResult getDeprecatedSDKCheckInfo() {
        // Same parse path as getLoginStateInfo, under the key "deprecatedSDKCheckResult"; a
        // missing key or bad JSON yields null.
        String infotString = IHwmLogin.getInstance().getDeprecatedSDKCheckInfo();
        try {
            JSONObject result = new JSONObject(infotString);
            if (result.optJSONObject("deprecatedSDKCheckResult") != null) {
                return GsonUtil.fromJson(result.optJSONObject("deprecatedSDKCheckResult").toString(), DeprecatedSDKCheckResult.class);
            }
            return null;
        } catch (JSONException err) {
            HCLog.e("SDK", " error: " + err.toString());
            return null;
        }
    }
}
