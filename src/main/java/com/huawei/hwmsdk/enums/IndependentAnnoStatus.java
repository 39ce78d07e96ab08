package com.huawei.hwmsdk.enums;

/**
 * Independent annotation status.
 */
public enum IndependentAnnoStatus {
    ANNO_STATUS_START(0," TODO "),
    ANNO_STATUS_STOP(1," TODO "),
    ANNO_STATUS_RECV(2," TODO "),
    ANNO_STATUS_FINISH(3," TODO ");
    /**
     * Code matched by enumOf. Codes 0 to 3 follow the declaration order START, STOP, RECV, FINISH.
     */
    public int value;
    public String description;
    IndependentAnnoStatus(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the annotation status by enumeration value.
     *
     * @param value enumeration value.
     * @return annotation status, or null if none matches
     **/
     public static IndependentAnnoStatus enumOf(int value){
        IndependentAnnoStatus[] enums = IndependentAnnoStatus.values();
        for(IndependentAnnoStatus enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Codes outside 0 to 3 return null.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
