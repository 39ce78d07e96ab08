package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 演讲人列表
 */
public class SpeakerList {

    /**
     * 演讲人数
     */
    public int speakerSize;

    /**
     * 演讲人信息列表
     */
    public List<ConfSpeaker> speakers;

    /**
     * 演讲人数
     *
     * @param speakerSize 演讲人数
     * @return SpeakerList - 演讲人信息列表
     */
    public SpeakerList setSpeakerSize(int speakerSize) {
        // speakerSize is separate from speakers, so setting the list does not update the count.
        // For example, a list of 2 can sit beside a speakerSize of 0.
        this.speakerSize = speakerSize;
        return this;
    }

    /**
     * 演讲人数
     *
     * @return int - 演讲人数
     */
    public int getSpeakerSize() {
        return speakerSize;
    }

    /**
     * 演讲人信息列表
     *
     * @param speakers 演讲人信息列表
     * @return SpeakerList - 演讲人信息列表
     */
    public SpeakerList setSpeakers(List<ConfSpeaker> speakers) {
        this.speakers = speakers;
        return this;
    }

    /**
     * 演讲人信息列表
     *
     * @return List<ConfSpeaker> - 演讲人信息列表
     */
    public List<ConfSpeaker> getSpeakers() {
        return speakers;
    }
}
