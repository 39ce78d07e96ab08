package com.huawei.hwmconf.presentation.dependency.share.model;

import android.content.Context;

import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.utils.ShareUtil;
import com.huawei.hwmsdk.R;

/**
 * Share option that sends the conference link to the chat app.
 */
public class WeChatShareModel implements IShareModel {
    public String url;
    public String content;
    public String title;

    @Override
    public int getPopupWinItemId() {
        return R.id.hwmconf_common_wechat_invite;
    }

    @Override
    public int getPopupWinIconRes() {
        return R.drawable.hwmconf_comui_share_to_wechat;
    }

    @Override
    public int getPopupWinItemNameRes() {
        return R.string.hwmconf_share_cloudlink_invite_wechat;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void handleShareAction(Context context) {
        ShareUtil.shareToWeChat(url, content, title, context);
    }
}
