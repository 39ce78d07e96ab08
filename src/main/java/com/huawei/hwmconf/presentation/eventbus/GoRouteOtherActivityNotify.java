package com.huawei.hwmconf.presentation.eventbus;

/**
 * Asks the meeting screen to leave for another page after a conference ended with the given result
 * code.
 */
public class GoRouteOtherActivityNotify {
    private final int result;

    public GoRouteOtherActivityNotify(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
