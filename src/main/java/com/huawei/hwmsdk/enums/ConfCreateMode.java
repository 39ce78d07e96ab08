/*
 * Lists conference creation modes as codes 0 to 4, including a default and conversions from a
 * two-party call to a conference, and enumOf maps a numeric mode back to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * Description: ConfCreateMode
 */
public enum ConfCreateMode {
    /**
     * Indicates default:保留
     */
    CONF_CREATE_MODE_DEFAULT(0, "Indicates default:保留"),

    /**
     * Indicates default:2转3
     */
    CONF_CREATE_MODE_P2PTransToConf(1, "Indicates default:2转3"),

    /**
     * Indicates default:mmr2转3
     */
    CONF_CREATE_MODE_MmrP2PTransToConf(2, "Indicates default:mmr2转3"),

    /**
     * Code 3 sits between the two-party conversion modes and the local-project mode, and enumOf(3)
     * returns this constant.
     */
    CONF_CREATE_MODE_MMR_P2P(3, " TODO "),

    /**
     * Indicates mmr p2p.:mmr点对点
     */
    CONF_CREATE_MODE_LOCAL_PROJECT(4, "Indicates mmr p2p.:mmr点对点");

    public int value;
    public String description;

    private ConfCreateMode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public static ConfCreateMode enumOf(int value) {
        for (ConfCreateMode val : values()) {
            if (val.value == value) {
                return val;
            }
        }
        // Codes outside 0 to 4 return null.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
