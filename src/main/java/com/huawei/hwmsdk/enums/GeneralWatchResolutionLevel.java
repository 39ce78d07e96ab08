package com.huawei.hwmsdk.enums;

/**
 * General watch resolution level.
 */
public enum GeneralWatchResolutionLevel {
    /**
     * Indicates resolution 1080P.
     */
    WATCH_RESOLUTION_SUPER(0,"Indicates resolution 1080P.:超清- 1080P"),
    /**
     * Indicates resolution 720P.
     */
    WATCH_RESOLUTION_HIGH(1,"Indicates resolution 720P.:高清- 720P"),
    /**
     * Indicates resolution 360P.
     */
    WATCH_RESOLUTION_STANDARD(2,"Indicates resolution 360P.:标清- 360P"),
    /**
     * Indicates resolution 180P.
     */
    WATCH_RESOLUTION_SMOOTH(3,"Indicates resolution 180P.:流畅- 180P"),
    /**
     * Indicates resolution 90P.
     */
    WATCH_RESOLUTION_FUZZ(4,"Indicates resolution 90P.:模糊- 90P");
    /**
     * Codes grow as resolution falls: 0 is 1080P, 1 is 720P, 2 is 360P, 3 is 180P and 4 is 90P. A
     * larger code means a lower resolution, so "at least 720P" means a code of 1 or less.
     */
    public int value;
    public String description;
    GeneralWatchResolutionLevel(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the watch resolution level by enumeration value.
     *
     * @param value enumeration value.
     * @return Watch resolution level
     **/
     public static GeneralWatchResolutionLevel enumOf(int value){
        GeneralWatchResolutionLevel[] enums = GeneralWatchResolutionLevel.values();
        for(GeneralWatchResolutionLevel enumObject:enums){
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
