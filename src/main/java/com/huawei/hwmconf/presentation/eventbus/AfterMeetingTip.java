/*
 * Event object carrying an SDK error result and a join-conference type string. Both are set in the
 * constructor and can be replaced later through setters.
 */
package com.huawei.hwmconf.presentation.eventbus;

import com.huawei.hwmsdk.enums.SDKERR;

public class AfterMeetingTip {
    public SDKERR result;
    public String joinConfType;
    public AfterMeetingTip(SDKERR result, String joinConfType) {
        this.result = result;
        this.joinConfType = joinConfType;
    }

    public SDKERR getResult() {
        return result;
    }

    public void setResult(SDKERR result) {
        this.result = result;
    }

    public String getJoinConfType() {
        return joinConfType;
    }

    public void setJoinConfType(String joinConfType) {
        this.joinConfType = joinConfType;
    }
}
