/*
 * Three performance tiers, each keyed by a lowercase string. enumOf maps a string back to its
 * tier, and toCpuLevel maps a tier to the matching CpuLevel.
 */
package com.huawei.hwmbiz.dynamicmodel.enums;

import com.huawei.hwmsdk.enums.CpuLevel;

/**
 * 模型性能要求等级
 *
 */

public enum ModelLevel {

    HIGH("high"),
    MIDDLE("middle"),
    LOW("low");

    public String level;

    ModelLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Exact, case-sensitive match on the key. "High", null or any unknown string returns null.
     */
    public static ModelLevel enumOf(String level) {
        for (ModelLevel mLevel : ModelLevel.values()) {
            if (mLevel.getLevel().equals(level)) {
                return mLevel;
            }
        }
        return null;
    }

    /**
     * LOW is the only tier that reaches the last branch, and it gives CALL_CPU_LEVEL_LOW.
     */
    public CpuLevel toCpuLevel() {
        if (this == HIGH) {
            return CpuLevel.CALL_CPU_LEVEL_HIGH;
        } else if (this == MIDDLE) {
            return CpuLevel.CALL_CPU_LEVEL_MIDDLE;
        } else {
            return CpuLevel.CALL_CPU_LEVEL_LOW;
        }
    }
}
