/*
 * Describes a menu item through constant resource ids, with a checked label that differs from the
 * unchecked one and no icon.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * desc 锁定or解锁当前会议
 */
@SuppressWarnings("DeprecatedIsStillUsed")
@OpenSdkClass(name = "LockOrUnlockConfMenu")
@Deprecated
public class LockOrUnlockConfMenu implements IConfMenu {

    @Override
    public int getId() {
        return R.id.hwmconf_participant_lock_meeting;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_lock;
    }

    @Override
    public int getUnCheckedText() {
        // getTextRes and the unchecked label share one string; only getCheckedText returns
        // another.
        return R.string.hwmconf_lock;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_unlock;
    }

    @Override
    public int getImage() {
        // Returns 0 instead of a drawable id, so this item supplies no icon resource.
        return 0;
    }
}
