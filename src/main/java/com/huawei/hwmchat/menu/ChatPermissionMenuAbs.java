/*
 * Base for the chat-permission menu entries. Each entry states the ChatPermission value it
 * selects.
 */
package com.huawei.hwmchat.menu;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmsdk.enums.ChatPermission;

public abstract class ChatPermissionMenuAbs implements IConfMenu {
    public abstract ChatPermission chatPermissionType();
}
