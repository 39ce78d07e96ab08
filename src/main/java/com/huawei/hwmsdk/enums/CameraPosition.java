/*
 * Identifies which camera applies: back (0), front (1), not used (2) or no front/back distinction
 * (3). It converts those codes to and from constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * 摄像头前后置
 * ClassName: CameraPosition
 */
public enum CameraPosition {

    /**
     * 后置摄像头
     */
    CAMERA_POSITION_BACK(0, "Indicates xxxx.:后置摄像头"),

    /**
     * 前置摄像头
     */
    CAMERA_POSITION_FRONT(1, "Indicates xxxx.:前置摄像头"),

    /**
     * 摄像头未使用
     */
    CAMERA_NOT_USED(2, "Indicates xxxx.:摄像头未使用"),

    /**
     * 不区分前后置摄像头(给PC和MAC端使用时,
     * 用于设置本地画面的镜像模式)
     */
    CAMERA_POSITION_ALL(3, "Indicates xxxx.:不区分前后置摄像头(给PC和MAC端使用时, 用于设置本地画面的镜像模式)");

    public String description;
    public int value;

    CameraPosition(int value, String string) {
        this.description = string;
        this.value = value;
    }


    /**
     * 通过int值构造枚举对象
     *
     * @param value int值
     * @return 构造完成的枚举对象
     */
    public static CameraPosition enumOf(int value) {
        // enumOf(0) returns CAMERA_POSITION_BACK, so code 0 means the back camera, not the front
        // one.
        for (CameraPosition e : CameraPosition.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Codes outside 0 to 3 give null.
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
