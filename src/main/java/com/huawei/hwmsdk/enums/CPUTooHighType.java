/*
 * Names two situations tied to high CPU load: the camera closed because of it (code 0) and forced
 * 720P causing it (code 1). It converts between those codes and constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * CPU过高关闭摄像头的类型
 * ClassName: CPUTooHighType
 */
public enum CPUTooHighType {
    /**
     * cpu过高关闭摄像头
     */
    CALOSE_CAMERA(0, "Invited xxx:cpu过高导致摄像头关闭"),
    /**
     * 强制720P导致CPU过高
     */
    FORCE_720P(1, "Invited xxx:强制720P导致CPU过高");
    public String description;
    public int value;

    CPUTooHighType(int value, String string) {
        this.description = string;
        this.value = value;
    }

    /**
     * 通过int值构造枚举对象
     *
     * @param value int值
     * @return 构造完成的枚举对象
     */
    public static CPUTooHighType enumOf(int value) {
        // enumOf(1) matches FORCE_720P on the second iteration.
        for (CPUTooHighType e : CPUTooHighType.values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Any code besides 0 and 1 gives null.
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
