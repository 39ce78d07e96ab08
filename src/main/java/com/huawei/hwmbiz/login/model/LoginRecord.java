/*
 * Models one saved login record and converts it to and from JSON. Records arrive inside a result's
 * _logininfolist, which may be an array or a single object. newInstance(TupResult) keeps only the
 * last array element and newArray keeps them all; both delegate to newInstance(JSONObject), which
 * maps each JSON key to a field. toJsonObject writes the same keys back, encoding booleans as 1 or
 * 0 and adding two keys set to empty strings.
 */
package com.huawei.hwmbiz.login.model;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginRecord {

    public static final String TAG = LoginRecord.class.getSimpleName();
    public int mId;

    public String mDisplayAccount;

    public String mAccount;

    public String mTenantcn;

    public String mTenanten;

    public String mThirdaccount;

    public String mTenantid;

    public int mThirdcertype;

    /**
     * Holds the userpwd value as received; nothing in this class encrypts or decrypts it.
     */
    public String mEncryptPassword;

    public boolean mIsRememberPassWord;

    public boolean mIsAutoLogin;

    public String mStrUserRandom;

    public boolean mIsMaxhubWorkplace;

    public String timestamp;

    /**
     * Filled from the optional useriv key, and stays null when the record has none.
     */
    public String mIV;
    public String refreshToken;

    /***
     * 解析登录记录
     *
     * @param recordResult 登录记录数据
     * @return 最后一条登录记录
     */
    public static LoginRecord newInstance(TupResult recordResult) {
        // Parses every element but keeps only the last, so for a three-element list, records 0 and
        // 1 are built and then discarded. Returns null when the result, its param or the list is
        // missing, when the list is an empty array, when it is a single object rather than an
        // array, or on any JSONException.
        try {
            if (null != recordResult && null != recordResult.getParam()) {
                JSONArray recordArray = recordResult.getParam().optJSONArray("_logininfolist");
                if (recordArray == null) {
                    return null;
                }

                int length = recordArray.length();
                LoginRecord record = null;
                for (int i = 0; i < length; i++) {
                    JSONObject recordJson = recordArray.getJSONObject(i);
                    record = newInstance(recordJson);
                }
                return record;
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "LoginInfo newArray " + e.toString());
        }
        return null;
    }

    /***
     * 解析登录记录
     *
     * @param jsonObject 登录记录数据
     * @return 返回的登录记录
     * @throws JSONException 解析后构造json对象抛出异常
     */
    public static LoginRecord newInstance(JSONObject jsonObject) throws JSONException {
        // Every key except useriv is read with a throwing getter. A record missing any other key,
        // or holding an int field that cannot be read as a number, fails the whole parse with
        // JSONException. A missing useriv just leaves the IV null.
        if (jsonObject == null) {
            return null;
        }

        LoginRecord newInstance = new LoginRecord();
        newInstance.setId(jsonObject.getInt("id"));// 获取传入Json里的ID
        newInstance.setDisplayAccount(jsonObject.getString("displayaccount"));
        newInstance.setAccount(jsonObject.getString("account"));
        newInstance.setTenantcn(jsonObject.getString("tenantcn"));
        newInstance.setTenanten(jsonObject.getString("tenanten"));
        newInstance.setThirdaccount(jsonObject.getString("thirdaccount")); // 第三方账号
        newInstance.setTenantid(jsonObject.getString("tenantid"));
        newInstance.setThirdcertype(jsonObject.getInt("thirdcertype"));
        newInstance.setEncryptPassword(jsonObject.getString("userpwd"));
        // Flags are stored as integers, and only exactly 1 counts as true, so 0, 2 or -1 all
        // become false.
        newInstance.setIsRememberPassWord(jsonObject.getInt("isrememberpwd") == 1); // 是否记住密码
        newInstance.setIsAutoLogin(jsonObject.getInt("isautologin") == 1); // 是否自动登入
        newInstance.setStrUserRandom(jsonObject.getString("userrandom"));
        newInstance.setIsMaxhubWorkplace(jsonObject.getInt("isMaxhubWorkplace") == 1);
        newInstance.setTimestamp(jsonObject.getString("timestamp"));
        if (jsonObject.has("useriv")) {
            newInstance.setIV(jsonObject.getString("useriv"));
        }
        newInstance.setRefreshToken(jsonObject.getString("refreshToken"));
        return newInstance;
    }

    /***
     * 解析登录记录
     *
     * @param recordArrayResult 登录记录数据
     * @return 返回的登录记录数组
     * @throws JSONException 解析后构造json对象抛出异常
     */
    public static List<LoginRecord> newArray(TupResult recordArrayResult) throws JSONException {
        // Accepts both shapes of _logininfolist: a lone object becomes a one-element list, and an
        // array becomes one record per element, in order. A missing result or param, an absent
        // list or an empty array yields an empty list, never null. A JSONException on any element
        // discards the records already parsed and also returns an empty list, so the declared
        // exception does not escape.
        try {
            if (null != recordArrayResult && null != recordArrayResult.getParam()) {
                List<LoginRecord> recordArray = new ArrayList<>();
                JSONArray recordJsonArray = recordArrayResult.getParam().optJSONArray("_logininfolist");

                if (recordJsonArray == null) {
                    JSONObject recordJsonObject =
                        recordArrayResult.getParam().optJSONObject("_logininfolist");
                    if (recordJsonObject != null) {
                        recordArray.add(newInstance(recordJsonObject));
                    }
                } else if (recordJsonArray.length() > 0) {
                    int length = recordJsonArray.length();
                    // Using <= length - 1 visits the same indices as < length.
                    for (int index = 0; index <= length - 1; index++) {
                        JSONObject recordJson = recordJsonArray.getJSONObject(index);
                        recordArray.add(newInstance(recordJson));
                    }
                }
                return recordArray;
            }
        } catch (JSONException e) {
            HCLog.e(TAG, "LoginInfo newArray " + e.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Writes the keys that newInstance(JSONObject) reads, plus two extra keys that are always
     * empty strings and are never read back. org.json's put with a null value removes the key, so
     * a null IV or string field is omitted. On re-read, a missing useriv is tolerated, but any
     * other missing string key makes newInstance throw. A JSONException from put is logged, and
     * the partly filled object is returned.
     */
    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", getId());
            object.put("displayaccount", getDisplayAccount());
            object.put("account", getAccount());
            object.put("tenantcn", getTenantcn());
            object.put("tenanten", getTenanten());
            object.put("thirdaccount", getThirdaccount());
            object.put("tenantid", getTenantid());
            object.put("thirdcertype", getThirdcertype());
            object.put("userpwd", getEncryptPassword());
            // Booleans are written as 1 or 0, matching the == 1 checks on read.
            object.put("isrememberpwd", getIsRememberPassWord() ? 1 : 0);
            object.put("isautologin", isIsAutoLogin() ? 1 : 0);
            object.put("userrandom", getStrUserRandom());
            object.put("isMaxhubWorkplace", isIsMaxhubWorkplace() ? 1 : 0);
            object.put("timestamp", getTimestamp());
            object.put("maxhubMiddleEndAddress", "");
            object.put("setPasswordToken", "");
            object.put("useriv", getIV());
            object.put("refreshToken", getRefreshToken());
        } catch (JSONException e) {
            HCLog.e(TAG, "[toJsonObject]: " + e.toString());
        }
        return object;
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getDisplayAccount() {
        return mDisplayAccount;
    }

    public final void setDisplayAccount(String displayAccount) {
        mDisplayAccount = displayAccount;
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public String getTenantcn() {
        return mTenantcn;
    }

    public final void setTenantcn(String tenantcn) {
        mTenantcn = tenantcn;
    }

    public String getTenanten() {
        return mTenanten;
    }

    public final void setTenanten(String tenanten) {
        mTenanten = tenanten;
    }

    public String getThirdaccount() {
        return mThirdaccount;
    }

    public final void setThirdaccount(String thirdaccount) {
        mThirdaccount = thirdaccount;
    }

    public String getTenantid() {
        return mTenantid;
    }

    public final void setTenantid(String tenantid) {
        mTenantid = tenantid;
    }

    public int getThirdcertype() {
        return mThirdcertype;
    }

    public final void setThirdcertype(int thirdcertype) {
        mThirdcertype = thirdcertype;
    }

    public String getEncryptPassword() {
        return mEncryptPassword;
    }

    public final void setEncryptPassword(String encryptPassword) {
        mEncryptPassword = encryptPassword;
    }

    public boolean getIsRememberPassWord() {
        return mIsRememberPassWord;
    }

    public final void setIsRememberPassWord(boolean isRememberPassWord) {
        mIsRememberPassWord = isRememberPassWord;
    }

    public boolean isIsAutoLogin() {
        return mIsAutoLogin;
    }

    public void setIsAutoLogin(boolean isAutoLogin) {
        mIsAutoLogin = isAutoLogin;
    }

    public String getStrUserRandom() {
        return mStrUserRandom;
    }

    public final void setStrUserRandom(String strUserRandom) {
        mStrUserRandom = strUserRandom;
    }

    public boolean isIsMaxhubWorkplace() {
        return mIsMaxhubWorkplace;
    }

    public final void setIsMaxhubWorkplace(boolean isMaxhubWorkplace) {
        mIsMaxhubWorkplace = isMaxhubWorkplace;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getIV() {
        return mIV;
    }

    public void setIV(String mIV) {
        this.mIV = mIV;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

}
