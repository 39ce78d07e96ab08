/*
 * Post-processes native private-login results before they reach the wrapped callback. On success
 * it announces a changed site domain, marks the user as logged in, releases the PrivateDB and
 * TupLogin API instances and stores the uuid and free-user flag. On failure it posts a sticky
 * LoginFailState, then maps the error to UI events over EventBus. Token-invalid errors are posted
 * right away; other errors look up stored login records asynchronously and produce events only for
 * auto-login records.
 */
package com.huawei.hwmbiz.login;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.cloudlink.tup.impl.TupLogin;
import com.huawei.hwmbiz.eventbus.AccountLockedState;
import com.huawei.hwmbiz.eventbus.AccountOrPasswordErrorState;
import com.huawei.hwmbiz.eventbus.AccountState;
import com.huawei.hwmbiz.eventbus.CaInvalidState;
import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.eventbus.LoginFailState;
import com.huawei.hwmbiz.eventbus.QuickFeedbackState;
import com.huawei.hwmbiz.eventbus.SiteDomainState;
import com.huawei.hwmbiz.eventbus.TokenInvalidState;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.AuthTypePrivate;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginCallbackWrapper extends CallbackWrapper<LoginPrivateResultInfo, LoginPrivateResultInfo> {

    public static final String TAG = "LoginCallbackWrapper";

    public LoginCallbackWrapper(Application application, SdkCallback sdkCallback) {
        super(application, sdkCallback);
    }

    public LoginCallbackWrapper(Application application, SdkCallbackWithErrorData sdkCallbackWithErrorData) {
        super(application, sdkCallbackWithErrorData);
    }

    @Override
    public void handleSuccess(LoginPrivateResultInfo loginResultInfo) {
        // A null result does nothing here, but the base class still forwards it to the wrapped
        // callback.
        if (loginResultInfo == null) {
            HCLog.e(TAG, "loginResultInfo is null");
            return;
        }

        // 先处理域名
        String siteDomain = loginResultInfo.getSiteDomain();
        if (!TextUtils.isEmpty(siteDomain)) {
            // 通知其它模块站点域名被更改了，收到的模块自行更改站点域名
            EventBus.getDefault().post(new SiteDomainState(siteDomain));
        } else {
            HCLog.i(TAG, "siteDomain is empty, site hasn't change");
        }

        // 账号密码首次登录时，不执行下面逻辑
        if (loginResultInfo.getAuthType() == AuthTypePrivate.AUTH_ACCOUNT_PRIVATE && loginResultInfo.getIsFirstLogin()) {
            return;
        }
        HCLog.i(TAG, " login onSuccess " + StringUtil.formatString(loginResultInfo.getRefreshToken()));
        // PrivateDB is released before the login status is set, and TupLogin after it.
        ApiFactory.getInstance().releaseApiInstance(PrivateDB.class);
        LoginStatusCache.setLoginStatus(LoginInfoModel.LoginStatus.LOGIN_SUCCESS);
        HCLog.i(TAG, "<registerServerCollectLog> release TupLogin.class");
        ApiFactory.getInstance().releaseApiInstance(TupLogin.class);
        String uuid = loginResultInfo.getUuid();
        boolean isFreeUser = loginResultInfo.getIsFreeUser();
        // The update runs asynchronously; its outcome is only logged, and handleSuccess returns
        // before it finishes.
        LoginInfoCache.getInstance(this.application).updateLoginCompletedResult(uuid, isFreeUser)
                .subscribe(loginSuccessRsp -> HCLog.i(TAG, "updateLoginCompletedResult"),
                        throwable -> HCLog.e(TAG, throwable.toString()));
    }

    @Override
    public void handleFailed(SDKERR sdkerr) {
        handleFailedCommon(sdkerr);
    }

    @Override
    public void handleFailed(SDKERR sdkerr, LoginPrivateResultInfo errorData) {
        handleFailedCommon(sdkerr);
    }

    /**
     * Both failure overloads end here, so the error-data value is ignored. The sticky
     * LoginFailState is posted before any other event, including for token errors.
     */
    public static void handleFailedCommon(SDKERR errorCode){
        HCLog.i(TAG, " handleLoginFailed errorCode: " + errorCode);
        EventBus.getDefault().postSticky(new LoginFailState(errorCode));
        handleLoginFailed(errorCode);
    }

    public static void handleLoginFailed(SDKERR errorCode) {
        // Token-invalid errors skip the login record lookup and post a TokenInvalidState, with
        // text from transErrorValue, whether or not auto login is on.
        if (tokenInvalid(errorCode)) {
            String notice = TokenInvalidState.transErrorValue(errorCode);
            EventBus.getDefault().post(new TokenInvalidState(notice));
            return;
        }

        // The query is asynchronous, so these events may arrive after handleLoginFailed returns; a
        // query error is only logged.
        LoginSettingImpl.getInstance(Utils.getApp())
            .queryAllLoginRecord()
            .subscribe(loginRecords -> {
                LoginRecord loginRecord = getLoginRecord(loginRecords);
                if (loginRecord == null) {
                    return;
                }
                HCLog.i(TAG, "[handleLoginFailed] is auto login:" + loginRecord.isIsAutoLogin());
                // Manual logins get no event from this branch; only an auto-login record leads to
                // a UI event.
                if (loginRecord.isIsAutoLogin()) {
                    if (errorCode == SDKERR.SDK_LOGIN_CA_VERIFY_FAILED) {
                        EventBus.getDefault().post(new CaInvalidState());
                    } else if (errorCode == SDKERR.USG_APPID_ACCOUNT_DISABLED) {
                        EventBus.getDefault().post(new AccountState("disable"));
                    }else if (errorCode == SDKERR.USG_ERR_PASSWORD || errorCode == SDKERR.USG_USER_NOT_EXIST ||
                            errorCode == SDKERR.USG_APPID_AUTH_FAILED) {
                        EventBus.getDefault().post(new AccountOrPasswordErrorState(true));
                    } else if (errorCode == SDKERR.USG_INVALID_TOKEN || errorCode == SDKERR.USG_ILLEGAL_REQ) {
                        EventBus.getDefault().post(new TokenInvalidState(""));
                    } else if (errorCode == SDKERR.SDK_LOGIN_ACCOUNT_LOCKED ||
                      errorCode == SDKERR.USG_USER_LOCKED) {
                        EventBus.getDefault().post(new AccountLockedState(true));
                    } else {
                        // Unmatched errors become a sticky quick-feedback event, except a login
                        // timeout, which posts nothing.
                        if(SDKERR.SDK_LOGIN_TIMEOUT != errorCode) {
                            EventBus.getDefault().postSticky(
                                new QuickFeedbackState("", FeedbackType.QUICK_FEEDBACK_LOGIN_FAIL, "", errorCode));
                        }
                    }
                }
            }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    /**
     * 判断是否为Token失效的错误码
     */
    public static boolean tokenInvalid(SDKERR errorCode) {
        if (errorCode == SDKERR.USG_TOKEN_IS_CRATER_BY_OTHERSITE ||
                errorCode == SDKERR.USG_ILLEGAL_REQ ||
                errorCode == SDKERR.USG_TOKEN_IS_INVAILD_BY_KICKOFF ||
                errorCode == SDKERR.USG_INVALID_TOKEN) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Picks the first record with auto login on, else the last record in the list. For example,
     * [off, on, on] gives the second record and [off, off] gives the second. A null or empty list
     * gives null.
     */
    public static LoginRecord getLoginRecord(List<LoginRecord> loginRecords) {
        if (loginRecords == null || loginRecords.size() <= 0) {
            return null;
        } else {
            LoginRecord loginRecord = null;
            for (int i = 0; i < loginRecords.size(); i ++) {
                if (loginRecords.get(i).isIsAutoLogin()) {
                    loginRecord = loginRecords.get(i);
                    break;
                }
            }
            if (loginRecord == null) {
                if (loginRecords.size() >= 1) {
                    loginRecord = loginRecords.get(loginRecords.size() - 1);
                }
            }
            return loginRecord;
        }
    }
}
