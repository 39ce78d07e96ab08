/*
 * Carries one int upgrade progress value; no range check is made on it.
 */
package com.huawei.hwmbiz.eventbus;

public class UpgradeProgressState {
    public final int progress;

    public UpgradeProgressState(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
