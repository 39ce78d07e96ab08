/*
 * Classifies the result of opening a camera. Code 0 means no error, and 1 to 3 mean a general
 * failure, the camera being occupied, or missing permission. enumOf turns a reported code into a
 * constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 摄像头打开错误类型
 * ClassName: CameraStartErrorType
 */
public enum CameraStartErrorType {
    /**
     * 摄像头无错误
     */
    NONE(0, "Invited error none:摄像头无错误"),

    /**
     * 通用错误
     */
    COMMON_FAILED(1, "Invited common failed:通用错误"),

    /**
     * 被占用
     */
    BEUSED(2, "Invited be used:被占用"),

    /**
     * 没权限
     */
    NO_PERMISSION(3, "Invited no permission:没权限");

    public String description;
    public int value;

    CameraStartErrorType(int value, String string) {
        this.description = string;
        this.value = value;
    }


    /**
     * 通过int值构造枚举对象
     *
     * @param value int值
     * @return 构造完成的枚举对象
     */
    public static CameraStartErrorType enumOf(int value) {
        // enumOf(0) returns NONE, so a success code still maps to a constant rather than null.
        for (CameraStartErrorType e : CameraStartErrorType.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Unlisted codes such as 4 return null, which callers must tell apart from NONE.
        return null;
    }

    /**
     * 获取枚举值详细信息
     *
     * @return 返回枚举值
     */
    public int getValue() {
        return value;
    }

    /**
     * 获取枚举值详细信息
     *
     * @return 返回详细信息
     */
    public String getDescription() {
        return description;
    }
}
