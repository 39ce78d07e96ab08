package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.model.result.ConfEndInfo;

/**
 * Posted sticky when joining a VMR fails because its meeting already started.
 */
public class JoinVmrState {
    public final ConfEndInfo confEndInfo;

    public JoinVmrState(ConfEndInfo confEndInfo) {
        this.confEndInfo = confEndInfo;
    }

    public ConfEndInfo getConfEndInfo() {
        return confEndInfo;
    }
}
