/*
 * Bundles a list of HistoryConfInfo records with a count, using setters that return this so they
 * chain.
 */
package com.huawei.hwmsdk.model.result;

import java.util.List;

public class HistoryConfListInfo {

    public List<HistoryConfInfo> confInfo;
    public int numOfConf;

    public HistoryConfListInfo setConfInfo(List<HistoryConfInfo> confInfo) {
        this.confInfo = confInfo;
        return this;
    }

    public List<HistoryConfInfo> getConfInfo() {
        return confInfo;
    }

    /**
     * Stored exactly as given and not derived from confInfo, which is kept by reference, not
     * copied.
     */
    public HistoryConfListInfo setNumOfConf(int numOfConf) {
        this.numOfConf = numOfConf;
        return this;
    }

    public int getNumOfConf() {
        return numOfConf;
    }
}
