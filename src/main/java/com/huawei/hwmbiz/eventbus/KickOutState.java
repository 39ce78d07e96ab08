/*
 * Carries a kick-out message and, optionally, a KickoutReason.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.KickoutReason;

@OpenSdkClass(name = "KickOutState")
public class KickOutState {
    public String msg;
    public KickoutReason kickoutReason;

    /**
     * Leaves kickoutReason null, so getKickoutReason returns null for events built this way.
     */
    public KickOutState(String msg) {
        this.msg = msg;
    }

    public KickOutState(String msg, KickoutReason kickoutReason) {
        this.msg = msg;
        this.kickoutReason = kickoutReason;
    }

    public KickoutReason getKickoutReason() {
        return kickoutReason;
    }
}
