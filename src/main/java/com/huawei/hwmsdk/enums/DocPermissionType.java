package com.huawei.hwmsdk.enums;

/**
 * The enumeration of document editing permission.
 */
public enum  DocPermissionType {
    /**
     * Indicates reader.
     */
    DOC_PERMISSION_READER(0, "Indicates reader.:reader"),
    /**
     * Indicates editor.
     */
    DOC_PERMISSION_EDITOR(1, "Indicates editor.:editor"),
    /**
     * Indicates commentator.
     */
    DOC_PERMISSION_COMMENTATOR(2, "Indicates editor.:commentator");
    /**
     * Code matched by enumOf. It equals the ordinal here, but lookups rely only on this field, so
     * keep codes unchanged if constants are reordered.
     */
    public int value;
    public String description;
    DocPermissionType(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the document permission by enumeration value.
     *
     * @param value enumeration value.
     * @return Document permission
     **/
     public static DocPermissionType enumOf(int value){
        DocPermissionType[] enums = DocPermissionType.values();
        for(DocPermissionType enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Only codes 0, 1 and 2 match; anything else returns null.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
