/*
 * Groups notifications as a count plus a list of AppNotifyInfo, with chained setters.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class AppNotifyList {
    /**
     * Set separately from the list: setAppNotifyInfos does not update it, so the caller keeps it
     * matched to the list size.
     */
    public int notifySize;
    public List<AppNotifyInfo> appNotifyInfos;

    public AppNotifyList setNotifySize(int size) {
        this.notifySize = size;
        return this;
    }

    public int getNotifySize() {
        return this.notifySize;
    }

    public AppNotifyList setAppNotifyInfos(List<AppNotifyInfo> appNotifyInfoList) {
        this.appNotifyInfos = appNotifyInfoList;
        return this;
    }

    public List<AppNotifyInfo> getAppNotifyInfos() {
        return appNotifyInfos;
    }
}
