/*
 * Lists model kinds, each with a lookup name and a Chinese description.
 */
package com.huawei.hwmbiz.dynamicmodel.enums;

public enum USGDynamicModelEnum {
    HUAWEI_VIRTUAL_BACKGROUND_MMR("virtualBackgroundModel.mnn", "自研MMR虚拟背景"),
    SUPER_RESOLUTION("SuperResolution", "超分"),
    AI_VAD("AiVad", "AI Vad模型"),
    HOWLING_REDUCTION("HowlingReduction", "啸叫抑制模型"),
    AI_NOISE_REDUCTION("AiNoiseReduction", "AI降噪"),
    VQS_MOS("VqmMosModel", "VqsMos打点数据模型"),
    RING_BACK_TONE("rings", "回铃音");

    /**
     * This field is separate from Enum.name(): SUPER_RESOLUTION.name() is "SUPER_RESOLUTION",
     * while getName() returns "SuperResolution".
     */
    public String name;
    public String desc;

    USGDynamicModelEnum(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
