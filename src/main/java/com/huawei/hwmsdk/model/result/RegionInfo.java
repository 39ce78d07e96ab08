/*
 * Holds a region's uuid and IP as strings, set through chaining setters and returned unchanged by
 * getters, with no format check on either value.
 */
package com.huawei.hwmsdk.model.result;

public class RegionInfo {

    /**
     * 区域uuid
     */
    public String uuid;

    /**
     * 区域Ip
     */
    public String regionIP;

    public RegionInfo setUuid(String uuid) {
        this.uuid = uuid;

        return this;
    }

    public String getUuid() {
        return this.uuid;
    }

    public RegionInfo setRegionIP(String regionIP) {
        this.regionIP = regionIP;

        return this;
    }

    public String getRegionIP() {
        return this.regionIP;
    }
}
