package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * 由底层媒体消息返回surface相关信息结构体
 */
public class SurfaceInfo {

    /**
     * Surface相关信息
     */
    public List<byte[]> hdcData;

    /**
     * 数据大小
     */
    public int dataSize;

    /**
     * @param hdcData the hdcData to set
     */
    public SurfaceInfo setHdcData(List<byte[]> hdcData) {
        // The list is stored as passed, and the getter returns that same object.
        this.hdcData = hdcData;
        return this;
    }

    /**
     * @return the hdcData
     */
    public List<byte[]> getHdcData() {
        return hdcData;
    }

    /**
     * @param dataSize the dataSize to set
     */
    public SurfaceInfo setDataSize(int dataSize) {
        // dataSize is set on its own; nothing here keeps it in step with hdcData.
        this.dataSize = dataSize;
        return this;
    }

    /**
     * @return the dataSize
     */
    public int getDataSize() {
        return dataSize;
    }
}
