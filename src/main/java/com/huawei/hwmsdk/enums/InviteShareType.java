/*
 * Pairs the share-invitation actions cancel, invite, reject and agree with integer codes 0 to 3.
 * enumOf converts a code to a constant and getValue converts it back.
 */
package com.huawei.hwmsdk.enums;

public enum InviteShareType {
    CANCEL_INVITE_SHARE(0, ":取消邀请共享"),
    INVITE_SHARE(1, ":邀请共享"),
    REJECT_SHARE(2, ":拒绝共享"),
    AGREE_TO_SHARE(3, ":同意共享");

    public int value;
    public String description;

    private InviteShareType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the constant whose value equals the code, or null when none does; enumOf(3) gives
     * AGREE_TO_SHARE and enumOf(-1) gives null.
     */
    public static InviteShareType enumOf(int value) {
        InviteShareType[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            InviteShareType candidate = candidates[index];
            if (candidate.value == value) {
                return candidate;
            }
        }

        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
