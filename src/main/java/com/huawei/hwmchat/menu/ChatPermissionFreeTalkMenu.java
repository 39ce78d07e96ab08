/*
 * Menu entry for free chat. It returns the free-chat view id and one text resource for the label
 * and for both checked states. It has no image, and it maps to CHAT_PERMISSION_FREE_TALK through
 * the method that ChatPermissionMenuAbs requires.
 */
package com.huawei.hwmchat.menu;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ChatPermission;

@OpenSdkClass(name = "ChatPermissionForbiddenAllMenu")
public class ChatPermissionFreeTalkMenu extends ChatPermissionMenuAbs {
    @Override
    public int getId() {
        return R.id.hwmconf_confmsg_free_chat;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_private_chat_free;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_private_chat_free;
    }

    @Override
    public int getCheckedText() {
        // The checked and unchecked texts match the label, so selecting the entry does not change
        // its text.
        return R.string.hwmconf_private_chat_free;
    }

    @Override
    public int getImage() {
        // Zero is Android's null resource id, so this entry has no icon.
        return 0;
    }

    @Override
    public ChatPermission chatPermissionType() {
        return ChatPermission.CHAT_PERMISSION_FREE_TALK;
    }
}
