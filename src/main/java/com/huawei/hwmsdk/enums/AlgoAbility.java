/*
 * Describes algorithm backend abilities as integer codes: -1 for unknown, 0 for none, and single
 * bit flags from 1 << 3 upward, each with a description.
 */
package com.huawei.hwmsdk.enums;

public enum AlgoAbility {
    ALGO_ABILITY_UNKNOWN(-1,
        "unknown algo ability:能力未知，数据未获得"),

    ALGO_ABILITY_NONE(0,
            "no any ability:无能力"),

    /**
     * 1 << 3 is 8, and the following constants double to 16, 32, 64 and 128, so each one occupies
     * its own bit.
     */
    ALGO_ABILITY_OPENVINO_CPU(1 << 3,
        "support openvino cpu:支持openvino cpu能力"),

    ALGO_ABILITY_OPENVINO_GPU(1 << 4,
            "support openvino gpu:支持openvino gpu能力"),

    ALGO_ABILITY_MNN_CPU(1 << 5,
            "support mnn gpu:支持mnn cpu能力"),

    ALGO_ABILITY_MNN_GPU_IVC(1 << 6,
            "support mnn gpu ivc:支持mnn gpu ivc能力"),

    ALGO_ABILITY_MNN_GPU_EVC(1 << 7,
            "support mnn gpu evc:支持mnn gpu evc能力");

    public int value;
    public String description;

    private AlgoAbility(int value, String description)
    {
        this.value = value;
        this.description = description;
    }

    /**
     * Matches by exact equality, so a combined mask such as 8 | 32 = 40 returns null. Only a
     * single flag, 0 or -1 resolves to a constant.
     */
    public static AlgoAbility enumOf(int value)
    {
        for (AlgoAbility enumObj : AlgoAbility.values())
        {
            if(enumObj.value == value)
            {
                return enumObj;
            }
        }

        return null;
    }

    public int getValue()
    {
        return value;
    }

    public String getDescription()
    {
        return description;
    }
}
