/*
 * Identifies the client platform, from Windows, Mac, Android and iOS to TV, tablets, maxhub and
 * smart rooms. These use codes 0 to 8, with CLIENT_TYPE_BUTT at 9. enumOf converts a code to its
 * constant and getValue returns the code.
 */
package com.huawei.hwmsdk.enums;

/**
 * 客户端类型枚举类
 */
public enum ClientType {

    /**
     * win平台
     */
    CLIENT_WIN(0, "Indicates win.:win平台"),

    /**
     * mac平台
     */
    CLIENT_MAC(1, "Indicates mac.:mac平台"),

    /**
     * android平台
     */
    CLIENT_ANDROID(2, "Indicates android.:android平台"),

    /**
     * ios平台
     */
    CLIENT_IOS(3, "Indicates ios.:ios平台"),

    /**
     * tv版
     */
    CLIENT_TV(4, "Indicates hwm tv.:tv版"),

    /**
     * android pad
     */
    CLIENT_ANDROID_PAD(5, "Indicates android pad.:android pad"),

    /**
     * ipad平台
     */
    CLIENT_IOS_PAD(6, "Indicates iPad.:iPad平台"),

    /**
     * maxhub 平台
     */
    CLIENT_MAXHUB(7, "Indicates maxhub .:maxhub"),

    /**
     * 智能会议平台
     */
    CLIENT_SAMRTROOMS(8, "Indicates Indicates smartroom.:smartroom"),

    /**
     * 无效值
     */
    CLIENT_TYPE_BUTT(9,"TODO");

    public String description;

    public int value;

    private ClientType(int value, String string) {
        this.description = string;
        this.value = value;
    }

    public static ClientType enumOf(int value) {
        // Walks the ten constants in order. enumOf(6) returns CLIENT_IOS_PAD, and enumOf(9)
        // returns CLIENT_TYPE_BUTT.
        for (ClientType e : ClientType.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Codes below 0 or above 9 give null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
