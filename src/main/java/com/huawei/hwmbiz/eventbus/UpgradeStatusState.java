/*
 * Carries one int upgrade status, fixed at construction and unchecked.
 */
package com.huawei.hwmbiz.eventbus;

public class UpgradeStatusState {
    public final int status;

    public UpgradeStatusState(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
