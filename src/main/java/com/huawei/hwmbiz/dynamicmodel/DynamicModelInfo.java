/*
 * Plain data holder for a downloadable model: where to fetch it, how to verify it, its version and
 * level, and the download conditions. Every field is public and also reachable through a getter
 * and setter, and toString prints all of them.
 */
package com.huawei.hwmbiz.dynamicmodel;

import com.huawei.hwmbiz.dynamicmodel.enums.ModelLevel;

public class DynamicModelInfo {

    public String modelName;           //模型名称

    public String modelNameKey;        //模型名称对应的key

    public String url;                 //模型下载链接

    /**
     * Stays 0 until set, because this class assigns no other default.
     */
    public int modelVersion;           //模型版本

    public String modelSHA256;         //模型校验值

    /**
     * Only stored here; nothing in this class increments or resets it.
     */
    public int failTimes;              //下载失败次数

    public boolean showConfirm;        //是否需要进行下载确认

    public boolean downloadInMeeting;  //是否支持会中动态下载

    /**
     * The only field with an explicit initializer. false is also Java's default for a boolean
     * field, so nothing changes when it is left unset.
     */
    public boolean downloadInWWAN = false;         //模型下载是否可以走流量

    /**
     * Can be null, for example when filled from ModelLevel.enumOf with a string other than "high",
     * "middle" or "low".
     */
    public ModelLevel modelLevel;      //模型适用的性能等级

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getModelSHA256() {
        return modelSHA256;
    }

    public void setModelSHA256(String modelSHA256) {
        this.modelSHA256 = modelSHA256;
    }

    public int getFailTimes() {
        return failTimes;
    }

    public void setFailTimes(int failTimes) {
        this.failTimes = failTimes;
    }

    public String getModelNameKey() {
        return modelNameKey;
    }

    public void setModelNameKey(String modelNameKey) {
        this.modelNameKey = modelNameKey;
    }

    public int getModelVersion() {
        return modelVersion;
    }

    public void setModelVersion(int modelVersion) {
        this.modelVersion = modelVersion;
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

    public boolean isDownloadInWWAN() {
        return downloadInWWAN;
    }

    public void setDownloadInWWAN(boolean downloadInWWAN) {
        this.downloadInWWAN = downloadInWWAN;
    }

    public ModelLevel getModelLevel() {
        return modelLevel;
    }

    public void setModelLevel(ModelLevel modelLevel) {
        this.modelLevel = modelLevel;
    }

    @Override
    public String toString() {
        // Unset String fields and an unset modelLevel print as null. The url and SHA-256 appear in
        // full, so logging this object logs both.
        return "DynamicModelInfo{" +
                "modelName='" + modelName + '\'' +
                ", modelNameKey='" + modelNameKey + '\'' +
                ", url='" + url + '\'' +
                ", modelVersion=" + modelVersion +
                ", modelSHA256='" + modelSHA256 + '\'' +
                ", failTimes=" + failTimes +
                ", showConfirm=" + showConfirm +
                ", downloadInMeeting=" + downloadInMeeting +
                ", downloadInWWAN=" + downloadInWWAN +
                ", modelLevel=" + modelLevel +
                '}';
    }
}
