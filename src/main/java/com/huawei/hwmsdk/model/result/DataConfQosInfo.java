/*
 * Pairs one DataConfStreamInfo reference with a hasData flag. The reference is held as given and
 * starts null, while hasData starts false. Nothing here ties the flag to whether the stream is
 * set.
 */
package com.huawei.hwmsdk.model.result;

/**
 * @ filename: DataConfQosInfo
 * @ description: 数据会议Qos信息类
 */
public class DataConfQosInfo {

    public DataConfStreamInfo dataConfStreamInfo;
    public boolean hasData;

    public DataConfQosInfo setDataConfStreamInfo(DataConfStreamInfo dataConfStreamInfo) {
        this.dataConfStreamInfo = dataConfStreamInfo;
        return this;
    }

    public DataConfStreamInfo getDataConfStreamInfo() {
        return dataConfStreamInfo;
    }

    public DataConfQosInfo setHasData(boolean hasData) {
        this.hasData = hasData;
        return this;
    }

    public boolean getHasData() {
        return hasData;
    }
}
