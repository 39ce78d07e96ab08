package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmfoundation.callback.IHwmCallback;

/**
 * Decides whether an incoming call or conference screen may open; the answer comes back through
 * the callback.
 */
public interface ICallOrConfAcceptDifferenceHandle {
    void dealInComingCall(IHwmCallback<Boolean> hwmCallback);

    void dealInComingConf(IHwmCallback<Boolean> hwmCallback);
}
