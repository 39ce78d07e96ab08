// Stand-in for the maker's 5G kit SetPriFilterRulesInfo: the priority filter rules set on the modem.
package com.huawei.hms5gkit.agentservice.interaction.model.domain;

public class SetPriFilterRulesInfo {
    private IpFilterRulesInfo[] ipFilterRulesInfo;
    private int validRulesNum;

    public IpFilterRulesInfo[] getIpFilterRulesInfo() {
        return ipFilterRulesInfo;
    }

    public void setIpFilterRulesInfo(IpFilterRulesInfo[] ipFilterRulesInfo) {
        this.ipFilterRulesInfo = ipFilterRulesInfo;
    }

    public int getValidRulesNum() {
        return validRulesNum;
    }

    public void setValidRulesNum(int validRulesNum) {
        this.validRulesNum = validRulesNum;
    }
}
