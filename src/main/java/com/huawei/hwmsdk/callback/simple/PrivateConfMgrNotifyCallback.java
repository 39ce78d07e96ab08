package com.huawei.hwmsdk.callback.simple;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfMgrNotifyCallback;
import com.huawei.hwmsdk.model.result.P2PConfRecordInfo;

/**
 * Empty implementation of every private conference management event, so a subclass overrides only
 * the events it needs.
 */
public class PrivateConfMgrNotifyCallback implements IHwmPrivateConfMgrNotifyCallback {
    @Override
    public void onAnonyJoinConfLogoutNotify(SDKERR reason, String reasonDesc) {
    }

    @Override
    public void onMediaTransModeNotify(int mediaTransMode) {
    }

    @Override
    public void onP2PConfRecordNotify(SDKERR result, String reasonDesc, P2PConfRecordInfo p2PConfRecordInfo) {
    }

    @Override
    public void onSiteInfoNotify(SDKERR result, String reason, String siteInfo) {
    }
}
