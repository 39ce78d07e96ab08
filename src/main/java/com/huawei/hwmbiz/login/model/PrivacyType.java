package com.huawei.hwmbiz.login.model;

/**
 * Kind of a privacy document, by the privacy type value of the user service.
 */
public enum PrivacyType {
    MOBILE_PRIVACY_STATEMENT(0),
    MOBILE_USER_IMPROVEMENT_PLAN(1),
    TV_PRIVACY_STATEMENT(2);

    public final int value;

    PrivacyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
