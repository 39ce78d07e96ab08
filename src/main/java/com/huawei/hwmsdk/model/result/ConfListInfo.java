/*
 * Pairs a conference list with an int size field, and the setters store each as given and return
 * this.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class ConfListInfo {
    /**
     * Not updated from confListItem, so it can differ from that list's size().
     */
    public int confListSize;

    public List<ConfListItem> confListItem;

    public ConfListInfo setConfListSize(int confListSize) {
        this.confListSize = confListSize;
        return this;
    }

    public int getConfListSize() {
        return confListSize;
    }

    public ConfListInfo setConfListItem(List<ConfListItem> confListItem) {
        this.confListItem = confListItem;
        return this;
    }

    public List<ConfListItem> getConfListItem() {
        return confListItem;
    }
}
