/*
 * Holds the outcome of a login: user UUID, free-user flag, refresh token, site domain, third-party
 * account and account. The main constructor copies these from a LoginPrivateResultInfo and logs
 * several of them through the StringUtil formatting helpers. A second constructor sets only the
 * UUID, and setters let later code overwrite the remaining fields.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.LoginPrivateResultInfo;

@OpenSdkClass(name = "LoginResult")
public class LoginResult {
    public static final String TAG = "LoginResult";

    public String userUuid;
    /**
     * Defaults to true, and stays true when the info passed in is null or when the UUID-only
     * constructor is used.
     */
    public boolean isFreeUser = true;
    public String refreshToken;
    public String siteDomain;
    public String thirdAccount;
    public String account;

    public LoginResult(LoginPrivateResultInfo loginResultInfo) {
        // A null info is logged as an error and every field keeps its default: null strings and
        // isFreeUser true.
        if (loginResultInfo == null) {
            HCLog.e(TAG, "loginResultInfo is null");
            return;
        }
        userUuid = loginResultInfo.getUuid();
        isFreeUser = loginResultInfo.getIsFreeUser();
        refreshToken = loginResultInfo.getRefreshToken();
        siteDomain = loginResultInfo.getSiteDomain();
        thirdAccount = loginResultInfo.getThirdAccount();
        // The account field is filled from getFreeAccount.
        account = loginResultInfo.getFreeAccount();
        // Logged values go through formatString, or formatTokenString for the token, rather than
        // being logged as they are; thirdAccount and account are not logged.
        HCLog.i(TAG, "userUuid:" + StringUtil.formatString(userUuid));
        HCLog.i(TAG, "isFreeUserTV:" + isFreeUser);
        HCLog.i(TAG, "refreshToken:" + StringUtil.formatTokenString(refreshToken));
        HCLog.i(TAG, "siteDomain：" + StringUtil.formatString(siteDomain));
    }

    public LoginResult(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public boolean isFreeUser() {
        return isFreeUser;
    }

    public void setIsFreeUser(boolean isFreeUser) {
        this.isFreeUser = isFreeUser;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSiteDomain() {
        return siteDomain;
    }

    public void setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }
}
