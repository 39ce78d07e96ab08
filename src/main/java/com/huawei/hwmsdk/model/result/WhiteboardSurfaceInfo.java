/*
 * Holds the width, height, data size and a list of byte arrays for a whiteboard surface, with
 * chaining setters and plain getters.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * whiteboard surface info model
 */

public class WhiteboardSurfaceInfo {

    public int width;
    public int height;
    /**
     * Set on its own, so it is derived neither from the list size nor from the byte count in
     * hdcData, and callers must keep them consistent.
     */
    public int dataSize;
    public List<byte[]> hdcData;

    public WhiteboardSurfaceInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public WhiteboardSurfaceInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Stores the list reference, not a copy, so the list and the byte arrays inside stay shared
     * with the caller.
     */
    public WhiteboardSurfaceInfo setHdcData(List<byte[]> hdcData) {
        this.hdcData = hdcData;
        return this;
    }

    public List<byte[]> getHdcData() {
        return hdcData;
    }

    public WhiteboardSurfaceInfo setDataSize(int dataSize) {
        this.dataSize = dataSize;
        return this;
    }

    public int getDataSize() {
        return dataSize;
    }
}
