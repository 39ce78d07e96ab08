package com.huawei.hwmsdk.enums;

/**
 * Enumeration of enterprise scale.
 */
public enum EnterpriseScale {
    /**
     * Indicates enterprise scale unknown.
     */
    SCALE_UNKNOWN(0, ":未知"),
    /**
     * Indicates enterprise scale mini.
     */
    MINI(1, ":1-50人"),
    /**
     * Indicates enterprise scale small.
     */
    SMALL(2, ":51-100人"),
    /**
     * Indicates enterprise scale medium.
     */
    MEDIUM(3, ":101-250人"),
    /**
     * Indicates enterprise scale large.
     */
    LARGE(4, ":251-500人"),
    /**
     * Indicates enterprise scale extra large.
     */
    EXTRA_LARGE(5, ":500人以上");
    /**
     * Codes rise with enterprise size from MINI (1) to EXTRA_LARGE (5), with 0 as unknown. A
     * numeric size comparison must exclude 0 first.
     */
    public int value;
    public String description;
    EnterpriseScale(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the enumeration value of the specified value by traversing the enumerated values.
     *
     * @param value enumeration value
     * @return Enterprise scale enumeration
     **/
     public static EnterpriseScale enumOf(int value){
        EnterpriseScale[] enums = EnterpriseScale.values();
        for(EnterpriseScale enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Codes outside 0 to 5 return null.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
