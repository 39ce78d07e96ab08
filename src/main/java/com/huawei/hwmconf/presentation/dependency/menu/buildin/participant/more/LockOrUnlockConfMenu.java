/*
 * Gives IConfMenu a participant menu item whose text changes with its checked state. It supplies
 * no icon, since 0 is never a valid Android resource id.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

@OpenSdkClass(name = "LockOrUnlockConfMenu")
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
        return R.string.hwmconf_lock;
    }

    /**
     * This is the only getter here whose string differs. Unchecked returns hwmconf_lock and
     * checked returns hwmconf_unlock, so a checked item shows the unlock text.
     */
    @Override
    public int getCheckedText() {
        return R.string.hwmconf_unlock;
    }

    @Override
    public int getImage() {
        return 0;
    }
}
