/*
 * Share-popup entry that hands content to the messaging share path and also copies the same text
 * to the clipboard. Callers set content first. The popup getters return fixed view id, icon and
 * label resources.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.utils.ClipboardUtil;
import com.huawei.hwmcommonui.utils.ShareUtil;
import com.huawei.hwmsdk.R;

public class SmsShareModel implements IShareModel {
    public String content;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_common_sms_invite;
    }

    @Override
    public int getPopupWinIconRes() {
        return R.drawable.hwmconf_comui_share_to_msg;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return R.string.hwmconf_share_cloudlink_invite_sms;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void handleShareAction(Context context) {
        ShareUtil.shareToMessage(content, context);
        // Copying after the message hand-off leaves the same text on the clipboard as well.
        ClipboardUtil.doCopy(content, context);
    }
}
