/*
 * Gives the reasons an account session is ended, with codes 0 to 4 that enumOf and getValue
 * convert. The reasons include a login on another terminal, a disabled or expired account and a
 * changed password.
 */
package com.huawei.hwmsdk.enums;

public enum KickoutReason {
    KICKOUT_BY_LOGIN_ELSEWHERE(0, "Indicates the account has logged in to another terminal.:在其他终端上登录"),
    KICKOUT_BY_ACCOUNT_STOP_USE(1, "Indicates the account is disabled by the server.:帐号被服务端停止使用"),
    KICKOUT_BY_ACCOUNT_EXPIRED(2, "Indicates the account has expired.:帐号过期"),
    KICKOUT_BY_MODIFIED_PASSWORD(3, "Indicates the Password has modified.:Portal修改密码"),
    /**
     * Code 4 is itself a constant, so enumOf(4) returns KICKOUT_REASON_BUTT rather than null. Only
     * codes outside 0 to 4 give null.
     */
    KICKOUT_REASON_BUTT(4, "TODO");

    public int value;
    public String description;

    private KickoutReason(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public static KickoutReason enumOf(int value) {
        KickoutReason[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            KickoutReason candidate = candidates[index];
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
