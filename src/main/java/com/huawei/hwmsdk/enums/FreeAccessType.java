package com.huawei.hwmsdk.enums;

/**
 * 自由访问群组讨论类型.
 */
public enum FreeAccessType {
    /**
     * Indicates forbidden.
     */
    FREE_ACCESS_FORBIDDEN(0, "Indicates forbidden:不能自由选择讨论组"),
    /**
     * Indicates allow.
     */
    FREE_ACCESS_ALLOWED(1, "Indicates allow:允许自由选择分组讨论");
    /**
     * Code matched by enumOf. 0 forbids free choice of a discussion group; 1 allows it.
     */
    public int value;
    public String description;
    FreeAccessType(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the free access type by enumeration value.
     *
     * @param value enumeration value.
     * @return FreeAccessType
     **/
     public static FreeAccessType enumOf(int value){
        FreeAccessType[] enums = FreeAccessType.values();
        for(FreeAccessType enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Any other code returns null, which callers must not read as either forbidden or allowed.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
