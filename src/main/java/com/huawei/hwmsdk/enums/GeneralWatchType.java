package com.huawei.hwmsdk.enums;

/**
 * General watch type.
 */
public enum GeneralWatchType {
    /**
     * Indicates automatically select the max speaker.
     */
    AUTO_MAX_SPEAKER(0,"Indicates automatically select the max speaker.:自动选看最大发言人"),
    /**
     * Indicates specified select someone.
     */
    SPECIFIED_SELECTION(1,"Indicates specified select someone.:指定选看某人"),
    /**
     * Indicates normal watch.
     */
    NORMAL(2,"Indicates normal watch.:普通选看，区分于最大发言人和手动选看特殊的人"),
    /**
     * Indicates avc选看画面.
     */
    AVC_PICTURE(3,"Indicates avc画面选看:avc选看，服务器合成画面"),

    /**
     * Indicates broadcast mode.
     */
    BROADCAST(4,"Indicates broadcast mode:广播多画面");

    /**
     * Code matched by enumOf. NORMAL (2) is distinct from both the max-speaker watch (0) and a
     * specified selection (1). AVC_PICTURE (3) is a picture composed by the server, and BROADCAST
     * is 4.
     */
    public int value;
    public String description;
    GeneralWatchType(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the watch type by enumeration value.
     *
     * @param value enumeration value.
     * @return Watch type
     **/
     public static GeneralWatchType enumOf(int value){
        GeneralWatchType[] enums = GeneralWatchType.values();
        for(GeneralWatchType enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Codes outside 0 to 4 return null.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
