/*
 * Holds the privacy statement and service agreement data: a version plus Chinese and English
 * document URLs, or just an error message. The JSON constructor reads the flat fields directly and
 * takes the change-content URLs from "privacyFileUrlList" by matching each entry's "langType"
 * against LanguageType. LanguageType is also used by UserImprovePlanModel to pick its per-language
 * URLs.
 */
package com.huawei.hwmbiz.login.model;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrivacyModel {

    public static final String TAG = PrivacyModel.class.getSimpleName();
    /**
     * Set only by the String constructor or setter; the JSON constructor leaves it null.
     */
    public String errorMsg;
    /**
     * 最新版本号
     */
    public String version;
    /**
     * 中文服务协议URL
     */
    public String serviceProtocolUrl;
    /**
     * 英文服务协议URL
     */
    public String serviceProtocolUrlEn;
    /**
     * 中文隐私声明URL
     */
    public String privacyFileUrl;
    /**
     * 英文隐私声明URL
     */
    public String privacyFileUrlEn;
    /**
     * 中文隐私声明内容变更url
     */
    public String privacyChangeUrl;
    /**
     * 英文隐私声明内容变更url
     */
    public String privacyChangeUrlEn;

    public PrivacyModel(){
    }

    public PrivacyModel(String errorMsg){
        this.errorMsg = errorMsg;
    }

    /**
     * optString returns an empty string for missing keys, so these fields are never null after
     * this constructor; the two change URLs stay null when no list entry matches.
     */
    public PrivacyModel(JSONObject privacy){
        version = privacy.optString("version");
        HCLog.i(TAG, "getLatestVersion" + version);
        serviceProtocolUrl = privacy.optString("serviceProtocolUrl");
        serviceProtocolUrlEn = privacy.optString("serviceProtocolUrlEn");
        privacyFileUrl = privacy.optString("privacyFileUrl");
        privacyFileUrlEn = privacy.optString("privacyFileUrlEn");
        JSONArray urlList = privacy.optJSONArray("privacyFileUrlList");
        if (urlList != null) {
            // Entries with any other langType are skipped; if two entries share a langType, the
            // later one wins.
            for (int i = 0; i < urlList.length();i++) {
                JSONObject jsonObjChangeContentUrl = urlList.optJSONObject(i);
                String langType = jsonObjChangeContentUrl.optString("langType");
                if (PrivacyModel.LanguageType.Chinese.getLanguage().equals(langType)) {
                    privacyChangeUrl = jsonObjChangeContentUrl.optString("changeContentUrl");
                } else if (PrivacyModel.LanguageType.English.getLanguage().equals(langType)) {
                    privacyChangeUrlEn = jsonObjChangeContentUrl.optString("changeContentUrl");
                }
            }
        }
    }

    public String getServiceProtocolUrl() {
        return serviceProtocolUrl;
    }

    public void setServiceProtocolUrl(String serviceProtocolUrl) {
        this.serviceProtocolUrl = serviceProtocolUrl;
    }

    public String getServiceProtocolUrlEn() {
        return serviceProtocolUrlEn;
    }

    public void setServiceProtocolUrlEn(String serviceProtocolUrlEn) {
        this.serviceProtocolUrlEn = serviceProtocolUrlEn;
    }

    public String getPrivacyFileUrl() {
        return privacyFileUrl;
    }

    public void setPrivacyFileUrl(String privacyFileUrl) {
        this.privacyFileUrl = privacyFileUrl;
    }

    public String getPrivacyFileUrlEn() {
        return privacyFileUrlEn;
    }

    public void setPrivacyFileUrlEn(String privacyFileUrlEn) {
        this.privacyFileUrlEn = privacyFileUrlEn;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPrivacyChangeUrl() {
        return privacyChangeUrl;
    }

    public void setPrivacyChangeUrl(String privacyChangeUrl) {
        this.privacyChangeUrl = privacyChangeUrl;
    }

    public String getPrivacyChangeUrlEn() {
        return privacyChangeUrlEn;
    }

    public void setPrivacyChangeUrlEn(String privacyChangeUrlEn) {
        this.privacyChangeUrlEn = privacyChangeUrlEn;
    }

    /**
     * Tags are matched with equals, so a "zh-cn" entry would not be recognised as Chinese.
     */
    public enum LanguageType {
        /**
         * 语言
         */
        Chinese("zh-CN"),
        English("en-US");

        public String language;

        LanguageType(String language) {
            this.language = language;
        }

        public String getLanguage() {
            return language;
        }

        LanguageType() {
        }

        /**
         * Returns the language tag, e.g. "en-US" for English.
         */
        @Override
        public String toString() {
            return this.language;
        }
    }
}
