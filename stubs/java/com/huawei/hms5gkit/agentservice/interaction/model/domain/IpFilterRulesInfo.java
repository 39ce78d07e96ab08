// Stand-in for the maker's 5G kit IpFilterRulesInfo: one IP filter rule with the DSCP to mark its packets with.
package com.huawei.hms5gkit.agentservice.interaction.model.domain;

public class IpFilterRulesInfo {
    private int opDscp;
    private int dscpValue;

    public int getOpDscp() {
        return opDscp;
    }

    public void setOpDscp(int opDscp) {
        this.opDscp = opDscp;
    }

    public int getDscpValue() {
        return dscpValue;
    }

    public void setDscpValue(int dscpValue) {
        this.dscpValue = dscpValue;
    }
}
