/*
 * Three avatar download modes, each with an int code from 0 to 2 and a Chinese label; no lookup
 * from code to constant is defined here.
 */
package com.huawei.hwmconf.presentation.model;

/**
 * 头像下载类型
 *
 */
public enum HeadPortraitDownloadType {
    /**
     * 不下载头像
     */
    NOT_DOWNLOAD(0, "不下载头像"),
    /**
     * 无本地缓存时下载头像
     */
    DOWNLOAD_WHEN_NO_CACHE(1, "无本地缓存时下载头像"),
    /**
     * 强制下载头像
     */
    FORCE_DOWNLOAD(2, "强制下载头像");

    public int type;
    public String description;

    HeadPortraitDownloadType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
