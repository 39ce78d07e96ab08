/*
 * Carries two counts, audio and video attendees, through chained setters and plain getters. Both
 * start at zero, and nothing here ties them to each other or to any list.
 */
package com.huawei.hwmsdk.model.result;

public class AttendeeSizeInfo {
    /**
     * 音频参会人数
     */
    public int audioAttendeeSize;

    /**
     * 视频参会人数
     */
    public int videoAttendeeSize;

    public AttendeeSizeInfo setAudioAttendeeSize(int audioAttendeeSize) {
        this.audioAttendeeSize = audioAttendeeSize;
        return this;
    }

    public int getAudioAttendeeSize() {
        return audioAttendeeSize;
    }

    public AttendeeSizeInfo setVideoAttendeeSize(int videoAttendeeSize) {
        this.videoAttendeeSize = videoAttendeeSize;
        return this;
    }

    public int getVideoAttendeeSize() {
        return videoAttendeeSize;
    }
}
