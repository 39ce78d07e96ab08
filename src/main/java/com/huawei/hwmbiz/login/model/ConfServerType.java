/*
 * Pairs each server kind with an integer code and a label, and valueOf(int) maps a raw code back
 * to a constant.
 */
package com.huawei.hwmbiz.login.model;

@Deprecated
public enum ConfServerType {
    CONF_SERVER_MCU(0, "MCU"),
    CONF_SERVER_RTC(1, "RTC"),
    CONF_SERVER_UNKNOWN(255, "UNKNOWN");

    public int type;
    public String description;

    ConfServerType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Does a linear scan over values(). An unmatched code such as 7 yields CONF_SERVER_UNKNOWN,
     * whose own code is 255.
     */
    public static ConfServerType valueOf(int type) {
        ConfServerType serverType = CONF_SERVER_UNKNOWN;
        for(ConfServerType tempType:ConfServerType.values()) {
            if (tempType.getType() == type){
                serverType = tempType;
                break ;
            }
        }
        return serverType;
    }

}
