/*
 * Reports progress for the download identified by handle as the current size against the total
 * size. Both sizes are long, so values beyond the int range fit.
 */
package com.huawei.hwmsdk.model.result;

public class DownloadProgressInfo {
    /**
     * 下载handle
     */
    public int handle;
    /**
     * 总文件大小
     */
    public long totalFileSize;

    /**
     * 当前文件大小
     */
    public long curFileSize;

    public int getHandle() {
        return handle;
    }

    public DownloadProgressInfo setHandle(int handle) {
        this.handle = handle;
        return this;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public DownloadProgressInfo setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
        return this;
    }

    public long getCurFileSize() {
        return curFileSize;
    }

    /**
     * The fraction done is curFileSize divided by totalFileSize; for example, 250 of 1000 gives 25
     * percent. Divide only when the total is non-zero.
     */
    public DownloadProgressInfo setCurFileSize(long curFileSize) {
        this.curFileSize = curFileSize;
        return this;
    }
}
