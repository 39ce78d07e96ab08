package com.huawei.hwmsdk.enums;

/**
 * Document server type.
 */
public enum DocServerType {
    /**
     * Only one server type exists, so enumOf returns it for code 0 and null for every other code.
     */
    DOC_SHIMO_SERVER(0, "xxxx.:石墨文档服务");
    public int value;
    public String description;
    DocServerType(int value,String description){
        this.value = value;
        this.description = description;
    }
    
    /**
     * Get the document server type by enumeration value.
     *
     * @param value enumeration value.
     * @return Document server type
     **/
     public static DocServerType enumOf(int value){
        DocServerType[] enums = DocServerType.values();
        for(DocServerType enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Callers must check for null before using the result.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
