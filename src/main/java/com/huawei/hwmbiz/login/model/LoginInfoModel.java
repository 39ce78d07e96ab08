/*
 * Builds a login-info object from one of two sources: a private-state result, copied field by
 * field, or a response whose _sysconfiglist array holds strkey/strvalue pairs. On the array path,
 * newInstance(String, TupResult) extracts the array and newInstance(String, JSONArray) guards it
 * and catches parse errors. setLoginInfoValue then walks the entries, and mapValueToField assigns
 * each value whose key matches. Most array keys carry the caller's shellStr as a prefix, but
 * userUuid does not, and the login-status key writes to LoginStatusCache instead of the model.
 * fetchUuidFromJson and getUuid read only the userUuid entry from the same array.
 */
package com.huawei.hwmbiz.login.model;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.LoginConfServerType;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfoModel {

    public static final String TAG = LoginInfoModel.class.getSimpleName();

    /**
     * These strings default to empty rather than null, so a model built from missing data reads as
     * blank. displayName, account and thirdAccount have no default and start as null.
     */
    public String token = "";

    public String userUuid = "";

    public boolean isCallEnable = false;

    public String serverUri = "";

    public int serverPort = 0;

    public String pushUrl = "";

    public String sipNumber = "";

    public String displayName;

    public boolean isBindPhone = false;

    public boolean imDisable;

    /**
     * Defaults to MCU. Only the private-state factory and setConfServerType change it; the array
     * path never sets it.
     */
    public LoginConfServerType confServerType = LoginConfServerType.LOGIN_CONF_SERVER_TYPE_MCU;
    public boolean isFreeUserTV = false;

    public String account;

    public String thirdAccount;

    /**
     * On null input, logs an error and returns a model with all defaults instead of failing.
     * Otherwise it copies twelve fields. confServerType is assigned directly, which skips the log
     * line in setConfServerType, and displayName and imDisable are left untouched.
     */
    public static LoginInfoModel newInstance(LoginPrivateStateInfo privateStateInfo) {
        LoginInfoModel newInstance = new LoginInfoModel();
        if (null == privateStateInfo) {
            HCLog.e(TAG, "init LoginInfoModel with null loginStateInfo");
        } else {
            newInstance.setUserUuid(privateStateInfo.getUuid());
            newInstance.setFreeUserTV(privateStateInfo.getIsFreeUser());
            newInstance.setToken(privateStateInfo.getAccessToken());
            newInstance.setPushUrl(privateStateInfo.getPushServerUrl());
            newInstance.setCallEnable(privateStateInfo.getIsCallEnable());
            newInstance.setServerUri(privateStateInfo.getAuthServerAddr());
            newInstance.setServerPort(privateStateInfo.getAuthServerPort());
            newInstance.setSipNumber(privateStateInfo.getSipNumber());
            newInstance.setBindPhone(privateStateInfo.getIsBindPhone());
            newInstance.confServerType = privateStateInfo.getConfServerType();
            newInstance.setAccount(privateStateInfo.getAccount());
            newInstance.setThirdAccount(privateStateInfo.getThirdAccount());
        }

        return newInstance;
    }

    public enum LoginStatus {
        UN_LOGIN,
        LOGIN_ING,
        LOGIN_SUCCESS,
        LOGOUT_ING
    }

    /**
     * Returns a default model for a null or empty array. Any NumberFormatException or
     * JSONException raised while parsing is logged and swallowed, so the returned model keeps the
     * fields set before the failing entry. The declared JSONException is never thrown out of this
     * method.
     */
    public static LoginInfoModel newInstance(String shellStr, final JSONArray shellJson)
            throws JSONException {
        LoginInfoModel newInstance = new LoginInfoModel();
        try {
            if (null == shellJson || shellJson.length() <= 0) {
                return newInstance;
            }
            setLoginInfoValue(shellStr, shellJson, newInstance);
        } catch (NumberFormatException e) {
            HCLog.e(TAG, "parse failed NumberFormatException : " + e.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "JSONException : " + e.toString());
        }
        return newInstance;
    }

    /**
     * Skips an entry that lacks strkey or strvalue or holds JSON null for either. A non-object
     * element makes getJSONObject throw, which stops the loop at that index. When two entries
     * share a key, the later one overwrites the earlier.
     */
    public static void setLoginInfoValue(String shellStr, JSONArray shellJson, LoginInfoModel newInstance) throws JSONException {
        for (int index = 0; index < shellJson.length(); index++) {
            JSONObject entry = shellJson.getJSONObject(index);
            if (isJsonHasKeyAndValue(entry)){
                String key = entry.getString("strkey");
                String value = entry.getString("strvalue");
                mapValueToField(shellStr, newInstance, key, value);
            }
        }
    }

    /**
     * Tests the key against each known name in turn and ignores unknown keys. For example, with
     * shellStr "abc", the key "abc_serverPort" and value "8443" set serverPort to the result of
     * StringUtil.string2Int("8443"). A null shellStr turns the prefix into the text "null" through
     * string concatenation.
     */
    public static void mapValueToField(String shellStr, LoginInfoModel newInstance, String key, String value) {
        // The login status is not stored on the model; parsing writes it to the shared
        // LoginStatusCache as a side effect.
        if (key.equals(shellStr + "_loginStatus")) {
            LoginStatusCache.setLoginStatus(StringUtil.string2Int(value));
        }
        // userUuid is the only key matched without the shellStr prefix.
        if (key.equals("userUuid")) {
            newInstance.setUserUuid(value);
        }
        if (key.equals(shellStr + "_isCallEnable")) {
            newInstance.setCallEnable(Boolean.parseBoolean(value));
        }
        if (key.equals(shellStr + "_serverUri")) {
            newInstance.setServerUri(value);
        }
        if (key.equals(shellStr + "_serverPort")) {
            newInstance.setServerPort(StringUtil.string2Int(value));
        }
        if (key.equals(shellStr + "_pushUrl")) {
            newInstance.setPushUrl(value);
        }
        if (key.equals(shellStr + "_isBindPhone")) {
            newInstance.setBindPhone(Boolean.parseBoolean(value));
        }
    }

    /**
     * True only when the entry is non-null and both strkey and strvalue are present and not JSON
     * null. Both the mapping loop and getUuid use this filter.
     */
    public static boolean isJsonHasKeyAndValue(JSONObject entry) {
        return null != entry && entry.has("strkey") && !entry.isNull("strkey")
                && entry.has("strvalue") && !entry.isNull("strvalue");
    }

    public static LoginInfoModel newInstance(String shellStr, TupResult response) {
        // Falls back to a fresh default model when the response, its param or _sysconfiglist is
        // missing, when the list is empty, or when reading it throws JSONException. For example,
        // getJSONArray throws if _sysconfiglist is not an array.
        try {
            if (null != response && null != response.getParam() && !response.getParam().isNull("_sysconfiglist")) {
                JSONArray shellJson = response.getParam().getJSONArray("_sysconfiglist");
                if (null != shellJson && shellJson.length() > 0) {
                    return newInstance(shellStr, shellJson);
                }
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "LoginSetting newInstance " + e.toString());
        }
        return new LoginInfoModel(); // 返回空对象
    }

    // 从配置列表中获取 userUuid
    public static String fetchUuidFromJson(TupResult response) {
        // Unlike newInstance, this returns null when the list is absent or unreadable. getUuid
        // returns an empty string when the list is present but holds no valid userUuid entry, so
        // callers must handle both outcomes.
        try {
            if (null != response && null != response.getParam() && !response.getParam().isNull("_sysconfiglist")) {
                JSONArray shellJson = response.getParam().getJSONArray("_sysconfiglist");
                if (null != shellJson && shellJson.length() > 0) {
                    return getUuid(shellJson);
                }
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "LoginSetting newInstance " + e.toString());
        }
        return null;
    }

    /**
     * Returns the value of the first valid entry keyed userUuid and ignores any later duplicates.
     * In setLoginInfoValue, by contrast, the last duplicate wins.
     */
    public static String getUuid(JSONArray shellJson) throws JSONException {
        if (null == shellJson || shellJson.length() <= 0) {
            return "";
        }

        for (int index = 0; index < shellJson.length(); index++) {
            JSONObject entry = shellJson.getJSONObject(index);
            if (!isJsonHasKeyAndValue(entry)){
                continue;
            }
            String key = entry.getString("strkey");
            String value = entry.getString("strvalue");
            if ("userUuid".equals(key)) {
                return value;
            }
        }
        return "";
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public boolean isCallEnable() {
        return isCallEnable;
    }

    public void setCallEnable(boolean callEnable) {
        isCallEnable = callEnable;
    }

    public String getServerUri() {
        return serverUri;
    }

    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getSipNumber() {
        return sipNumber;
    }

    public void setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public LoginConfServerType getConfServerType() {
        return confServerType;
    }

    /**
     * Unlike the other setters, this logs the new type each time it is set.
     */
    public void setConfServerType(LoginConfServerType confServerType) {
        this.confServerType = confServerType;
        HCLog.i(TAG, "setConfServerType type: " + this.confServerType);
    }

    public boolean isFreeUserTV() {
        return isFreeUserTV;
    }

    public void setFreeUserTV(boolean freeUserTV) {
        isFreeUserTV = freeUserTV;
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

    public boolean isImDisable() {
        return imDisable;
    }

    public void setImDisable(boolean imDisable) {
        this.imDisable = imDisable;
    }
}
