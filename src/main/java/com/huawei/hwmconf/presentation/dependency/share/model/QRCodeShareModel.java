/*
 * Share-popup entry for a conference QR code. handleShareAction calls ShareUtil.shareToQRCode and
 * then posts confInfo as a sticky EventBus event.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.utils.ShareUtil;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmsdk.R;

import org.greenrobot.eventbus.EventBus;

public class QRCodeShareModel implements IShareModel {
    public ConfInfo confInfo;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_participant_meeting_qr_code;
    }

    @Override
    public int getPopupWinIconRes() {
        return R.drawable.hwmconf_comui_share_to_qr_code;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return R.string.hwmconf_qr_code;
    }

    @Override
    public void handleShareAction(Context context) {
        ShareUtil.shareToQRCode();
        // A sticky post keeps the latest ConfInfo inside EventBus, so a subscriber that registers
        // after this call still receives it. Set confInfo through setConfInfo before this runs.
        EventBus.getDefault().postSticky(confInfo);
    }

    public ConfInfo getConfInfo() {
        return confInfo;
    }

    public void setConfInfo(ConfInfo confInfo) {
        this.confInfo = confInfo;
    }
}
