/*
 * Maps terminal-type codes 0 (web), 1 (mobile) and 2 (PC) to constants, and enumOf recovers the
 * constant for a code received as a plain int.
 */
package com.huawei.hwmsdk.enums;

/**
 * 会议用户类型
 */

public enum ConfUserType {
    CONF_USER_TYPE_WEB(0, "Indicates web type:WEB方式"), /* *< Indicates web type:WEB方式 */
    CONF_USER_TYPE_MOBILE(1, "Indicates mobile terminal:移动软终端"), /* *< Indicates mobile terminal:移动软终端 */
    CONF_USER_TYPE_PC(2, "Indicates pc terminal:PC软终端"); /* *< Indicates pc terminal:PC软终端 */
    public int value;

    public String description;

    ConfUserType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static ConfUserType enumOf(int value) {
        // Linear scan over the three constants; a code outside 0 to 2, such as -1, returns null.
        for (ConfUserType type : values()) {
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
