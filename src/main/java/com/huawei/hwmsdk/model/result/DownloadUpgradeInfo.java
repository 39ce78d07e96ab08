/*
 * Collects the settings for downloading an upgrade package: a timeout, the version path to fetch,
 * the local file path, whether to resume, and the local file size. Setters return this for
 * chaining and store values unchecked.
 */
package com.huawei.hwmsdk.model.result;

public class DownloadUpgradeInfo {
    /**
     * 超时时间
     */
    public int downloadTimeout;

    /**
     * 版本路径
     */
    public String versionPath;

    /**
     * 文件路径
     */
    public String filePath;

    /**
     * 是否续传，是为true，否为false
     */
    public boolean keepDownload;

    /**
     * 本地文件大小
     */
    public int localFileSize;

    public int getDownloadTimeout() {
        return downloadTimeout;
    }

    public DownloadUpgradeInfo setDownloadTimeout(int downloadTimeout) {
        this.downloadTimeout = downloadTimeout;
        return this;
    }

    public String getVersionPath() {
        return versionPath;
    }

    public DownloadUpgradeInfo setVersionPath(String versionPath) {
        this.versionPath = versionPath;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public DownloadUpgradeInfo setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public boolean getKeepDownload() {
        return keepDownload;
    }

    public DownloadUpgradeInfo setKeepDownload(boolean keepDownload) {
        this.keepDownload = keepDownload;
        return this;
    }

    public int getLocalFileSize() {
        return localFileSize;
    }

    /**
     * localFileSize is an int, while the download progress sizes are long, so a local size above
     * Integer.MAX_VALUE cannot be represented here.
     */
    public DownloadUpgradeInfo setLocalFileSize(int localFileSize) {
        this.localFileSize = localFileSize;
        return this;
    }
}
