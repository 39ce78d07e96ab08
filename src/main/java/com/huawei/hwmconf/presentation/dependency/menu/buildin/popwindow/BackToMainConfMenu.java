/*
 * Describes a pop-window control item whose visibility comes from live conference state, not from
 * the attendee passed in. isVisible first requires the current UI mode to be breakout-conference
 * mode. It then shows the item to hosts and co-hosts outright, and for everyone else defers to the
 * breakout setting's return permission. Text is fixed, and the item is never checked and has no
 * item type.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.popwindow;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AllowReturnType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutConfBasicSetting;

public class BackToMainConfMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_ctrl_back_to_main_conf;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_breakoutrooms_return_to_mainroom;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_breakoutrooms_return_to_mainroom;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_breakoutrooms_return_to_mainroom;
    }

    /**
     * The attendeeInfo argument is ignored. For example, a plain attendee in breakout mode whose
     * getAllowReturn() equals ALLOW_RETURN sees the item. The same attendee outside breakout mode
     * gets false before any role lookup runs.
     */
    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        if (ConfUiStrategyFactory.getCurrentConfUiMode() != ConfUiMode.MODE_BREAK_OUT_CONF) {
            return false;
        }

        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST ||
            NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST) {
            return true;
        }
        BreakoutConfBasicSetting breakoutConfSetting = NativeSDK.getConfStateApi().getBreakoutConfSetting();
        // A missing setting is logged and treated as not allowed, so in that case non-host
        // attendees do not see the item.
        if (breakoutConfSetting != null) {
            AllowReturnType allowReturnType = breakoutConfSetting.getAllowReturn();
            return allowReturnType == AllowReturnType.ALLOW_RETURN;
        } else {
            HCLog.i("BackToMainConfMenu", "BreakoutPureSettingInfo null");
            return false;
        }
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return null;
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return false;
    }
}
