/*
 * Enumerates twelve AI model types coded 1 through 12, each with a placeholder description, and
 * converts a code back to its constant through enumOf.
 */
package com.huawei.hwmsdk.enums;

public enum AiModelType {
    /**
     * Numbering starts at 1, so no constant has the code 0.
     */
    HWM_AI_MODEL_TYPE_AUDIO_AINR(1,
        " TODO "),

    HWM_AI_MODEL_TYPE_AUDIO_VAD(2,
        " TODO "),

    HWM_AI_MODEL_TYPE_AUDIO_HC(3,
            " TODO "),

    HWM_AI_MODEL_TYPE_AUDIO_DRB(4,
            " TODO "),

    HWM_AI_MODEL_TYPE_AUDIO_AIRES(5,
            " TODO "),

    HWM_AI_MODEL_TYPE_AUDIO_MOS(6,
            " TODO "),

    HWM_AI_MODEL_TYPE_AUDIO_ASD(7,
            " TODO "),

    HWM_AI_MODEL_TYPE_AUDIO_ED(8,
            " TODO "),

    HWM_AI_MODEL_TYPE_AUDIO_PNR(9,
            " TODO "),

    HWM_AI_MODEL_TYPE_AUDIO_PNREMB(10,
            " TODO "),

    HWM_AI_MODEL_TYPE_AUDIO_PNR_CLUSTER(11,
            " TODO "),

    HWM_AI_MODEL_TYPE_AUDIO_MUSIC_DETECT(12,
            " TODO ");

    public int value;
    public String description;

    private AiModelType(int value, String description)
    {
        this.value = value;
        this.description = description;
    }

    /**
     * Walks values() in declaration order and returns the first constant with a matching value.
     * enumOf(0) or enumOf(13) returns null, so callers must handle that case before dereferencing
     * the result.
     */
    public static AiModelType enumOf(int value)
    {
        for (AiModelType enumObj : AiModelType.values())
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
