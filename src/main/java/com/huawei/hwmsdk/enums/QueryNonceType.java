/*
 * Maps integer codes to query-nonce kinds, each constant holding its code and a text description;
 * enumOf turns a code back into its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * QueryNonceType
 *
 */
public enum QueryNonceType {

    QUERY_NONCE_TYPE_LOGIN(0, "Indicates login.:登录"),
    QUERY_NONCE_TYPE_ASSISTANTS(1, "Indicates assistants.:助手"),
    QUERY_NONCE_TYPE_ORIANIZE(2, "Indicates organize.:组织树"),
    QUERY_NONCE_TYPE_INTERPRETATION(3, "Indicates interpretation.:传译设置"),
    QUERY_NONCE_TYPE_BUTT(4, "TODO");

    public int value;
    public String description;

    QueryNonceType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() in declaration order and returns the first constant with a matching code; an
     * unknown code, such as 7, yields null, so callers must check the result before dereferencing
     * it.
     */
    public static QueryNonceType enumOf(int value) {
        for (QueryNonceType condItem : QueryNonceType.values()) {
            if (condItem.value == value) {
                return condItem;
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
