package com.huawei.cloudlink.db.eventbus;

/**
 * Sticky event: the user's private database has been opened.
 */
public class IsPrivateDbInitState {
    public boolean isInit;

    public IsPrivateDbInitState(boolean isInit) {
        this.isInit = isInit;
    }
}
