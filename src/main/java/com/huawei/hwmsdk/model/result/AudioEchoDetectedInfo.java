/*
 * Carries a single int user id, zero until set, through a chainable setter and a getter.
 */
package com.huawei.hwmsdk.model.result;

public class AudioEchoDetectedInfo {
    public int userId;

    public AudioEchoDetectedInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }
}
