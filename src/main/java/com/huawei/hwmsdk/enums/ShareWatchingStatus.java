/*
 * Follows the stages of watching a share (start, receiving, stop and error), coded 0 to 3, each
 * with a description; enumOf converts a code back to its stage.
 */
package com.huawei.hwmsdk.enums;

/**
 * ShareWatchingStatus
 *
 */
public enum ShareWatchingStatus {
    SHARE_WATCHING_STATUS_START(0, "Indicates start to receive shares.:开始观看共享"),
    SHARE_WATCHING_STATUS_RECV(1, "Indicates receiving and sharing.:观看共享中"),
    SHARE_WATCHING_STATUS_STOP(2, "Indicates stop receiving shares.:停止观看共享"),
    SHARE_WATCHING_STATUS_ERROR(3, "Indicates failed to receive sharing.:观看共享异常");

    public int value;
    public String description;

    ShareWatchingStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Matches the code exactly; enumOf(3) gives SHARE_WATCHING_STATUS_ERROR, and any unlisted code
     * gives null, so null does not mean the error stage.
     */
    public static ShareWatchingStatus enumOf(int value) {
        for (ShareWatchingStatus condItem : ShareWatchingStatus.values()) {
            if (condItem.value == value) {
                return condItem;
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
