package com.huawei.hwmsdk.model.result;

/**
 * ShareQosInfo
 * 共享QOS信息
 */
public class ShareQosInfo {
    /**
     * packetLoss, delay and jitter are plain ints with no unit or range enforced here. A fresh
     * object reports 0 for all three, which looks the same as perfect quality.
     */
    public int packetLoss;
    public int delay;
    public int jitter;

    /**
     * 丢包
     *
     * @param packetLoss 丢包
     * @return ShareQosInfo - 共享QOS信息
     */
    public ShareQosInfo setPacketLoss(int packetLoss) {
        this.packetLoss = packetLoss;
        return this;
    }

    /**
     * 丢包
     *
     * @return int - 丢包
     */
    public int getPacketLoss() {
        return packetLoss;
    }

    /**
     * 时延
     *
     * @param delay 时延
     * @return ShareQosInfo - 共享QOS信息
     */
    public ShareQosInfo setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    /**
     * 时延
     *
     * @return int - 时延
     */
    public int getDelay() {
        return delay;
    }

    /**
     * 抖动
     *
     * @param jitter 抖动
     * @return ShareQosInfo - 共享QOS信息
     */
    public ShareQosInfo setJitter(int jitter) {
        this.jitter = jitter;
        return this;
    }

    /**
     * 抖动
     *
     * @return int - 抖动
     */
    public int getJitter() {
        return jitter;
    }
}
