/*
 * Holds an upload switch, an upload count and a time interval. Setters assign without checks and
 * return this for chaining, and getters read the public fields back.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 物料自定义数据
 *
 * utils custom param
 *
 */
public class UtilsCustomParam {
    public UtilsCustomParam() {
    }

    public UtilsCustomParam setUploadSwitch(boolean uploadSwitch) {
        this.uploadSwitch = uploadSwitch;
        return this;
    }

    public boolean getUploadSwitch() {
        return this.uploadSwitch;
    }

    /**
     * No range check is made, so a zero or negative count is stored as given; when unset, the
     * count and interval read 0 and the switch reads false.
     */
    public UtilsCustomParam setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
        return this;
    }

    public int getUploadCount() {
        return this.uploadCount;
    }

    public UtilsCustomParam setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
        return this;
    }

    public int getTimeInterval() {
        return this.timeInterval;
    }

    /**
     * 上传开关
     */
    public boolean uploadSwitch;

    /**
     * 上传报文数量
     */
    public int uploadCount;

    /**
     * 上传报文时间间隔
     */
    public int timeInterval;
}
