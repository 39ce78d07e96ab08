/*
 * Carries one final flag saying whether USG is enabled, fixed when the instance is built.
 */
package com.huawei.hwmbiz.eventbus;

public class UsgState {
    public final boolean isUsgEnabled;

    public UsgState(boolean isUsgEnabled) {
        this.isUsgEnabled = isUsgEnabled;
    }

    public boolean isUsgEnabled() {
        return isUsgEnabled;
    }
}
