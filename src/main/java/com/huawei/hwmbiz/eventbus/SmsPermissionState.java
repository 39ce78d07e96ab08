/*
 * Carries whether SMS is enabled, as a final flag read back through isSmsEnable().
 */
package com.huawei.hwmbiz.eventbus;

public class SmsPermissionState {
    public final boolean isSmsEnable;

    public SmsPermissionState(boolean isSmsEnable) {
        this.isSmsEnable = isSmsEnable;
    }

    public boolean isSmsEnable() {
        return isSmsEnable;
    }
}
