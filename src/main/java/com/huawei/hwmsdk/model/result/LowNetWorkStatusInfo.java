/*
 * Carries network quality readings (packet loss, delay and jitter as plain ints) together with a
 * LowNetWorkStatus value. The status is set on its own and is not computed from the three numbers,
 * and each setter returns this for chaining.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LowNetWorkStatus;

public class LowNetWorkStatusInfo {
    public int packetLoss;
    public int delay;
    public int jitter;
    /**
     * Null until setStatus is called.
     */
    public LowNetWorkStatus status;

    public LowNetWorkStatusInfo setPacketLoss(int mPacketLoss) {
        this.packetLoss = mPacketLoss;
        return this;
    }

    public int getPacketLoss() {
        return this.packetLoss;
    }

    public LowNetWorkStatusInfo setDelay(int mDelay) {
        this.delay = mDelay;
        return this;
    }

    public int getDelay() {
        return this.delay;
    }

    public LowNetWorkStatusInfo setJitter(int mJitter) {
        this.jitter = mJitter;
        return this;
    }

    public int getJitter() {
        return this.jitter;
    }

    public LowNetWorkStatusInfo setStatus(LowNetWorkStatus mStatus) {
        this.status = mStatus;
        return this;
    }

    public LowNetWorkStatus getStatus() {
        return this.status;
    }
}
