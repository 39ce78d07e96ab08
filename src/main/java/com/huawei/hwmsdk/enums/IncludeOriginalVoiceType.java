package com.huawei.hwmsdk.enums;

/**
 *include original voice type.
 */
public enum IncludeOriginalVoiceType {
    /**
     * Indicates invalid value.
     */
    INCLUDE_ORIGINAL_VOICE_INVALID(0, "Indicates invalid value:默认无效值。当设置为该值时，是否包含背景原声属性不会被修改"),
    /**
     *  Indicates include original voice.
     */
    INCLUDE_ORIGINAL_VOICE_YES(1, "Indicates include original voice:包含背景原声"),
    /**
     *   Indicates not include original voice.
     */
    INCLUDE_ORIGINAL_VOICE_NO(2, "Indicates not include original voice:传译员工作时不包含背景原声,不工作时包含");
    /**
     * Code matched by enumOf. 0 is the invalid default and leaves the include-original-voice
     * setting unmodified, so only 1 and 2 change it.
     */
    public int value;
    public String description;
    IncludeOriginalVoiceType(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the include original voice type by enumeration value.
     *
     * @param value enumeration value.
     * @return IncludeOriginalVoiceType
     **/
     public static IncludeOriginalVoiceType enumOf(int value){
        IncludeOriginalVoiceType[] enums = IncludeOriginalVoiceType.values();
        for(IncludeOriginalVoiceType enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Codes outside 0 to 2 return null, which is not the same as the invalid constant at 0.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
