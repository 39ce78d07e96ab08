/*
 * Holds one temporary access URL string, set through a chained setter.
 */
package com.huawei.hwmsdk.model.result;

public class ApplyDocOperRightResult {

    public String tempAccessUrl;

    public ApplyDocOperRightResult setTempAccessUrl(String accessUrl) {
        this.tempAccessUrl = accessUrl;
        return this;
    }

    public String getTempAccessUrl() {
        return tempAccessUrl;
    }
}
