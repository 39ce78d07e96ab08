/*
 * Maps integer codes 0 to 4 onto five kinds of access proxy, each carrying a bilingual description
 * string. enumOf turns a raw code back into a constant, and the getters expose the code and its
 * text.
 */
package com.huawei.hwmsdk.enums;

public enum AccessAddrType {
    GLOBAL_PROXY(0,
            "Indicates global proxy.:全局代理. 用于usg接口"),

    REGION_PROXY(1,
            "Indicates regin proxy.:regin代理. 用于cms接口"),
    IM_PROXY(2,
            "Indicates im proxy.:im代理. 用于im接口"),
    HTTP_PROXY(3,
            "Indicates http proxy.:全局代理. 用于其它http接口"),
    OBS_PROXY(4,
            "Indicates obs proxy.:全局代理. 用于obs接口");

    public int value;
    public String description;

    private AccessAddrType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose value matches. An
     * unlisted code such as 7 returns null, so callers must check the result before using it.
     */
    public static AccessAddrType enumOf(int value)
    {
        for (AccessAddrType enumObj : AccessAddrType.values())
        {
            if(enumObj.value == value)
            {
                return enumObj;
            }
        }

        return null;
    }

    public int getValue()
    {
        return value;
    }

    public String getDescription()
    {
        return description;
    }
}
