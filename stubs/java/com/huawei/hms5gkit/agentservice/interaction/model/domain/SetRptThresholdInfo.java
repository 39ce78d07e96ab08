// Stand-in for the maker's 5G kit SetRptThresholdInfo: the buffer thresholds at which the modem reports.
package com.huawei.hms5gkit.agentservice.interaction.model.domain;

public class SetRptThresholdInfo {
    private int priorityType;
    private int rptMaxThres;
    private int rptMinThres;

    public int getPriorityType() {
        return priorityType;
    }

    public void setPriorityType(int priorityType) {
        this.priorityType = priorityType;
    }

    public int getRptMaxThres() {
        return rptMaxThres;
    }

    public void setRptMaxThres(int rptMaxThres) {
        this.rptMaxThres = rptMaxThres;
    }

    public int getRptMinThres() {
        return rptMinThres;
    }

    public void setRptMinThres(int rptMinThres) {
        this.rptMinThres = rptMinThres;
    }
}
