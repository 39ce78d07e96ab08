/*
 * Share-popup entry that passes title and content to ShareUtil.shareToMail and shows a toast when
 * that call returns false. Callers set both fields before handleShareAction runs. The popup
 * getters return fixed view id, icon and label resources for this item.
 */
package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.ShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

public class EmailShareModel implements IShareModel {
    public String title;
    public String content;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_common_email_invite;
    }

    @Override
    public int getPopupWinIconRes() {
        return R.drawable.hwmconf_comui_share_to_email;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return R.string.hwmconf_share_cloudlink_invite_email;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void handleShareAction(Context context) {
        // With a null context nothing happens: there is no share attempt and no toast.
        if (context != null) {
            // A false return shows the email-uninstalled string with 2000 passed to setDuration. A
            // true return shows nothing.
            if (!ShareUtil.shareToMail(title, content, context)) {
                ToastBuilder.getInstance().setContextReference(context)
                        .setText(Utils.getResContext().getString(R.string.hwmconf_share_cloudlink_to_email_uninstalled))
                        .setDuration(2000)
                        .showToast();
            }
        }
    }
}
