package com.huawei.hwmsdk.jni.callback;

import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.P2PConfRecordInfo;

/**
 * Listener of the private conference management notifications (see the bridge in
 * com.huawei.hwmsdk.callback).
 */
public interface IHwmPrivateConfMgrNotifyCallback {
    void onAnonyJoinConfLogoutNotify(SDKERR reason, String reasonDesc);

    void onMediaTransModeNotify(int mediaTransMode);

    void onP2PConfRecordNotify(SDKERR result, String reasonDesc, P2PConfRecordInfo p2PConfRecordInfo);

    void onSiteInfoNotify(SDKERR result, String reason, String siteInfo);
}
