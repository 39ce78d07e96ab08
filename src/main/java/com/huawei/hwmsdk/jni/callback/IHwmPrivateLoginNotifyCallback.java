/*
 * Declares private login events: corporate and user configuration, VMR information, conference
 * notices, corporate type, invitation settings, server domain strategy, pairing codes, media log
 * requests and join auditing. Most of these events carry a typed object.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.UserConfigParam;
import com.huawei.hwmsdk.model.result.LoginConfNoticeNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.ProjectionCodeInfo;
import com.huawei.hwmsdk.model.result.ServerDomainStrategy;
import com.huawei.hwmsdk.model.result.ShareVmrInfo;
import com.huawei.hwmsdk.model.result.UserVmrConfigInfo;

/**
 * Listener of the private login notifications (see the bridge in com.huawei.hwmsdk.callback).
 */
public interface IHwmPrivateLoginNotifyCallback {
    /**
     * App and general configuration changes name only a configType String, so the changed values
     * are not part of the event.
     */
    void onAppConfigChanged(String configType);

    void onConfNoticeNotify(LoginConfNoticeNotifyInfo loginConfNoticeNotifyInfo);

    void onConfigInfoChanged(String configType);

    void onCorpConfigInfoChanged(CorpConfigParam corpConfigParam);

    void onCorpTypeInfoChanged(LoginCorpType loginCorpType);

    void onInvitationSettingChanged(boolean isCorpEnableInvitation);

    /**
     * Join auditing has no arguments; the call itself is the whole message.
     */
    void onJoinCorpAuditing();

    void onLoginPrivateStateInfoChanged(LoginPrivateStateInfo loginPrivateStateInfo);

    /**
     * Reports an SDKERR together with a reason text.
     */
    void onRequestMediaSeparateLogNotify(SDKERR result, String reasonDesc);

    void onRequestPairCodeNotify(ProjectionCodeInfo projectionCodeInfo);

    void onServerDomainNameStrategyChanged(ServerDomainStrategy serverDomainStrategy);

    void onShareVmrInfoNotify(ShareVmrInfo shareVmrInfo);

    void onUserConfigInfoChanged(UserConfigParam userConfigParam);

    void onUserVmrConfigInfoChanged(UserVmrConfigInfo userVmrConfigInfo);
}
