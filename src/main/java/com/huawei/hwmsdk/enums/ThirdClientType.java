/*
 * Classifies the client type of a third-party device joining a conference, with codes 0 to 4 for
 * mobile, pad, PC, TV and board, and resolves raw codes through enumOf.
 */
package com.huawei.hwmsdk.enums;

/**
 * 第三方设备接入会议的客户端类型
 *
 */
public enum ThirdClientType {
    /**
     * Indicates mobile client.:手机客户端
     */
    THIRD_CLIENT_TYPE_MOBILE(0,"Indicates mobile client.:手机客户端"),
    /**
     * Indicates PAD client.:pad客户端
     */
    THIRD_CLIENT_TYPE_PAD(1,"Indicates PAD client.:pad客户端"),
    /**
     * Indicates PC client.:pc客户端
     */
    THIRD_CLIENT_TYPE_PC(2,"Indicates PC client.:pc客户端"),
    /**
     * Indicates TV client.:电视客户端；
     */
    THIRD_CLIENT_TYPE_TV(3,"Indicates TV client.:电视客户端；"),
    /**
     * Indicates BOARD client.:大屏客户端
     */
    THIRD_CLIENT_TYPE_BOARD(4,"Indicates BOARD client.:大屏客户端"),;

    public int value;
    public String description;
    ThirdClientType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Walks values() in declaration order and returns the constant whose value equals the code, so
     * 4 gives THIRD_CLIENT_TYPE_BOARD; any other code, such as 5, returns null.
     */
    public static ThirdClientType enumOf(int value) {
        for (ThirdClientType temp : values()) {
            if (temp.value == value) {
                return temp;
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
};
