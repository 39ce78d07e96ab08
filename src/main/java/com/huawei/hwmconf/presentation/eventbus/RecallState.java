/*
 * Event carrying an isCallEnable flag and an int recall type. The type comes from the
 * constructor's type argument and has no setter, while setCallEnable can change the flag.
 */
package com.huawei.hwmconf.presentation.eventbus;

public class RecallState {
    public boolean isCallEnable;
    public int recallType;

    public RecallState(boolean isCallEnable, int type) {
        this.isCallEnable = isCallEnable;
        this.recallType = type;
    }

    public boolean isCallEnable() {
        return isCallEnable;
    }

    public void setCallEnable(boolean callEnable) {
        isCallEnable = callEnable;
    }

    public int getRecallType() {
        return recallType;
    }

}
