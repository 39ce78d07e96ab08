/*
 * Collects one stream's audio statistics as public fields with chainable setters and plain
 * getters: whether the data is local, the user and codec names, bit rate, packet loss, delay,
 * jitter and transport mode. Values are stored as given, with no unit conversion or range check,
 * so their units are whatever the producer supplies.
 */
package com.huawei.hwmsdk.model.result;

public class AudioStatsInfo {
    /**
     * 是否为本地数据
     */
    public boolean isLocalData;

    /**
     * 用户名称
     */
    public String name;

    /**
     * 编解码名称
     */
    public String codecName;

    /**
     * 码率
     */
    public int bitRate;

    /**
     * 丢包率
     */
    public int packetLoss;

    /**
     * 平均时延
     */
    public int delay;

    /**
     * 传输模式
     */
    public String transMode;

    /**
     * 抖动
     */
    public int jitter;

    /**
     * A fresh object reports false here, so it reads as not-local data until this is set.
     */
    public AudioStatsInfo setIsLocalData(boolean isLocalData) {
        this.isLocalData = isLocalData;
        return this;
    }

    public boolean getIsLocalData() {
        return isLocalData;
    }

    public AudioStatsInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public AudioStatsInfo setCodecName(String codecName) {
        this.codecName = codecName;
        return this;
    }

    public String getCodecName() {
        return codecName;
    }

    public AudioStatsInfo setBitRate(int bitRate) {
        this.bitRate = bitRate;
        return this;
    }

    public int getBitRate() {
        return bitRate;
    }

    /**
     * Stored as a raw int with no limit, so callers cannot assume it lies in 0 to 100.
     */
    public AudioStatsInfo setPacketLoss(int packetLoss) {
        this.packetLoss = packetLoss;
        return this;
    }

    public int getPacketLoss() {
        return packetLoss;
    }

    public AudioStatsInfo setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    public int getDelay() {
        return delay;
    }

    public AudioStatsInfo setJitter(int jitter) {
        this.jitter = jitter;
        return this;
    }

    public int getJitter() {
        return jitter;
    }

    public AudioStatsInfo setTransMode(String transMode) {
        this.transMode = transMode;
        return this;
    }

    public String getTransMode() {
        return transMode;
    }
}
