/*
 * Reports how a user is bound: not bound (0), bound through the app (1), or bound through a chat
 * service (2). enumOf and getValue convert the codes.
 */
package com.huawei.hwmsdk.enums;

public enum BindStatus {
    NOT_BIND(0, "Indicates user has not binded.:用户未绑定"),
    BIND_BY_APP(1, "Indicates user has binded by app.:通过APP绑定"),
    BIND_BY_WECHAT(2, "Indicates user has binded by wechat.:通过微信绑定");

    public int value;
    public String description;

    BindStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * An unknown code returns null, which is distinct from NOT_BIND.
     */
    public static BindStatus enumOf(int i) {
        for (BindStatus type : values()) {
            if (type.getValue() == i) {
                return type;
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
