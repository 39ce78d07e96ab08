/*
 * Encodes the mirroring applied to video: none (0), up-down (1) or left-right (2). enumOf maps a
 * numeric setting to its constant, and getValue yields the number again.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频镜像配置
 * ClassName: CameraMirrorType
 */
public enum CameraMirrorType {

    /**
     * 不做镜像
     */
    MIRROR_NONE(0, "Indicates xxxx.:不做镜像"),

    /**
     * 上下镜像
     */
    MIRROR_UP_DOWN(1, "Indicates xxxx.:上下镜像"),

    /**
     * 左右镜像
     */
    MIRROR_LEFT_RIGHT(2, "Indicates xxxx.:左右镜像");


    public String description;
    public int value;

    CameraMirrorType(int value, String string) {
        this.description = string;
        this.value = value;
    }


    /**
     * 通过int值构造枚举对象
     *
     * @param value int值
     * @return 构造完成的枚举对象
     */
    public static CameraMirrorType enumOf(int value) {
        // Compares value with each constant's code, so enumOf(2) returns MIRROR_LEFT_RIGHT.
        for (CameraMirrorType e : CameraMirrorType.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Codes outside 0 to 2 yield null, not a default such as MIRROR_NONE.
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
