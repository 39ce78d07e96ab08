/*
 * Describes local recording for the client: a recording state, a recording mode and whether local
 * recording is supported. Each value has a getter and a setter that returns this for chaining. The
 * three values are set independently, and nothing here ties the state or mode to the support flag.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.LocalRecordState;

/**
 * 本地录制信息
 *
 */
public class LocalRecordInfo {
    public LocalRecordState localRecordState;       // 本地录制状态
    public ClientRecordMode clientRecMode;
    /**
     * Defaults to false until set, so an object filled without this call reports no support.
     */
    public boolean isSupportClientRecord;    // 是否支持本地录制

    public LocalRecordState getLocalRecordState() {
        return localRecordState;
    }

    /**
     * 设置本地录制状态
     *
     * @param localRecordState 主持⼈本地录制状态
     */

    public LocalRecordInfo setLocalRecordState(LocalRecordState localRecordState) {
        this.localRecordState = localRecordState;
        return this;
    }

    public ClientRecordMode getClientRecMode() {
        return clientRecMode;
    }

    /**
     * 录制模式
     * 设置客户端录制模式
     *
     */
    public LocalRecordInfo setClientRecMode(ClientRecordMode clientRecMode) {
        this.clientRecMode = clientRecMode;
        return this;
    }

    public boolean getIsSupportClientRecord() {
        return isSupportClientRecord;
    }

    /**
     * 录制设置
     * @param isSupportClientRecord 是否支持本地录制
     */
    public LocalRecordInfo setIsSupportClientRecord(boolean isSupportClientRecord) {
        this.isSupportClientRecord = isSupportClientRecord;
        return this;
    }
}
