/*
 * Wraps the SDK's JoinConfResultInfo so it can travel as one event object; the constructor keeps
 * the reference exactly as passed in, null included.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

public class JoinConfResultInfoState {
    public final JoinConfResultInfo joinConfResultInfo;

    public JoinConfResultInfoState(JoinConfResultInfo joinConfResultInfo) {
        this.joinConfResultInfo = joinConfResultInfo;
    }

    public JoinConfResultInfo getJoinConfResultInfo() {
        return joinConfResultInfo;
    }
}
