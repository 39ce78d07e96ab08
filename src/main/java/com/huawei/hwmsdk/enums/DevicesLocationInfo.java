package com.huawei.hwmsdk.enums;

/**
 * Location of a device.
 */
public enum DevicesLocationInfo {
    HWM_DEVICE_LOCATION_INFO_UNKNOWN(0," TODO "),
    HWM_DEVICE_LOCATION_INFO_REAR(1," TODO "),
    HWM_DEVICE_LOCATION_INFO_FRONT(2," TODO "),
    HWM_DEVICE_LOCATION_INFO_LEFT(3," TODO "),
    HWM_DEVICE_LOCATION_INFO_RIGHT(4," TODO "),
    HWM_DEVICE_LOCATION_INFO_TOP(5," TODO "),
    HWM_DEVICE_LOCATION_INFO_BOTTOM(6," TODO ");
    /**
     * Code matched by enumOf. UNKNOWN is 0, so a zero code maps to a real constant rather than to
     * null.
     */
    public int value;
    public String description;
    DevicesLocationInfo(int value,String description){
        this.value = value;
        this.description = description;
    }

    /**
     * Get the device location by enumeration value.
     *
     * @param value enumeration value.
     * @return device location, or null if none matches
     **/
     public static DevicesLocationInfo enumOf(int value){
        DevicesLocationInfo[] enums = DevicesLocationInfo.values();
        for(DevicesLocationInfo enumObject:enums){
            if(enumObject.getValue() == value){
                return enumObject;
            }
        }
        // Reached only for codes outside 0 to 6. Callers get null and must handle it themselves.
        return null;
    }
    public  int getValue(){
        return this.value;
    }
    public String getDescription(){
        return this.description;
    }
}
