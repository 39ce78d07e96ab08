/*
 * Supplies a private-chat entry for an attendee. It is shown only when the chat manager reports
 * in-conference IM support and MenuVisibleUtil allows private chat with that attendee. The checked
 * state is the negation of PrivateChatManager's permission check on the attendee, while every
 * label and the action key are fixed.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "PrivateChatMenu")
public class PrivateChatMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_chat_with;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_chat_private_menu;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_private_chat;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_private_chat;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_private_chat;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // The IM support check comes first and short-circuits, so MenuVisibleUtil is not consulted
        // when in-conference IM is unsupported.
        return ImChatManager.getInstance().isSupportConfIm() && MenuVisibleUtil.isPrivateChatMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // An attendee who fails the permission check reports as checked, and one who passes
        // reports as unchecked.
        return !PrivateChatManager.INSTANCE.isValidityTargetInPermission(attendeeInfo);
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return "CONF_CONTROL_PRIVATE_CHAT";
    }
}
