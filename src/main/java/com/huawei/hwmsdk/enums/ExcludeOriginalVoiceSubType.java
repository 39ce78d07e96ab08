package com.huawei.hwmsdk.enums;

/**
 *exclude original voice sub type.
 */
public enum ExcludeOriginalVoiceSubType {
    /**
     * exclude original by working state.
     */
    EXCLUDE_ORIGINAL_BY_WORKING_STATE(0, "exclude original by working state:传译员工作时不包含背景原声,不工作时包含"),
    /**
     *  exclude original always language channel.
     */
    EXCLUDE_ORIGINAL_ALWAYS_LAN_CHANNEL(1, "exclude original always language channel:始终听语言频道");
    /**
     * Code matched by enumOf. 0 ties the original voice to the interpreter's working state; 1
     * always uses the language channel.
     */
    public int value;
    public String description;
    ExcludeOriginalVoiceSubType(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the exclude original voice sub type by enumeration value.
     *
     * @param value enumeration value.
     * @return ExcludeOriginalVoiceSubType
     **/
     public static ExcludeOriginalVoiceSubType enumOf(int value){
        ExcludeOriginalVoiceSubType[] enums = ExcludeOriginalVoiceSubType.values();
        for(ExcludeOriginalVoiceSubType enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Any code other than 0 or 1 returns null, so callers must check the result.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
