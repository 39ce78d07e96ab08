/*
 * Tracks the phases of a role switch (start, end and timeout) as codes 0 to 2, plus code 3
 * described as invalid, and maps codes back to constants.
 */
package com.huawei.hwmsdk.enums;

/**
 * 角色转换状态类型
 *
 */
public enum SwitchRoleStatusType {
    SWITCH_ROLE_START(0, "Indicates xxx:角色转换开始"),
    SWITCH_ROLE_END(1, "Indicates xxx:角色转换结束"),
    SWITCH_ROLE_TIMEOUT(2, "Indicates xxx:角色转换超时"),
    SWITCH_ROLE_BUTT(3, "Indicates xxx:无效值"),
    ;
    public int value;
    public String description;
    SwitchRoleStatusType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Code 3 resolves to SWITCH_ROLE_BUTT rather than null; only codes outside 0 to 3 return null.
     */
    public static SwitchRoleStatusType enumOf(int value) {
        for (SwitchRoleStatusType temp : values()) {
            if (temp.value == value) {
                return temp;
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
};
