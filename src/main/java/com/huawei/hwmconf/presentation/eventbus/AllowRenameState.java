package com.huawei.hwmconf.presentation.eventbus;

/**
 * Posted when the conference's allow-rename setting changes.
 */
public class AllowRenameState {
    private final boolean allow;

    public AllowRenameState(boolean allow) {
        this.allow = allow;
    }

    public boolean isAllow() {
        return allow;
    }
}
