/*
 * Event pairing a url with a success flag; both are fixed in the constructor and read through
 * getters.
 */
package com.huawei.hwmconf.presentation.eventbus;

public class FileDownLoadState {
    public String url;
    public boolean success;

    public FileDownLoadState(String url, boolean success) {
        this.url = url;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }
}
