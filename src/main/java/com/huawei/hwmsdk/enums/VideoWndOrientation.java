/*
 * Distinguishes landscape (0) from portrait (1) orientation for a video window, as the constant
 * names and Chinese labels show. enumOf maps the int back to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频方向模式
 */
public enum VideoWndOrientation {
    VIDEO_WND_LANDSCAPE(0, "Indicates stretch mode:横屏"),			    // 横屏
    VIDEO_WND_PORTRAIT(1, "Indicates (no stretch) black border mode:竖屏"); // 竖屏
    public int value;
    public String description;

    VideoWndOrientation(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VideoWndOrientation enumOf(int value) {
        // enumOf(1) returns VIDEO_WND_PORTRAIT, and any value other than 0 or 1 returns null.
        for (VideoWndOrientation item : VideoWndOrientation.values()) {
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
