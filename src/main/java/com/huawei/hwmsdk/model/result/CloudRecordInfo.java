/*
 * Reports cloud recording status as two independent values: the current state enum and a flag for
 * whether recording has happened. The two are stored separately, and nothing here keeps them
 * consistent with each other.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.CloudRecordState;

public class CloudRecordInfo {
    /*
     * 录制状态
     */
    public CloudRecordState cloudRecordState;
    /*
     * 是否已发生录制
     */
    public boolean isRecordOccured;

    /**
     * 设置录制状态
     * @param cloudRecordState
     */
    public CloudRecordInfo setCloudRecordState(CloudRecordState cloudRecordState) {
        this.cloudRecordState = cloudRecordState;
        return this;
    }

    /**
     * 获取录制状态
     */
    public CloudRecordState getCloudRecordState() {
        return this.cloudRecordState;
    }
    /**
     * 设置是否已发生录制
     * @param recordOccured
     */
    public CloudRecordInfo setIsRecordOccured(boolean recordOccured) {
        // Assigned without "this." because the parameter is named recordOccured; giving the
        // parameter the field's name would turn this into a self-assignment.
        isRecordOccured = recordOccured;
        return this;
    }

    /**
     * 获取是否已发生录制
     */
    public boolean getIsRecordOccured() {
        return this.isRecordOccured;
    }
}
