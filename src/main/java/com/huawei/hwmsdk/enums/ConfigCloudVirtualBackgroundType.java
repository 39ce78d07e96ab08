/*
 * Lists the three cloud virtual-background settings as codes 0, 1 and 2 (enable, disable, force
 * enable), and enumOf maps a stored or received int back to a constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * 云服务虚拟背景配置
 */
public enum ConfigCloudVirtualBackgroundType {
    CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_ENABLE(0, " TODO "),
    CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_DISABLE(1, " TODO "),
    CONFIG_CLOUD_VIRTUAL_BACKGROUND_TYPE_FORCE_ENABLE(2, " TODO ");
    public int value;

    public String description;

    ConfigCloudVirtualBackgroundType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * 获取枚举类型值
     *
     * @param value value
     * @return 枚举类型值
     */
    public static ConfigCloudVirtualBackgroundType enumOf(int value) {
        // Matches by value, not by ordinal, so reordering the constants keeps lookups correct;
        // unmatched codes give null.
        for (ConfigCloudVirtualBackgroundType type : values()) {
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
