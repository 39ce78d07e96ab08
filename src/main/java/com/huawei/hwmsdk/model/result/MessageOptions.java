/*
 * Holds message options: a private flag, a list of PrivateUserInfo entries and a separate count.
 * The count has its own setter and is not derived from the list, so the two stay in step only if
 * the caller sets both. The list reference is kept, not copied.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class MessageOptions {
    public boolean isPrivate;
    public int privateUserInfoSize;
    public List<PrivateUserInfo> privateUserInfos;

    public MessageOptions setIsPrivate(boolean mIsPrivate) {
        this.isPrivate = mIsPrivate;
        return this;
    }

    public boolean getIsPrivate() {
        return this.isPrivate;
    }

    public MessageOptions setPrivateUserInfoSize(int mPrivateUserInfoSize) {
        this.privateUserInfoSize = mPrivateUserInfoSize;
        return this;
    }

    public int getPrivateUserInfoSize() {
        return this.privateUserInfoSize;
    }

    public MessageOptions setPrivateUserInfos(List<PrivateUserInfo> privateUserInfos) {
        this.privateUserInfos = privateUserInfos;
        return this;
    }

    public List<PrivateUserInfo> getPrivateUserInfos() {
        return this.privateUserInfos;
    }
}
