/*
 * Plain holder for an app upgrade notice: a force-update flag, Chinese and English release notes,
 * the download version and URL, and a trial flag. Every field has a non-null default (0, empty
 * strings, false), so a new instance reads as an optional upgrade with no content. Access is
 * through getters and setters only, and toString prints every field for logging.
 */
package com.huawei.hwmbiz.login.model;

/**
 * 升级信息
 */

public class UpgradeInfoModel {
    public static final String TAG = UpgradeInfoModel.class.getSimpleName();

    /** 是否强制更新 */
    public int isForceUpdate = 0;

    /** 中文更新描述信息 */
    public String whatsNewCHN = "";

    /** 英文更新描述信息 */
    public String whatsNewENG = "";

    /** 下载版本 */
    public String downloadVersion = "";

    /** 下载地址 */
    public String downloadUrl = "";

    /** 是否是试用版本 */
    public boolean isTrialVersion = false;

    /**
     * The flag is an int, not a boolean; 0 is the default.
     */
    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getWhatsNewCHN() {
        return whatsNewCHN;
    }

    public void setWhatsNewCHN(String whatsNewCHN) {
        this.whatsNewCHN = whatsNewCHN;
    }

    public String getWhatsNewENG() {
        return whatsNewENG;
    }

    public void setWhatsNewENG(String whatsNewENG) {
        this.whatsNewENG = whatsNewENG;
    }

    public String getDownloadVersion() {
        return downloadVersion;
    }

    public void setDownloadVersion(String downloadVersion) {
        this.downloadVersion = downloadVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isTrialVersion() {
        return isTrialVersion;
    }

    public void setTrialVersion(boolean trialVersion) {
        isTrialVersion = trialVersion;
    }

    /**
     * Prints all six fields; string fields are quoted so empty values show as ''.
     */
    @Override
    public String toString() {
        return "UpgradeInfoModel{" + "isForceUpdate=" + isForceUpdate + ", whatsNewCHN='"
                + whatsNewCHN + '\'' + ", whatsNewENG='" + whatsNewENG + '\''
                + ", downloadVersion='" + downloadVersion + '\'' + ", downloadUrl='" + downloadUrl
                + '\'' + ", isTrialVersion=" + isTrialVersion + '}';
    }
}
