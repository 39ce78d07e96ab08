package com.huawei.hwmsdk.model.result;

/**
 * VMR共享信息
 */
public class ShareVmrInfo {

    /**
     * 是否使能VMR共享
     */
    public boolean isEnableShareVmr;

    /**
     * 是否使能VMR共享
     *
     * @param isEnableShareVmr 是否使能VMR共享
     * @return ShareVmrInfo VMR共享信息
     */
    public ShareVmrInfo setIsEnableShareVmr(boolean isEnableShareVmr) {
        // The flag defaults to false, so VMR sharing reads as disabled until this setter is
        // called.
        this.isEnableShareVmr = isEnableShareVmr;
        return this;
    }

    /**
     * 是否使能VMR共享
     *
     * @return boolean 是否使能VMR共享
     */
    public boolean getIsEnableShareVmr() {
        return isEnableShareVmr;
    }
}
