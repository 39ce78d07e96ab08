/*
 * Share-popup entry that copies content to the clipboard and confirms with a toast. Callers set
 * content, and optionally toastMsg, before handleShareAction runs. The popup getters return fixed
 * view id, icon and label resources.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.ClipboardUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

public class CopyShareModel implements IShareModel {
    /**
     * Text put on the clipboard; set it through setContent before the share action.
     */
    public String content;
    public String toastMsg;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_participant_meeting_link_copy;
    }

    @Override
    public int getPopupWinIconRes() {
        return R.drawable.hwmconf_comui_share_to_clipboard;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return R.string.hwmconf_share_cloudlink_invite_copy;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    @Override
    public void handleShareAction(Context context) {
        // When no message was set, the default copy-success string is loaded and stored in
        // toastMsg, so later calls reuse it without another lookup.
        if (toastMsg == null) {
            toastMsg = Utils.getResContext().getString(R.string.hwmconf_share_cloudlink_to_copy_success_default);
        }
        // The copy runs before the toast is built, so the confirmation follows the clipboard
        // write.
        ClipboardUtil.doCopy(content, context);
        ToastBuilder.getInstance().setContextReference(context)
                .setText(toastMsg)
                .showToast();
    }
}
