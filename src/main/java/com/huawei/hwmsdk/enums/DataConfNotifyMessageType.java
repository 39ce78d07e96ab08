/*
 * Names data-conference notifications: code 1 for low memory and 2 for screen sharing stopping
 * because a monitor was unplugged, with enumOf mapping the raw int to a constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 数据会议通知类型
 */

public enum DataConfNotifyMessageType {
    MESSAGE_OUT_OF_MEMORY(1, "out of memory notify.:内存不足通知"), /* *< out of memory notify.:内存不足通知 */
    MESSAGE_MONITOR_REMOVED(2,
            "monitor moved.:屏幕共享由于显示器被拔出而停止"); /* *< monitor moved.:屏幕共享由于显示器被拔出而停止 */
    public int value;

    public String description;

    DataConfNotifyMessageType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static DataConfNotifyMessageType enumOf(int value) {
        // Codes start at 1, so enumOf(0) and any other unlisted code fall through the scan to
        // null.
        for (DataConfNotifyMessageType type : values()) {
            if (type.getValue() == value) {
                return type;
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
