package com.huawei.hwmsdk.enums;

/**
 * 会议状态
 */

public enum ConfState {
    CONF_STATE_SCHEDULE(0, "Indicates schedule state:预定状态"), /* *< Indicates schedule state:预定状态 */
    CONF_STATE_CREATING(1, "Indicates be creating state:正在创建状态"), /* *< Indicates be creating state:正在创建状态 */
    CONF_STATE_GOING(2, "Indicates conf going state:会议已经开始"), /* *< Indicates conf going state:会议已经开始 */
    CONF_STATE_DESTROYED(3, "Indicates conf is destroyed:会议已经关闭"); /* *< Indicates conf is destroyed:会议已经关闭 */
    /**
     * Codes 0 to 3 happen to equal declaration order, but lookups go by this field and never by
     * ordinal().
     */
    public int value;

    public String description;

    ConfState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static ConfState enumOf(int value) {
        for (ConfState type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        // Any code other than 0 to 3, including negative ones, returns null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
