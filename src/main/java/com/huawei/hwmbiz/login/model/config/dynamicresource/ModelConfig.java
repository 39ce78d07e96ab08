/*
 * Serializable holder for one downloadable resource entry: an integer version, a download URL, a
 * signature string, a minimum and maximum client version kept as strings, flags for confirmation,
 * in-meeting download and mobile-network download, and a nested UserConfig. Every field is public
 * and also has a plain getter and setter, so reading or writing either way has the same effect.
 * Nothing here validates, parses or compares any value.
 */
package com.huawei.hwmbiz.login.model.config.dynamicresource;

import java.io.Serializable;

public class ModelConfig implements Serializable {

    public int version;

    public boolean showConfirm;

    public boolean downloadInMeeting;

    public String url;

    /**
     * Both client version bounds are stored as raw text, so any ordering or range check between
     * them must be done by whoever reads this object.
     */
    public String minClientVersion;

    public String maxClientVersion;

    public String signature;

    /**
     * Starts explicitly false, so a newly built config does not allow downloading over the mobile
     * network until this is set. The other booleans also start false, by Java default.
     */
    public boolean downloadInWWAN = false;

    public UserConfig userConfig;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isShowConfirm() {
        return showConfirm;
    }

    public void setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
    }

    public boolean isDownloadInMeeting() {
        return downloadInMeeting;
    }

    public void setDownloadInMeeting(boolean downloadInMeeting) {
        this.downloadInMeeting = downloadInMeeting;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMinClientVersion() {
        return minClientVersion;
    }

    public void setMinClientVersion(String minClientVersion) {
        this.minClientVersion = minClientVersion;
    }

    public String getMaxClientVersion() {
        return maxClientVersion;
    }

    public void setMaxClientVersion(String maxClientVersion) {
        this.maxClientVersion = maxClientVersion;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isDownloadInWWAN() {
        return downloadInWWAN;
    }

    public void setDownloadInWWAN(boolean downloadInWWAN) {
        this.downloadInWWAN = downloadInWWAN;
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(UserConfig userConfig) {
        this.userConfig = userConfig;
    }

}
