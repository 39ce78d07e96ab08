package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Locks the large video on an attendee, or cancels that lock when the attendee is the one watched.
 */
@OpenSdkClass(name = "SelectWatchOrCacnelMenu")
public class SelectWatchOrCacnelMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_watch;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_watch;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_select_watch;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_select_watch;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_cancel_watch;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        return attendeeInfo != null && MenuVisibleUtil.isSelectWatchMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return attendeeInfo != null && attendeeInfo.getUserId() != 0
                && ConfUIConfig.getInstance().getWatchLockUserId() == attendeeInfo.getUserId();
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return isChecked(attendeeInfo) ? "CONF_CONTROL_CANCEL_WATCH" : "CONF_CONTROL_WATCH";
    }
}
