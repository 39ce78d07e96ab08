package com.huawei.hwmsdk.enums;

/**
 * 周期会议的循环类型
 */

public enum CycleType {
    CYCLE_TYPE_DAY(0, "Indicates cycle by day.:以天为周期"), /* *< Indicates cycle by day.:以天为周期 */
    CYCLE_TYPE_WEEK(1, "Indicates cycle by week.:以周为周期"), /* *< Indicates cycle by week.:以周为周期 */
    CYCLE_TYPE_MONTH(2, "Indicates cycle by month.:以月为周期"); /* *< Indicates cycle by month.:以月为周期 */
    public int value;

    public String description;

    CycleType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static CycleType enumOf(int value) {
        // Linear scan. Each code must appear once, since the first match in declaration order is
        // returned.
        for (CycleType type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        // Null for any code outside 0 to 2, so callers must check before use.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
