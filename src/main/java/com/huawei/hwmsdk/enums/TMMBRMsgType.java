/*
 * Lists control messages for a pulled stream channel that turn the camera or auxiliary stream on
 * or off, with code 0 marked as no message, and converts raw codes to constants through enumOf.
 */
package com.huawei.hwmsdk.enums;

/**
 * 拉流通道控制信息：
 *
 */
public enum TMMBRMsgType {
    /**
     * Indicates no msg.:无效消息
     */
    TMMBR_MSG_NONE(0, "Indicates no msg.:无效消息"),
    /**
     * Indicates turn off camera.:关闭摄像头
     */
    TMMBR_MSG_CAMERA_OFF(1, "Indicates turn off camera.:关闭摄像头"),
    /**
     * Indicates turn on camera.:打开摄像头
     */
    TMMBR_MSG_CAMERA_ON(2, "Indicates turn on camera.:打开摄像头"),
    /**
     * Indicates close data.:关闭辅流
     */
    TMMBR_MSG_DATA_CLOSE(3, "Indicates close data.:关闭辅流"),
    /**
     * Indicates open data.:打开辅流
     */
    TMMBR_MSG_DATA_OPEN(4, "Indicates open data.:打开辅流"),;

    public int value;
    public String description;
    TMMBRMsgType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the constant with an equal value, so 4 gives TMMBR_MSG_DATA_OPEN; codes outside 0 to
     * 4 return null, which is distinct from TMMBR_MSG_NONE at 0.
     */
    public static TMMBRMsgType enumOf(int value) {
        for (TMMBRMsgType temp : values()) {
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
