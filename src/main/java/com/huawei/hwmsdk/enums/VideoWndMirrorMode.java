/*
 * Selects the mirroring applied when rendering video, coded 0 to 2: none by default, vertical
 * about the X axis, or horizontal about the Y axis. enumOf recovers the constant from its code.
 */
package com.huawei.hwmsdk.enums;

/**
 * 视频渲染镜像模式
 */
public enum VideoWndMirrorMode {
    /**
     * 镜像模式
     */
    VIDEO_WND_MIRROR_DEFAULE(0, "Indicates no mirror (default mode):0:不做镜像(默认值)"),     // 不做镜像
    /**
     * Flipping about the X axis swaps top and bottom; flipping about the Y axis, on the next line,
     * swaps left and right.
     */
    VIDEO_WND_MIRROR_VERTICAL(1, "Indicates vertical mirror type(x axis mirror):1:垂直镜像(X轴镜像)"), // 垂直镜像，X轴镜像
    VIDEO_WND_MIRROR_HORIZONTAL(2, "Indicates horizontal mirror type(y axis mirror):2:水平镜像(Y轴镜像)");  // 水平镜像，Y轴镜像

    public int value;
    public String description;

    VideoWndMirrorMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static VideoWndMirrorMode enumOf(int value) {
        // An unmatched code such as 3 returns null rather than the default
        // VIDEO_WND_MIRROR_DEFAULE.
        for (VideoWndMirrorMode item : VideoWndMirrorMode.values()) {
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
