/*
 * Collects the inputs for app-id authentication and turns them into the SDK's AppIdAuthInfo
 * through toAppIdAuthorizeInfo. Callers fill the public fields directly or through setters, most
 * of which return this so calls chain; setCorpId and setDeptCode return nothing. The conversion
 * adds two values not stored here: the app id read from Foundation and a client type chosen by
 * whether the app runs on a tablet. toString builds a log line that masks the user id, formats the
 * signature, and leaves out phone, name and email.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmsdk.enums.ThirdClientType;
import com.huawei.hwmsdk.model.result.AppIdAuthInfo;

@OpenSdkClass(name = "AppIdAuthParam")
public class AppIdAuthParam {
    public long expireTime;

    public String nonce;

    public String thirdUserId;

    public String userPhone;

    public String userName;

    public String userEmail;

    public String signature;

    /**
     * Starts as an empty string rather than null, so the result carries that value unless
     * setCorpId replaces it; setCorpId accepts null too.
     */
    public String corpId = "";

    public String deptCode;

    /**
     * Builds a new AppIdAuthInfo on each call; the app id and client type are looked up at call
     * time, so they follow the current Foundation and device state rather than anything stored
     * here.
     */
    public AppIdAuthInfo toAppIdAuthorizeInfo() {
        AppIdAuthInfo authorizeInfo = new AppIdAuthInfo();
        authorizeInfo.setCorpId(corpId);
        authorizeInfo.setSignature(signature);
        authorizeInfo.setAppId(Foundation.getAppid());
        authorizeInfo.setThirdUserId(thirdUserId);
        authorizeInfo.setExpireTime(expireTime);
        authorizeInfo.setNonce(nonce);
        authorizeInfo.setThirdClientType(getThirdClientTypeType());
        authorizeInfo.setDeptCode(deptCode);
        // Null email, phone and name are replaced in this object's own fields, not only in the
        // result, so their getters return an empty string after a conversion; other fields,
        // including deptCode and nonce, pass through even when null.
        userEmail = userEmail == null ? "" : userEmail;
        userPhone = userPhone == null ? "" : userPhone;
        authorizeInfo.setUserEmail(userEmail);
        authorizeInfo.setUserPhone(userPhone);
        userName = userName == null ? "" : userName;
        authorizeInfo.setUserName(userName);
        return authorizeInfo;
    }

    /**
     * Asks LayoutUtil about the running application on every call: a tablet gives
     * THIRD_CLIENT_TYPE_PAD, any other device THIRD_CLIENT_TYPE_MOBILE.
     */
    public final ThirdClientType getThirdClientTypeType() {
        return LayoutUtil.isTablet(Utils.getApp())
                ? ThirdClientType.THIRD_CLIENT_TYPE_PAD : ThirdClientType.THIRD_CLIENT_TYPE_MOBILE;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public AppIdAuthParam setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public AppIdAuthParam setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
        return this;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public AppIdAuthParam setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public AppIdAuthParam setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public AppIdAuthParam setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public AppIdAuthParam setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getNonce() {
        return nonce;
    }

    public AppIdAuthParam setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public String getCorpId() {
        return corpId;
    }

    /**
     * set corp id.
     *
     * @param corpId 企业id,可为空
     */
    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getDeptCode() {
        return deptCode;
    }

    /**
     * set deptCode.
     *
     * @param deptCode 部门code
     */
    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    @Override
    public String toString() {
        // Only thirdUserId and signature go through the masking helpers; corpId, nonce, expireTime
        // and deptCode are printed as stored.
        StringBuilder sb = new StringBuilder();
        sb.append("thirdUserId:").append(SecurityUtils.maskName(thirdUserId));
        sb.append(", signature:").append(StringUtil.formatSignature(signature));
        sb.append(", corpId:").append(corpId);
        sb.append(", nonce:").append(nonce);
        sb.append(", expireTime:").append(expireTime);
        sb.append(", deptCode:").append(deptCode);
        return sb.toString();
    }
}
