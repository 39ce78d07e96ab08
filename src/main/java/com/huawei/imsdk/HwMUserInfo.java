/*
 * Holds a user's login identity and device details, as public fields and accessors. Some getters
 * fill in defaults: an empty language comes from the device locale, and an empty application id
 * gives "2". Both are computed on each call, while a generated anonymous account is stored.
 * deviceType is limited to 1 or 3 in the full constructor and the setter; any other value becomes
 * 1.
 */
package com.huawei.imsdk;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.imsdk.log.Logger;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * user info class
 */
public class HwMUserInfo {
    public String userAccount;

    public String displayName;

    public String loginToken;

    public String deviceId;

    public String language;

    public String deviceName;

    public String applicationId;

    public byte deviceType;

    public HwMUserInfo(String userAccount, String displayName, String loginToken, String applicationId, String deviceId,
                       String language, String deviceName, byte deviceType) {
        this.userAccount = userAccount;
        this.displayName = displayName;
        this.loginToken = loginToken;
        this.applicationId = applicationId;
        this.deviceId = deviceId;
        this.language = language;
        this.deviceName = deviceName;
        // Same rule as setDeviceType: e.g. 2 or 0 is stored as 1.
        if (deviceType == 1 || deviceType == 3) {
            this.deviceType = deviceType;
        } else {
            this.deviceType = 1;
        }

    }

    /**
     * Copies every field as stored, so a copy of a no-argument instance keeps deviceType 0 and
     * null strings.
     */
    public HwMUserInfo(HwMUserInfo info) {
        this.userAccount = info.userAccount;
        this.displayName = info.displayName;
        this.loginToken = info.loginToken;
        this.applicationId = info.applicationId;
        this.deviceId = info.deviceId;
        this.language = info.language;
        this.deviceName = info.deviceName;
        this.deviceType = info.deviceType;
    }

    /**
     * Leaves every field at its default: null strings and deviceType 0, which stays outside 1 and
     * 3 until setDeviceType is called.
     */
    public HwMUserInfo() {

    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLanguage() {

        // An empty language is derived from the default locale on each call and is not stored.
        // "zh" gives "ZH" and any other language gives "EN"; a stored value is returned unchanged,
        // with no case change.
        if (TextUtils.isEmpty(language)) {
            return Locale.getDefault()
                    .getLanguage()
                    .equals("zh") ? "ZH" : "EN";
        }

        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * 账号为空时生成并保存一个匿名账号
     */
    public String getUserAccount() {
        // Unlike the language and application id defaults, the generated account is stored, so
        // later calls return the same value. The suffix is a random non-negative int, e.g.
        // "anonymous_7", so separate instances rarely get the same account.
        if (TextUtils.isEmpty(userAccount)) {
            SecureRandom secureRandom = new SecureRandom();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    secureRandom = SecureRandom.getInstanceStrong();
                } catch (NoSuchAlgorithmException e) {
                    Logger.error(" NoSuchAlgorithmException use default");
                }
            }
            // nextInt(Integer.MAX_VALUE) yields 0..2147483646, so the suffix is never negative.
            userAccount = "anonymous_" + secureRandom.nextInt(Integer.MAX_VALUE);
        }

        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getApplicationId() {
        // The "2" default is returned without being stored, so the field stays empty.
        if (TextUtils.isEmpty(applicationId)) {
            return "2";
        }

        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(byte deviceType) {
        if (deviceType == 1 || deviceType == 3) {
            this.deviceType = deviceType;
        } else {
            this.deviceType = 1;
        }
    }

}
