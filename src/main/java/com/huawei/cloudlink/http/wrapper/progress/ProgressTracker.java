package com.huawei.cloudlink.http.wrapper.progress;

import com.huawei.cloudlink.http.wrapper.callback.ProgressCallback;

/**
 * Counts the bytes of a transfer and tells the callback each time the whole percent changes.
 * offset is what an earlier, resumed part already moved.
 */
public class ProgressTracker {
    public final ProgressCallback callback;

    public final long offset;

    public final long totalSize;

    public long currentSize;

    public int lastProgress = -1;

    public ProgressTracker(ProgressCallback callback, long offset, long contentLength) {
        this.callback = callback;
        this.offset = offset;
        this.totalSize = contentLength < 0 ? -1 : contentLength + offset;
        this.currentSize = offset;
    }

    public void add(long bytes) {
        currentSize += bytes;
        int progress = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
        if (progress != lastProgress) {
            lastProgress = progress;
            callback.onProgress(progress, currentSize, totalSize);
        }
    }
}
