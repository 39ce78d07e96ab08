/*
 * Holds the server and connection settings used at login, filled from a list of key/value JSON
 * entries on top of defaults from DBConfig and the server CA handle. The TupResult factory takes
 * the "_sysconfiglist" array and hands it to setLoginSettingValue, which routes each entry through
 * mapValueToField. getServerAddress resolves the address by falling back from serverAddress to
 * dbServerAddress, then to the edition saved in the "mjet_preferences" store.
 * setAppEditionByAddress works the other way: it saves the edition matching an address and posts a
 * SiteDomainState event, so later lookups and listeners agree on the site.
 */
package com.huawei.hwmbiz.login.model;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.SiteDomainState;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.NetworkAccessType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录设置数据结构
 *
 */
public class LoginSetting {
    /**
     * Log tag for every HCLog call in this class.
     */
    public static final String TAG = LoginSetting.class.getSimpleName();

    /**
     * Set to the same value as serverAddress by mapValueToField; getServerAddress uses it as the
     * second fallback and isChineseSite checks it separately.
     */
    public String dbServerAddress = "";

    public String serverAddress = "";

    /**
     * Starts at the DBConfig default port; getServerPort falls back to that default again if this
     * is later set empty.
     */
    public String serverPort = DBConfig.Default.getInstance().getServerPort();

    @Deprecated
    public String isSupportProxy;

    @Deprecated
    public String proxyAddress = "";

    @Deprecated
    public String proxyPort = "";

    @Deprecated
    public String proxyAccount = "";

    @Deprecated
    public String proxyPassword = "";

    @Deprecated
    public String prxoyRandom;

    /**
     * 1: 开启服务器证书校验
     * 0: 关闭服务器证书校验
     */
    public String isSupportCACertCheck = "1";

    /**
     * NetworkAccessType 的数值
     */
    public String proxyType = String.valueOf(NetworkAccessType.ACCESS_TYPE_AUTO.getValue());

    /**
     * Set only in the constructor, to an empty string when the CA handle reports no path; there is
     * no setter.
     */
    public String caCertPath;
    /**
     * Used by getServerAddress to read the saved edition from preferences.
     */
    public Application application;

    /**
     * Runs before any JSON entries are applied, so an "isSupportCACertCheck" entry in the config
     * list overrides the "0"/"1" derived here from the CA handle's verified state.
     */
    public LoginSetting(Application application) {
        this.application = application;
        this.caCertPath = Login.getServerCaHandle().getCaPath() != null ? Login.getServerCaHandle().getCaPath() : "";
        this.isSupportCACertCheck = !Login.getServerCaHandle().isVerified() ? "0" : "1";
    }

    /**
     * A null or empty array skips parsing and returns the constructor defaults unchanged.
     */
    public static LoginSetting newInstance(JSONArray strValues, Application application) throws JSONException {
        LoginSetting loginSetting = new LoginSetting(application);
        if (strValues != null && strValues.length() > 0) {
            setLoginSettingValue(strValues, loginSetting);
        }
        return loginSetting;
    }

    /**
     * Entries are applied in array order, so for a duplicate key the last entry wins; a
     * JSONException from a non-object entry propagates to the caller.
     */
    public static void setLoginSettingValue(JSONArray strValues, LoginSetting loginSetting) throws JSONException {
        for (int index = 0; index < strValues.length(); index++) {
            JSONObject jsonObj = strValues.getJSONObject(index);
            if (jsonObj == null) {
                continue;
            }
            // Requiring a non-null value skips JSON null, which getString would otherwise store as
            // text.
            boolean isStrKeyExist = jsonObj.has("strkey") && !jsonObj.isNull("strkey");
            boolean isStrValueExist = jsonObj.has("strvalue") && !jsonObj.isNull("strvalue");
            if (isStrKeyExist && isStrValueExist) {
                String strKey = jsonObj.getString("strkey");
                String strValue = jsonObj.getString("strvalue");

                mapValueToField(loginSetting, strKey, strValue);
            }
        }
    }

    /**
     * Unknown keys are ignored; key must be non-null because a String switch throws
     * NullPointerException on null.
     */
    public static void mapValueToField(LoginSetting loginSetting, String key, String value) {
        switch (key) {
            case "serverAddress":
                // Old addresses are rewritten to the current default before being stored in both
                // address fields.
                value = checkServerAddress(value);
                loginSetting.serverAddress = value;
                loginSetting.dbServerAddress = value;
                break;
            case "serverPort":
                loginSetting.serverPort = value;
                break;
            case "isSupportProxy":
                loginSetting.isSupportProxy = value;
                break;
            case "proxyAddress":
                loginSetting.proxyAddress = value;
                break;
            case "proxyPort":
                loginSetting.proxyPort = value;
                break;
            case "proxyAccount":
                loginSetting.proxyAccount = value;
                break;
            case "proxyPassword":
                loginSetting.proxyPassword = value;
                break;
            case "prxoyRandom":
                loginSetting.prxoyRandom = value;
                break;
            case "isSupportCACertCheck":
                loginSetting.isSupportCACertCheck = value;
                break;
            case "proxyType":
                loginSetting.proxyType = value;
                break;
            default:
                break;
        }
    }

    /**
     * Never returns null: a missing, null or empty "_sysconfiglist", or a JSONException while
     * parsing, yields a settings object built only from the constructor defaults.
     */
    public static LoginSetting newInstance(TupResult result, Application application) {
        LoginSetting loginSetting = null;
        try {
            if (result != null && result.getParam() != null && !result.getParam().isNull("_sysconfiglist")
                    && result.getParam().getJSONArray("_sysconfiglist") != null
                    && result.getParam().getJSONArray("_sysconfiglist").length() > 0) {
                loginSetting = LoginSetting
                        .newInstance(result.getParam().getJSONArray("_sysconfiglist"), application);
            }
        } catch (JSONException e) {
            // The exception is logged and swallowed, so a partially parsed list is discarded and
            // the default object below is used instead.
            HCLog.e(TAG, "LoginSetting newInstance JSONException");
        }
        if (loginSetting == null) {
            loginSetting = new LoginSetting(application);
        }
        return loginSetting;
    }

    /**
     * Swaps the legacy address for the current default and counts the swap as a UT event; any
     * other value, including null, is returned unchanged.
     */
    public static String checkServerAddress(String value) {
        if (DBConfig.Default.getInstance().getServerAddressCloudEcOldVersion().equals(value)) {
            value = DBConfig.Default.getInstance().getServerAddress();

            Foundation.getUTHandle().addUTActionCounter("ut_event_cloudec_address", null);
        }

        return value;
    }

    public static String getChineseSite() {
        return DBConfig.Default.getInstance().getServerAddress();
    }

    public static String getInternationalSite() {
        return DBConfig.Default.getInstance().getServerAddressAP();
    }

    /**
     * Rejects the international site using the resolved address, but accepts the Chinese site only
     * from the raw fields; e.g. both fields empty with no saved edition resolves to the Chinese
     * site yet returns false.
     */
    public boolean isChineseSite() {
        if (TextUtils.equals(this.getServerAddress(), getInternationalSite())) {
            return false;
        }

        return TextUtils.equals(this.serverAddress, getChineseSite())
                || TextUtils.equals(this.dbServerAddress, getChineseSite());
    }

    /**
     * Resolution order: non-empty serverAddress, then non-empty dbServerAddress, then the saved
     * edition.
     */
    public String getServerAddress() {
        if (!TextUtils.isEmpty(this.serverAddress)) {
            return serverAddress;
        }

        if (!TextUtils.isEmpty(this.dbServerAddress)) {
            return dbServerAddress;
        }

        // Reads the same preference key that setAppEditionByAddress writes.
        String edition = PreferenceUtils.read("mjet_preferences", "app_edition", "", this.application);
        HCLog.i(TAG, "[getServerAddress] edition:" + edition);
        if (StringUtil.isEmpty(edition)) {
            return getChineseSite();
        } else if (edition.equals(SiteType.SITE_TYPE_HEC_CN.getDescription()) || edition.equals("China")) {
            return getChineseSite();
        } else {
            return getInternationalSite();
        }
    }

    /**
     * Only "envProduct" forces the DBConfig default address; every other build type returns the
     * raw serverAddress without the fallbacks of the no-argument version, so it can be empty.
     */
    public String getServerAddress(String buildType){
        HCLog.i(TAG, "flavor:"+buildType);
        String mServerAddress;
        if(TextUtils.isEmpty(buildType)){
            mServerAddress = this.serverAddress;
        }else if("envProduct".equals(buildType)){
            mServerAddress = DBConfig.Default.getInstance().getServerAddress();
        }else{
            mServerAddress = this.serverAddress;
        }
        return mServerAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerPort() {
        if (TextUtils.isEmpty(this.serverPort)) {
            return DBConfig.Default.getInstance().getServerPort();
        }
        return this.serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getIsSupportProxy() {
        return isSupportProxy;
    }

    public void setIsSupportProxy(String isSupportProxy) {
        this.isSupportProxy = isSupportProxy;
    }

    public String getProxyAddress() {
        return proxyAddress;
    }

    public void setProxyAddress(String proxyAddress) {
        this.proxyAddress = proxyAddress;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getProxyAccount() {
        return proxyAccount;
    }

    public void setProxyAccount(String proxyAccount) {
        this.proxyAccount = proxyAccount;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    public String getPrxoyRandom() {
        return prxoyRandom;
    }

    public void setPrxoyRandom(String prxoyRandom) {
        this.prxoyRandom = prxoyRandom;
    }

    public String getIsSupportCACertCheck() {
        return isSupportCACertCheck;
    }

    public void setIsSupportCACertCheck(String isSupportCACertCheck) {
        this.isSupportCACertCheck = isSupportCACertCheck;
    }

    /**
     * Falls back to ACCESS_TYPE_AUTO when proxyType is null or not a number (parseInt throws
     * NumberFormatException), or when enumOf finds no matching type.
     */
    public NetworkAccessType getProxyType() {
        NetworkAccessType networkAccessType;
        try {
            networkAccessType = NetworkAccessType.enumOf(Integer.parseInt(proxyType));
            if (networkAccessType == null) {
                HCLog.e(TAG, " getProxyType proxyType is null : " + proxyType);
                networkAccessType = NetworkAccessType.ACCESS_TYPE_AUTO;
            }
        } catch (NumberFormatException e) {
            HCLog.e(TAG, " getProxyType invalid number : " + proxyType);
            networkAccessType = NetworkAccessType.ACCESS_TYPE_AUTO;
        }

        return networkAccessType;
    }

    public String getCaCertPath() {
        return caCertPath;
    }

    /**
     * Static, so it saves through Utils.getApp() rather than an instance's application; address
     * must be non-null. The event is posted before the edition is saved.
     */
    public static void setAppEditionByAddress(String address) {
        if (address.equals(getChineseSite())) {
            EventBus.getDefault().post(new SiteDomainState(address));
            PreferenceUtils.save("mjet_preferences", "app_edition", SiteType.SITE_TYPE_HEC_CN.getDescription(), Utils.getApp());
        } else if (address.equals(getInternationalSite())) {
            EventBus.getDefault().post(new SiteDomainState(address));
            PreferenceUtils.save("mjet_preferences", "app_edition", SiteType.SITE_TYPE_HEC_AP.getDescription(), Utils.getApp());
        } else {
            // An unmatched address leaves the saved edition as it was and posts no event.
            HCLog.i(TAG, "Address is neither Chinese nor international.");
        }
    }
}
