/*
 * Pairs a user's uuid with the path of their avatar file; both fields are final and taken
 * unchecked, so either may be null.
 */
package com.huawei.hwmbiz.eventbus;

public class HeadPortraitUpdateState {
    public final String uuid;
    public final String avatarPath;

    public HeadPortraitUpdateState(String uuid, String avatarPath) {
        this.uuid = uuid;
        this.avatarPath = avatarPath;
    }

    public String getUuid() {
        return uuid;
    }

    public String getAvatarPath() {
        return avatarPath;
    }
}
