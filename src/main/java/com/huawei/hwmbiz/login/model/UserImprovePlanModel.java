/*
 * Holds the user improvement plan statement: the latest version, the version the user signed,
 * whether they match, and Chinese and English document URLs, or just an error message. The JSON
 * constructor walks the "data" array, and each entry overwrites the version fields, so the last
 * entry decides their values. URLs come from each entry's "statement_url_list", chosen by
 * "lang_type" with PrivacyModel.LanguageType as in the privacy model.
 */
package com.huawei.hwmbiz.login.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserImprovePlanModel {
    /**
     * Set only by the String constructor or setter; the JSON constructor leaves it null.
     */
    public String errorMsg;
    //最新版本号
    public String version;
    //用户签署的版本号
    public String signedVersion;
    //是否签署最新版
    public boolean isSignedLatest;
    //中文文件Url
    public String userImprovePlanUrl;
    //英文文件Url
    public String userImprovePlanUrlEn;

    public UserImprovePlanModel() {
    }

    public UserImprovePlanModel(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * With no "data" array, every field keeps its default: null strings and false.
     */
    public UserImprovePlanModel(JSONObject data) {
        JSONArray statementUrlList;
        JSONArray dataList = data.optJSONArray("data");
        if (dataList != null) {
            for (int i = 0; i < dataList.length(); i++) {
                JSONObject jsonObjectData = dataList.optJSONObject(i);
                this.version = jsonObjectData.optString("version");
                this.signedVersion = jsonObjectData.optString("signed_version");
                // Example: version "3" with signed_version "3" sets the flag; an empty version
                // never does. Nothing in the loop sets it back to false, so a match in any entry
                // keeps it true.
                if (!TextUtils.isEmpty(version) && this.version.equals(this.signedVersion)) {
                    isSignedLatest = true;
                }
                statementUrlList = jsonObjectData.optJSONArray("statement_url_list");
                if (statementUrlList != null) {
                    // Entries whose "lang_type" is neither tag are ignored; for repeated tags, the
                    // later URL wins.
                    for (int j = 0; j < statementUrlList.length(); j++) {
                        JSONObject jsonObjectStatementUrl = statementUrlList.optJSONObject(j);
                        String langType = jsonObjectStatementUrl.optString("lang_type");
                        if (PrivacyModel.LanguageType.Chinese.getLanguage().equals(langType)) {
                            this.userImprovePlanUrl = jsonObjectStatementUrl.optString("url");
                        } else if (PrivacyModel.LanguageType.English.getLanguage().equals(langType)) {
                            this.userImprovePlanUrlEn = jsonObjectStatementUrl.optString("url");
                        }
                    }
                }
            }
        }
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

    public String getSignedVersion() {
        return signedVersion;
    }

    public void setSignedVersion(String signedVersion) {
        this.signedVersion = signedVersion;
    }

    public String getUserImprovePlanUrl() {
        return userImprovePlanUrl;
    }

    public void setUserImprovePlanUrl(String userImprovePlanUrl) {
        this.userImprovePlanUrl = userImprovePlanUrl;
    }

    public String getUserImprovePlanUrlEn() {
        return userImprovePlanUrlEn;
    }

    public void setUserImprovePlanUrlEn(String userImprovePlanUrlEn) {
        this.userImprovePlanUrlEn = userImprovePlanUrlEn;
    }

    /**
     * Reflects the flag computed in the JSON constructor unless a caller overrides it with
     * setSignedLatest.
     */
    public boolean isSignedLatest() {
        return isSignedLatest;
    }

    public void setSignedLatest(boolean signedLatest) {
        isSignedLatest = signedLatest;
    }
}
