/*
 * Holds one pushUrl string, final and taken unchecked, so it may be null.
 */
package com.huawei.hwmbiz.eventbus;

public class PushUrlState {
    public final String pushUrl;

    public PushUrlState(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }
}
