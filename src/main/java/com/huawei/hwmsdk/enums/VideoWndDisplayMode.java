/*
 * Sets how video fills its window: stretched, unstretched with black borders, unstretched and
 * cropped, or an auto-adapt mode for mobile devices. enumOf maps a raw code to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频显示模式
 */
public enum VideoWndDisplayMode {
    /**
     * The codes are 0, 1, 2 and 6, leaving 3 to 5 unassigned. As a result,
     * VIDEO_WND_DISPLAY_AUTO_ADAPT has ordinal 3 but value 6.
     */
    VIDEO_WND_DISPLAY_ZOOM(0, "Indicates stretch mode:拉伸模式"),			    // 拉伸模式
    VIDEO_WND_DISPLAY_BLACK_BORDER(1, "Indicates (no stretch) black border mode:(不拉伸)黑边模式"),    // (不拉伸)黑边模式
    VIDEO_WND_DISPLAY_CROP(2, "Indicates (no stretch) crop mode:(不拉伸)裁剪模式"),			// (不拉伸)裁剪模式
    VIDEO_WND_DISPLAY_AUTO_ADAPT(6, "Indicates auto adapt.:自适应模式，用于移动设备");			// 自适应模式
    public int value;
    public String description;

    VideoWndDisplayMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VideoWndDisplayMode enumOf(int value) {
        // enumOf(6) returns VIDEO_WND_DISPLAY_AUTO_ADAPT, while enumOf(3) returns null.
        for (VideoWndDisplayMode item : VideoWndDisplayMode.values()) {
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
