package com.huawei.cloudlink.http.wrapper.callback;

/**
 * Told how far a transfer has come: progress in percent (0 to 100), bytes done and bytes in all
 * (-1 when the size is unknown).
 */
public interface ProgressCallback {
    void onProgress(int progress, long currentSize, long totalSize);
}
