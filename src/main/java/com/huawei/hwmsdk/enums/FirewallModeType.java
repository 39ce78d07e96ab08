/*
 * Maps integer firewall mode codes 0 to 3 to constants, each carrying a description of the allowed
 * traffic or connection path; enumOf resolves a code to its constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * Firewall mode type.
 */
public enum FirewallModeType {
    FIREWALL_MODE_TYPE_STG(0, "Indicates xxxx.:只开放TCP 443"),
    FIREWALL_MODE_TYPE_SVN(1, "Indicates xxxx.:只开放 TCP/UDP443"),
    FIREWALL_MODE_TYPE_SBC(2, "Indicates xxxx.:SBC代理"),
    FIREWALL_MODE_TYPE_NULL(3, "Indicates xxxx.:直连SC");
    public int value;
    public String description;
    FirewallModeType(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the firewall mode type by enumeration value.
     *
     * @param value enumeration value.
     * @return Firewall mode type
     **/
     public static FirewallModeType enumOf(int value){
        // Returns the first constant whose value matches, e.g. enumOf(3) gives
        // FIREWALL_MODE_TYPE_NULL; a negative or larger code returns null rather than throwing.
        FirewallModeType[] enums = FirewallModeType.values();
        for(FirewallModeType enumObject:enums){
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
