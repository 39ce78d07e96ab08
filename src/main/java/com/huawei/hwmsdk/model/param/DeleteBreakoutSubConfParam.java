package com.huawei.hwmsdk.model.param;

/**
 * Single field request; breakoutID is null until set.
 */
public class DeleteBreakoutSubConfParam {
    /**
     * 分组ID
     */
    public String breakoutID;

    /**
     * 设置分组ID
     *
     * @param breakoutID 分组ID
     * @return DeleteBreakoutSubConfParam
     */
    public DeleteBreakoutSubConfParam setBreakoutID(String breakoutID) {
        // Not validated; null or empty is stored unchanged.
        this.breakoutID = breakoutID;
        return this;
    }

    /**
     * 获取分组ID
     *
     * @return 分组ID
     */
    public String getBreakoutID() {
        return breakoutID;
    }

}
