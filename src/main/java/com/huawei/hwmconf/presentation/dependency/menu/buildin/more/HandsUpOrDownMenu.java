/*
 * Describes a per-attendee menu item whose icon depends on a mutable isDarkIcon flag and whose
 * checked state and item type follow the attendee's hand-up flag. setDarkIcon returns this so it
 * can be chained, and each later getImage call reads the flag.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * desc 举手or放下
 */
@OpenSdkClass(name = "HandsUpOrDownMenu")
public class HandsUpOrDownMenu implements IConfMenuWithState {

    /**
     * Public and mutable; false by default, which selects the more-item icon.
     */
    public boolean isDarkIcon;

    public HandsUpOrDownMenu setDarkIcon(boolean isDarkIcon) {
        this.isDarkIcon = isDarkIcon;
        return this;
    }

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_hands_up_toast;
    }

    @Override
    public int getImage() {
        return isDarkIcon ? R.drawable.hwmconf_participant_popup_handup : R.drawable.hwmconf_more_item_handup;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_handup;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_handup;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_put_hands_down;
    }

    @Override
    public boolean isVisible(AttendeeInfo info) {
        return MenuVisibleUtil.isHandsUpMenuVisible(info);
    }

    @Override
    public boolean isChecked(AttendeeInfo info) {
        // Dereferences info without a null check, so callers must pass a non-null attendee;
        // getItemType has the same need.
        return info.getIsHandup();
    }

    @Override
    public String getItemType(AttendeeInfo info) {
        // A raised hand yields "CONF_CONTROL_PUT_DOWN_HANDS"; otherwise
        // "CONF_CONTROL_RAISE_HANDS".
        return info.getIsHandup() ? "CONF_CONTROL_PUT_DOWN_HANDS" : "CONF_CONTROL_RAISE_HANDS";
    }
}
