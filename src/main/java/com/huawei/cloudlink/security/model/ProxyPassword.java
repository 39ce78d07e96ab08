/*
 * Holds the three string parts of a proxy password (cipher text, random value and IV) and converts
 * them to and from a JSONObject with the keys cipherPassword, random and iv. Instances come from
 * the factory methods, from the setters or from direct writes to the public fields.
 */
package com.huawei.cloudlink.security.model;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyPassword {
    public static final String TAG = "ProxyPassword";

    public String mCiperPassword;
    public String mRandom;
    public String mIV;

    public ProxyPassword() {
    }

    public static ProxyPassword newInstance(String ciperPassword, String random, String iv) {
        ProxyPassword proxyPassword = new ProxyPassword();
        proxyPassword.mCiperPassword = ciperPassword;
        proxyPassword.mRandom = random;
        proxyPassword.mIV = iv;
        return proxyPassword;
    }

    /**
     * A null jsonObject leaves all three fields null. A missing key gives an empty string, because
     * optString falls back to "" when the key is absent.
     */
    public static ProxyPassword newInstance(JSONObject jsonObject) {
        ProxyPassword proxyPassword = new ProxyPassword();
        if (jsonObject != null) {
            proxyPassword.mCiperPassword = jsonObject.optString("cipherPassword");
            proxyPassword.mRandom = jsonObject.optString("random");
            proxyPassword.mIV = jsonObject.optString("iv");
        }
        return proxyPassword;
    }

    /**
     * Unlike the no-argument constructor, which leaves the fields null, this sets all three to
     * empty strings, so toJSONObject writes every key.
     */
    public static ProxyPassword emptyInstance() {
        ProxyPassword proxyPassword = new ProxyPassword();
        proxyPassword.mCiperPassword = "";
        proxyPassword.mRandom = "";
        proxyPassword.mIV = "";
        return proxyPassword;
    }

    /**
     * 销毁数据
     *
     */
    public void destory() {
        // Only the references are cleared. Because org.json drops a key when put is given null, a
        // cleared instance serializes to an empty JSON object.
        mCiperPassword = null;
        mRandom = null;
        mIV = null;
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cipherPassword", mCiperPassword);
            jsonObject.put("random", mRandom);
            jsonObject.put("iv", mIV);
        } catch (JSONException e) {
            HCLog.e(TAG, "proxy password to json object exception!");
        }
        return jsonObject;
    }

    public String getCiperPassword() {
        return mCiperPassword;
    }

    public void setCiperPassword(String ciperPassword) {
        mCiperPassword = ciperPassword;
    }

    public String getRandom() {
        return mRandom;
    }

    public void setRandom(String random) {
        mRandom = random;
    }

    public String getIV() {
        return mIV;
    }

    public void setIV(String iv) {
        mIV = iv;
    }
}
