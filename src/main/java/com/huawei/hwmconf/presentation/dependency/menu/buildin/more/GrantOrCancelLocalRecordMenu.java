/*
 * Describes a per-attendee menu item whose id, icon and labels are constant resources. Visibility
 * is handed to MenuVisibleUtil, while the checked state and item type follow the attendee's
 * local-record permission flag; both treat a null attendee as unchecked with an empty type.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * desc 授予or取消授予本地录制权限
 */
@OpenSdkClass(name = "GrantOrCancelLocalRecordMenu")
public class GrantOrCancelLocalRecordMenu implements IConfMenuWithState {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_item_local_record;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_record_grant_permission;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_record_grant_permission;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_record_grant_permission;
    }

    @Override
    public int getCheckedText() {
        // Only the checked label differs; getTextRes and the unchecked label share one string.
        return R.string.hwmconf_record_cancel_permission;
    }

    @Override
    public boolean isVisible(AttendeeInfo info) {
        // Passes info straight to MenuVisibleUtil.isLocalRecordMenuVisible, with no null check of
        // its own.
        return MenuVisibleUtil.isLocalRecordMenuVisible(info);
    }

    @Override
    public boolean isChecked(AttendeeInfo info) {
        return info != null && info.getHasLocalRecordPermission();
    }

    @Override
    public String getItemType(AttendeeInfo info) {
        // An attendee holding the permission yields "CONF_CONTROL_LOCAL_RECORD_CANCEL"; one
        // without it yields "CONF_CONTROL_LOCAL_RECORD_GRANT".
        return info != null ? (info.getHasLocalRecordPermission() ? "CONF_CONTROL_LOCAL_RECORD_CANCEL" :
                "CONF_CONTROL_LOCAL_RECORD_GRANT") : "";
    }
}
