/*
 * Lists the purposes a verification can serve, each tied to an int code from 0 to 4: registering
 * or logging in, changing mobile or email, dissolving a corp, leaving a corp, and deregistering an
 * account.
 */
package com.huawei.hwmsdk.enums;

public enum VerifyType {
    REGISTER_OR_LOGIN(0, "register or login by mobile or email:手机或邮箱注册或登录"),
    MODIFY_MESSAGE(1, "modify mobile or email:修改手机或邮箱"),
    CANCEL_CORP(2, "cancel corp:解散企业"),
    QUIT_CORP(3, "quit corp:退出企业"),
    DEREGISTER(4, "deregister account:注销帐号");

    public int value;
    /**
     * English and Chinese labels joined by a colon; getDescription returns the whole string.
     */
    public String description;

    VerifyType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VerifyType enumOf(int value) {
        // enumOf(3) returns QUIT_CORP after four comparisons, and a code outside 0 to 4 returns
        // null.
        for (VerifyType item : VerifyType.values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
