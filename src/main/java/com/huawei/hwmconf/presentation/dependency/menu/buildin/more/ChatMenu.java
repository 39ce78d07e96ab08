/*
 * Describes a menu item only through constant Android resource ids for its view id, icon and
 * label, with no fields or state-dependent logic.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * desc 查看聊天
 */
@OpenSdkClass(name = "ChatMenu")
public class ChatMenu implements IConfMenu {


    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_chat_btn;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_chat;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_chat;
    }

    @Override
    public int getUnCheckedText() {
        // The unchecked and checked labels reuse the getTextRes string, so the text never varies.
        return R.string.hwmconf_chat;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_chat;
    }
}
