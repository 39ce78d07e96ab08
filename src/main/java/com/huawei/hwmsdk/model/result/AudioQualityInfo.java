/*
 * Reports send and receive quality as two separate enum values, each set through a setter that
 * returns this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AudioQualityLevel;

public class AudioQualityInfo {
    /**
     * 发送质量参考值
     */
    public AudioQualityLevel sendQuality;

    /**
     * 接收质量参考值
     */
    public AudioQualityLevel recvQuality;

    /**
     * Either level stays null until set, so readers must handle a missing value.
     */
    public AudioQualityInfo setSendQuality(AudioQualityLevel sendQuality) {
        this.sendQuality = sendQuality;
        return this;
    }

    public AudioQualityLevel getSendQuality() {
        return sendQuality;
    }

    public AudioQualityInfo setRecvQuality(AudioQualityLevel recvQuality) {
        this.recvQuality = recvQuality;
        return this;
    }

    public AudioQualityLevel getRecvQuality() {
        return recvQuality;
    }
}
