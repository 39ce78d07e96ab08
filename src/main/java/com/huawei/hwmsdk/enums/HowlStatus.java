/*
 * Maps integer howl detection codes 0 to 2 to constants for no howling, howling found during a
 * call and howling found from signal tones; enumOf turns a code into its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * Howl detection status.
 */
public enum HowlStatus {
    NO_HOWLS(0, "Indicates xxxx.:无啸叫"),
    IN_CALL_DETECT_HOWLS(1, "Indicates xxxx.:通话过程中检测出啸叫"),
    SIGNALS_DETECT_HOWLS(2, "Indicates xxxx.:信号音检测出啸叫");
    public int value;
    public String description;
    HowlStatus(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the howl status by enumeration value.
     *
     * @param value enumeration value.
     * @return Howl status
     **/
     public static HowlStatus enumOf(int value){
        // Searches in declaration order: enumOf(0) returns NO_HOWLS, and an unknown code such as 5
        // returns null.
        HowlStatus[] enums = HowlStatus.values();
        for(HowlStatus enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
