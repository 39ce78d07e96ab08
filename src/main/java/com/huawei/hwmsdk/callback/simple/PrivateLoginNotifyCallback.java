/*
 * Adapter over the private login notifications: configuration, corporate and user settings,
 * pairing and VMR updates. Every method is empty and no field is kept, so each event is dropped
 * until a subclass overrides it, and overrides need not call super or follow any order.
 */
package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.LoginCorpType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateLoginNotifyCallback;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.UserConfigParam;
import com.huawei.hwmsdk.model.result.LoginConfNoticeNotifyInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.ProjectionCodeInfo;
import com.huawei.hwmsdk.model.result.ServerDomainStrategy;
import com.huawei.hwmsdk.model.result.ShareVmrInfo;
import com.huawei.hwmsdk.model.result.UserVmrConfigInfo;

/**
 * Empty implementation of every private login event, so a subclass overrides only the events it
 * needs.
 */
public class PrivateLoginNotifyCallback implements IHwmPrivateLoginNotifyCallback {
    /**
     * This method and onConfigInfoChanged both pass only a String configType, so an override must
     * branch on that string to tell which configuration changed.
     */
    @Override
    public void onAppConfigChanged(String configType) {
    }

    @Override
    public void onConfNoticeNotify(LoginConfNoticeNotifyInfo loginConfNoticeNotifyInfo) {
    }

    @Override
    public void onConfigInfoChanged(String configType) {
    }

    /**
     * Receives a CorpConfigParam object, while IHwmLogin.getCorpConfigInfo() returns corporate
     * configuration as JSON on demand. A subclass that ignores this push can poll instead.
     */
    @Override
    public void onCorpConfigInfoChanged(CorpConfigParam corpConfigParam) {
    }

    @Override
    public void onCorpTypeInfoChanged(LoginCorpType loginCorpType) {
    }

    @Override
    public void onInvitationSettingChanged(boolean isCorpEnableInvitation) {
    }

    /**
     * Has no parameters, so an override learns only that the event fired.
     */
    @Override
    public void onJoinCorpAuditing() {
    }

    @Override
    public void onLoginPrivateStateInfoChanged(LoginPrivateStateInfo loginPrivateStateInfo) {
    }

    /**
     * The only event in this adapter that carries an SDKERR; the status and its text come together
     * in one call.
     */
    @Override
    public void onRequestMediaSeparateLogNotify(SDKERR result, String reasonDesc) {
    }

    @Override
    public void onRequestPairCodeNotify(ProjectionCodeInfo projectionCodeInfo) {
    }

    @Override
    public void onServerDomainNameStrategyChanged(ServerDomainStrategy serverDomainStrategy) {
    }

    @Override
    public void onShareVmrInfoNotify(ShareVmrInfo shareVmrInfo) {
    }

    @Override
    public void onUserConfigInfoChanged(UserConfigParam userConfigParam) {
    }

    @Override
    public void onUserVmrConfigInfoChanged(UserVmrConfigInfo userVmrConfigInfo) {
    }
}
