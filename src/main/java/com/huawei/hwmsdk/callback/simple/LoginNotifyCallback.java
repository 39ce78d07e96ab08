/*
 * Adapter over the login notifications: empty bodies and no fields, so every event is ignored
 * until a subclass overrides it. Overrides are independent of each other and need not call super.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.KickoutReason;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;
import com.huawei.hwmsdk.jni.callback.IHwmLoginNotifyCallback;
import com.huawei.hwmsdk.model.result.DeprecatedSDKCheckResult;
import com.huawei.hwmsdk.model.result.DownloadProgressInfo;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.NetDialProgressInfo;

/**
 * Empty implementation of every login event, so a subclass overrides only the events it needs.
 */
public class LoginNotifyCallback implements IHwmLoginNotifyCallback {
    @Override
    public void onDeprecatedSDKCheckNotify(SDKERR result, DeprecatedSDKCheckResult deprecatedSDKCheckResult) {
    }

    /**
     * Like onNetDialTestProgressNotify, this hands over an SDKERR and a progress object in one
     * call, so the status and the progress it belongs to arrive together.
     */
    @Override
    public void onDownloadUpgradeFileProgressNotify(SDKERR result, DownloadProgressInfo progressInfo) {
    }

    @Override
    public void onKickoutNotify(KickoutReason reason, String reasonDesc) {
    }

    @Override
    public void onLoginInvalidNotify(SDKERR result, String resultDesc) {
    }

    /**
     * Pushes a LoginStateInfo object, while IHwmLogin.getLoginStateInfo() returns the state as
     * JSON on demand. A subclass that ignores this event can poll that instead.
     */
    @Override
    public void onLoginStateInfoChanged(LoginStateInfo loginStateInfo) {
    }

    @Override
    public void onNetDialTestProgressNotify(SDKERR result, NetDialProgressInfo progressInfo) {
    }

    /**
     * IHwmLogin.getSupportWaitingRoom(boolean) returns a flag of the same name on demand, so
     * leaving this empty loses only the push, not the value.
     */
    @Override
    public void onSupportWaitingRoomChanged(boolean supportWaitingRoom) {
    }

    @Override
    public void onUserCorpInfoNotify(SDKERR result, UserCorpInfoNotifyType userCorpInfoNotifyType) {
    }
}
