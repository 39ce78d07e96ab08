/*
 * Describes a frame buffer as a list of byte arrays plus two sizes. dataSize and bufferSize are
 * stored separately and never computed from the list, so the caller keeps them consistent.
 * setBuffer keeps the list reference itself, not a copy.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class MediaFrameBuffer {
    public List<byte[]> buffer;
    public int dataSize;  // buffer有效数据大小
    public int bufferSize;  // buffer缓存大小

    public MediaFrameBuffer setBuffer(List<byte[]> mbuffer) {
        this.buffer = mbuffer;
        return this;
    }

    public List<byte[]> getBuffer() {
        return this.buffer;
    }

    public MediaFrameBuffer setDataSize(int mdataSize) {
        this.dataSize = mdataSize;
        return this;
    }

    public int getDataSize() {
        return this.dataSize;
    }

    public MediaFrameBuffer setBufferSize(int mbufferSize) {
        this.bufferSize = mbufferSize;
        return this;
    }

    public int getBufferSize() {
        return this.bufferSize;
    }
}
