package com.huawei.hwmsdk.enums;

/**
 * Annotation hit test mode.
 */
public enum HitTestMode {
    /**
     * Indicates all annotation in the region.
     */
    HIT_TEST_ALL(0,"Indicates all annotation in the region:区域内的全部标注"),
    /**
     * Indicates all annotation except someone.
     */
    HIT_TEST_OTHERS(1,"Indicates all annotation except someone:除某人外的全部标注"),
    /**
     * Indicates someone's annotation.
     */
    HIT_TEST_SOMEONE(2,"Indicates someone's annotation:某人的标注"),
    /**
     * Declared last with code 3. enumOf(3) returns this constant rather than null, so callers must
     * not treat 3 as an unmatched code.
     */
    HIT_TSET_MODE_BUTT(3,"TODO");
    public int value;
    public String description;
    HitTestMode(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the hit test mode by enumeration value.
     *
     * @param value enumeration value.
     * @return hit test mode, or null if none matches
     **/
     public static HitTestMode enumOf(int value){
        HitTestMode[] enums = HitTestMode.values();
        for(HitTestMode enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Only codes outside 0 to 3 reach here and return null.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
