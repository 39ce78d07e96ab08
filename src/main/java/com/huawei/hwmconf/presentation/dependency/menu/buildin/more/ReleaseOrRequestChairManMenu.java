/*
 * Describes a menu item whose id, icon and labels are constant resources. Visibility comes from
 * MenuVisibleUtil, while the checked state and item type both come from the self role reported by
 * NativeSDK's conference state, not from the attendee passed in.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * desc 请求or释放主持人
 */
@OpenSdkClass(name = "ReleaseOrRequestChairManMenu")
public class ReleaseOrRequestChairManMenu implements IConfMenu, IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_release_host;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_participant_popup_requestchair;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_request_chairman;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_request_chairman;
    }

    @Override
    public int getCheckedText() {
        // Only the checked label differs; getTextRes and the unchecked label share the request
        // string.
        return R.string.hwmconf_release_chairman;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // Hands the attendee to MenuVisibleUtil.isChairmanMenuVisible and returns its answer
        // unchanged.
        return MenuVisibleUtil.isChairmanMenuVisible(attendeeInfo);
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        // Ignores attendeeInfo and reads getSelfRole on each call, so the result is true only
        // while the self role is ROLE_HOST.
        return NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        // Uses the same self-role test as isChecked, so a host gets
        // "CONF_CONTROL_RELEASE_CHAIRMAN" and any other role "CONF_CONTROL_REQUEST_CHAIRMAN".
        return NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST
                ? "CONF_CONTROL_RELEASE_CHAIRMAN" : "CONF_CONTROL_REQUEST_CHAIRMAN";
    }
}
