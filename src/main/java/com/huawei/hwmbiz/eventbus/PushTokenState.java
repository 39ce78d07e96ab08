/*
 * Carries a single push token string, set in the constructor and read through getPushToken.
 */
package com.huawei.hwmbiz.eventbus;

public class PushTokenState {
    public String getPushToken() {
        return pushToken;
    }

    public String pushToken;

    public PushTokenState(String pushToken) {
        this.pushToken = pushToken;
    }
}
