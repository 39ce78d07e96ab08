/*
 * Participant-menu entry whose visibility comes from MenuVisibleUtil and whose checked flag
 * encodes permission, not a toggle. All three texts are the same rename label, and the action type
 * is constant.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Renames an attendee. Checked means the rename is allowed: always for a host or co-host, and for
 * self only while the conference allows renaming; the screens grey it out otherwise.
 */
@OpenSdkClass(name = "RenameMenu")
public class RenameMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_menu_rename;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_more_item_rename;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_rename;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_rename;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_rename;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // A null attendee hides the entry before the helper runs.
        return attendeeInfo != null && MenuVisibleUtil.isRenameMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // Worked cases: another attendee gives true without further checks, and self as host or
        // co-host gives true. Self as a plain attendee gives true only if the conference allows
        // renaming, and null gives false. The native state is queried only when the first two
        // tests fail.
        return attendeeInfo != null && (!attendeeInfo.getIsSelf() || MenuVisibleUtil.isSelfHostOrCoHost()
                || NativeSDK.getConfStateApi().getConfIsAllowRename());
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        // Constant for any attendee, so the dispatch does not depend on the checked flag.
        return "CONF_CONTROL_CHANGE_NICK_NAME";
    }
}
