/*
 * Groups an audio stats list, a video stats list and one DataConfQosInfo object into public fields
 * with chainable setters.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class QosStateInfo {
    public List<AudioStatsInfo> audioQosInfoList;
    public List<VideoStatsInfo> videoQosInfoList;
    public DataConfQosInfo dataConfQosInfo;

    /**
     * The list reference is stored as passed, not copied, so the caller and this object share one
     * list, and an unset list reads as null.
     */
    public QosStateInfo setAudioQosInfoList(List<AudioStatsInfo> audioQosInfoList) {
        this.audioQosInfoList = audioQosInfoList;
        return this;
    }

    public List<AudioStatsInfo> getAudioQosInfoList() {
        return audioQosInfoList;
    }

    public QosStateInfo setVideoQosInfoList(List<VideoStatsInfo> videoQosInfoList) {
        this.videoQosInfoList = videoQosInfoList;
        return this;
    }

    public List<VideoStatsInfo> getVideoQosInfoList() {
        return videoQosInfoList;
    }

    public QosStateInfo setDataConfQosInfo(DataConfQosInfo dataConfQosInfo) {
        this.dataConfQosInfo = dataConfQosInfo;
        return this;
    }

    public DataConfQosInfo getDataConfQosInfo() {
        return dataConfQosInfo;
    }
}
