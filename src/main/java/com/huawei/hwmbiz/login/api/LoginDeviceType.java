/*
 * Lists login device kinds, each pairing a numeric code (50 to 54 in declaration order) with a
 * readable description that getvalue and getDescription return.
 */
package com.huawei.hwmbiz.login.api;

/**
 *公共枚举定义。
 */
public enum LoginDeviceType {
    MOBILE(50, "手机客户端"),
    PAD(51, "PAD客户端"),
    PC(52, "pc客户端"),
    TV(53, "电视客户端"),

    /**
     * 大屏客户端
     */
    BOARD(54, "大屏客户端");


    LoginDeviceType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int value;
    public String description;

    public int getvalue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

}
