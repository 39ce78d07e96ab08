/*
 * Selects how a conference is created, code 0 for a normal one and 1 for point-to-point, and
 * enumOf converts a raw int back to the constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 创会类型
 */

public enum CreateConfType {
    CREATE_CONF_NORMAL(0, "Indicates normal create conf.:普通创会"), /* *< Indicates normal create conf.:普通创会 */
    CREATE_CONF_P2P(1, "Indicates normal create p2p conf.:点对点创会"); /* *< Indicates normal create p2p conf.:点对点创会 */
    public int value;

    public String description;

    CreateConfType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static CreateConfType enumOf(int value) {
        // Returns the first constant whose value matches; unknown codes such as 2 return null.
        for (CreateConfType type : values()) {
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
