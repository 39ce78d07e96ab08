/*
 * Maps the integer encoder version codes 10, 11, 20 and 30 to constants with descriptive text;
 * enumOf resolves a raw code to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * Encoder version type.
 */
public enum EncodeVersionType {
    /**
     * Codes are not contiguous and differ from the ordinal, so lookups must go through value
     * rather than ordinal().
     */
    ENCODE_VERSION_TYPE_10(10, "Indicates xxxx.:使用1.0编码器，且不支持解码2.0的所有数据终端"),
    ENCODE_VERSION_TYPE_11(11, "Indicates xxxx.:使用1.0编码器，且支持解码2.0的所有数据终端"),
    ENCODE_VERSION_TYPE_20(20, "Indicates xxxx.:使用2.0编码器，且支持解码2.0的CloudLink硬终端"),
    ENCODE_VERSION_TYPE_30(30, "Indicates xxxx.:使用3.0编码器的数据终端");
    public int value;
    public String description;

    EncodeVersionType(int value, String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the encoder version type by enumeration value.
     *
     * @param value enumeration value.
     * @return Encoder version type
     **/
     public static EncodeVersionType enumOf(int value){
        // Linear search by value: enumOf(20) returns ENCODE_VERSION_TYPE_20, while a code between
        // entries such as 12 falls through to null.
        EncodeVersionType[] enums = EncodeVersionType.values();
        for(EncodeVersionType enumObject:enums){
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
