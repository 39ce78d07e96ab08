package com.huawei.hwmsdk.enums;

/**
 * Enumeration of encryption mode.
 */
public enum  EncryptMode {
    /**
     * Indicates auto encrypt mode.
     */
    ENCRYPT_MODE_AUTO(0, "Indicates auto encrypt mode:自适应加密"),
    /**
     * Indicates must encrypt mode.
     */
    ENCRYPT_MODE_MUST(1, "Indicates must encrypt mode:强制加密"),

    /**
     * Indicates none encrypt.
     */
    ENCRYPT_MODE_NONE(2, "Indicates none encrypt:不加密");
    /**
     * Code matched by enumOf. AUTO is 0, so a zero or default int resolves to auto mode, not to no
     * encryption, which is 2.
     */
    public int value;
    public String description;
    EncryptMode(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the enumeration value of the specified value by traversing the enumerated values.
     *
     * @param value enumeration value
     * @return Encryption mode enumeration
     **/
     public static EncryptMode enumOf(int value){
        EncryptMode[] enums = EncryptMode.values();
        for(EncryptMode enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Codes other than 0, 1 and 2 return null.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
