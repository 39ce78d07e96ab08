/*
 * Identifies which video window is meant, coded 0 to 3: remote, local, preview, or the
 * auxiliary-stream window. enumOf converts a code back into its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频窗口类型
 */
public enum VideoWndType {
    VIDEO_WND_REMOTE(0, "Indicates remote video window:远端视频窗口"),    /* 远程视频窗口 */
    VIDEO_WND_LOCAL(1, "Indicates local video window:本地视频窗口"),    /* 本地视频窗口 */
    VIDEO_WND_PREVIEW(2, "Indicates preview window:预览窗口"),   /* 预览窗口 */
    VIDEO_WND_AUX_DATA(3, "Indicates auxiliary data window:辅流窗口");   /* 辅流窗口 */
    public int value;
    public String description;

    VideoWndType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VideoWndType enumOf(int value) {
        // enumOf(3) returns VIDEO_WND_AUX_DATA after checking the three earlier constants, and
        // codes above 3 return null.
        for (VideoWndType item : VideoWndType.values()) {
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
