/*
 * Menu entry for host-only private chat. It gives the host-only view id and one shared text for
 * the label and both checked states. It has no image, and it maps to CHAT_PERMISSION_PRIVATE_ONLY.
 */
package com.huawei.hwmchat.menu;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ChatPermission;

@OpenSdkClass(name = "ChatPermissionForbiddenAllMenu")
public class ChatPermissionPrivateHostMenu extends ChatPermissionMenuAbs {
    @Override
    public int getId() {
        return R.id.hwmconf_confmsg_host_only_chat;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_private_chat_host;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_private_chat_host;
    }

    @Override
    public int getCheckedText() {
        // The checked and unchecked texts match the label, so selection leaves the text unchanged.
        return R.string.hwmconf_private_chat_host;
    }

    @Override
    public int getImage() {
        // Zero is Android's null resource id, so no icon is shown for this entry.
        return 0;
    }

    @Override
    public ChatPermission chatPermissionType() {
        return ChatPermission.CHAT_PERMISSION_PRIVATE_ONLY;
    }
}
