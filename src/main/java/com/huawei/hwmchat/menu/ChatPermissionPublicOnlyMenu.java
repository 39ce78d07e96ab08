/*
 * Menu entry for public-only chat, with no private chat. It returns its view id and one shared
 * text for the label and both checked states. It has no image, and it maps to
 * CHAT_PERMISSION_PUBLIC_ONLY.
 */
package com.huawei.hwmchat.menu;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ChatPermission;

@OpenSdkClass(name = "ChatPermissionPublicOnlyMenu")
public class ChatPermissionPublicOnlyMenu extends ChatPermissionMenuAbs {
    @Override
    public int getId() {
        return R.id.hwmconf_confmsg_allow_chat;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_no_private_chat;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_no_private_chat;
    }

    @Override
    public int getCheckedText() {
        // The checked and unchecked texts match the label, so the text stays the same whatever the
        // selection.
        return R.string.hwmconf_no_private_chat;
    }

    @Override
    public int getImage() {
        // Zero is Android's null resource id, so this entry has no icon.
        return 0;
    }

    @Override
    public ChatPermission chatPermissionType() {
        return ChatPermission.CHAT_PERMISSION_PUBLIC_ONLY;
    }
}
