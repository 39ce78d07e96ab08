package com.huawei.hwmconf.presentation.eventbus;

import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Posted when joining a conference fails or the conference ends, with the result code and a
 * description.
 */
public class JoinConfFailedState {
    private final SDKERR result;
    private final String desc;

    public JoinConfFailedState(SDKERR result, String desc) {
        this.result = result;
        this.desc = desc;
    }

    public SDKERR getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }
}
