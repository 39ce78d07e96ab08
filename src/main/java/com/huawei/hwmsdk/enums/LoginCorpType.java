/*
 * Classifies enterprise accounts with codes 0 to 6 that enumOf and getValue convert. The kinds are
 * a regular enterprise, public enterprises for phone or email sign-ups and for automatically
 * opened devices, a public consumer enterprise, and free and professional editions.
 */
package com.huawei.hwmsdk.enums;

public enum LoginCorpType {
    LOGIN_CORP_TYPE_ENTERPRISE(0, "xxxxx.:企业版"),
    LOGIN_CORP_TYPE_PUBLIC_REGISTER(1, "xxxxx.:公共企业，手机、邮箱注册时会放到该企业内"),
    LOGIN_CORP_TYPE_PUBLIC_VISION(2, "xxxxx.:公共企业，智慧屏用户自动开户时会放到该企业内"),
    LOGIN_CORP_TYPE_PUBLIC_WHITE_BOARD(3, "xxxxx.:公共企业，大屏用户自动开户时会放到该企业内"),
    LOGIN_CORP_TYPE_PUBLIC_CONSUMER(4, "xxxxx.:公共TOC消费者企业"),
    LOGIN_CORP_TYPE_FREE(5, "xxxxx.:免费版"),
    LOGIN_CORP_TYPE_PROFESSIONAL(6, "xxxxx.:专业版");

    public int value;
    public String description;

    private LoginCorpType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans the seven constants and returns the one with a matching value, or null for codes
     * outside 0 to 6. For example, enumOf(6) gives LOGIN_CORP_TYPE_PROFESSIONAL and enumOf(7)
     * gives null.
     */
    public static LoginCorpType enumOf(int value) {
        LoginCorpType[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            LoginCorpType candidate = candidates[index];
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
