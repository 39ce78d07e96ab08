/*
 * Bundles three results gathered for region control: offline region control info, region info and
 * nonce info. The object holds only references to these nested objects. Each setter assigns the
 * given reference as it is and returns this, so a later change made to a nested object is seen
 * through the matching getter.
 */
package com.huawei.hwmsdk.model.result;

public class RegionControlInfoResult {

    /**
     * 离线多域信息
     */
    public OfflineRegionControlInfo offlineRegionControlInfo;

    /**
     * 区域信息
     */
    public RegionInfo regionInfo;

    /**
     * nonce信息
     */
    public QueryNonceInfoResult nonceInfoResult;

    public RegionControlInfoResult setOfflineRegionControlInfo(OfflineRegionControlInfo offlineRegionControlInfo) {
        this.offlineRegionControlInfo = offlineRegionControlInfo;

        return this;
    }

    public OfflineRegionControlInfo getOfflineRegionControlInfo() {
        return this.offlineRegionControlInfo;
    }

    public RegionControlInfoResult setRegionInfo(RegionInfo regionInfo) {
        this.regionInfo = regionInfo;

        return this;
    }

    public RegionInfo getRegionInfo() {
        return this.regionInfo;
    }

    public RegionControlInfoResult setNonceInfoResult(QueryNonceInfoResult nonceInfoResult) {
        this.nonceInfoResult = nonceInfoResult;

        return this;
    }

    public QueryNonceInfoResult getNonceInfoResult() {
        return this.nonceInfoResult;
    }
}
