/*
 * Chooses the virtual background behaviour: blur off by default (0), blur on (1), or an image used
 * as the background (2). enumOf maps an int code to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 虚拟背景模式
 */
public enum VirtualBackgroundMode {
    VIRTUAL_BACKGROUND_MODE_CLOSE(0, "Indicates close mode:关闭背景虚化-默认"),	// 关闭背景虚化-默认
    VIRTUAL_BACKGROUND_MODE_OPEN(1, "Indicates open mode:打开背景虚化"),		// 打开背景虚化
    VIRTUAL_BACKGROUND_MODE_IMAGE(2, "Indicates use image as background:使用图片作为背景");				// 使用图片作为背景
    public int value;
    public String description;

    VirtualBackgroundMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VirtualBackgroundMode enumOf(int value) {
        // Codes outside 0 to 2 return null, so callers get no automatic fallback to
        // VIRTUAL_BACKGROUND_MODE_CLOSE.
        for (VirtualBackgroundMode item : VirtualBackgroundMode.values()) {
            if (item.value == value) {
                return item;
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
