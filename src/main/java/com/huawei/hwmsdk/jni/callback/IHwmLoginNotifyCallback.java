/*
 * Declares login events: state changes, invalidation, kickout, deprecated SDK checks, upgrade
 * download and dial test progress, corporate information and waiting room support. Most of them
 * pair an SDKERR result with a detail object or text, so a listener gets the status and the data
 * in one call.
 */
package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.KickoutReason;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult;
import com.huawei.hwmsdk.model.result.DownloadProgressInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.NetDialProgressInfo;

/**
 * Listener of the login notifications (see the bridge in com.huawei.hwmsdk.callback).
 */
public interface IHwmLoginNotifyCallback {
    void onDeprecatedSDKCheckNotify(SDKERR result, DeprecatedSDKCheckResult deprecatedSDKCheckResult);

    void onDownloadUpgradeFileProgressNotify(SDKERR result, DownloadProgressInfo progressInfo);

    /**
     * Kickout reports a KickoutReason enum rather than an SDKERR.
     */
    void onKickoutNotify(KickoutReason reason, String reasonDesc);

    void onLoginInvalidNotify(SDKERR result, String resultDesc);

    void onLoginStateInfoChanged(LoginStateInfo loginStateInfo);

    void onNetDialTestProgressNotify(SDKERR result, NetDialProgressInfo progressInfo);

    void onSupportWaitingRoomChanged(boolean supportWaitingRoom);

    void onUserCorpInfoNotify(SDKERR result, UserCorpInfoNotifyType userCorpInfoNotifyType);
}
