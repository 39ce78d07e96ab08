package com.huawei.hwmconf.presentation.model;

/**
 * The attendee to lock the large video on: mode 1 locks on userId, mode 0 cancels the lock.
 */
public class WatchInfoModel {
    private int userId;
    private int mode;

    public WatchInfoModel() {
    }

    public WatchInfoModel(int userId, int mode) {
        this.userId = userId;
        this.mode = mode;
    }

    public int getUserId() {
        return userId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
