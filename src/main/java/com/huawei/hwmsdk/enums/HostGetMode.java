package com.huawei.hwmsdk.enums;

/**
 * Source from which the host is obtained.
 */
public enum HostGetMode {
    GET_HOST_BY_ATTENDEE_LIST(0," TODO "),
    GET_HOST_BY_CONF_INFO(1," TODO ");
    /**
     * Code matched by enumOf. 0 takes the host from the attendee list; 1 takes it from the
     * conference info.
     */
    public int value;
    public String description;
    HostGetMode(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the host get mode by enumeration value.
     *
     * @param value enumeration value.
     * @return host get mode, or null if none matches
     **/
     public static HostGetMode enumOf(int value){
        HostGetMode[] enums = HostGetMode.values();
        for(HostGetMode enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Any other code returns null.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
