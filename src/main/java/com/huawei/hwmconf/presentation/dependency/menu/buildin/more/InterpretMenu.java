/*
 * Describes a menu item only through constant Android resource ids for its view id, icon and
 * label, with no fields or state-dependent logic.
 */
package com.huawei.hwmconf.presentation.dependency.menu.buildin.more;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.R;

/**
 * desc 查看同传
 */
@OpenSdkClass(name = "InterpretMenu")
public class InterpretMenu implements IConfMenu {

    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_simul_interpret;
    }

    @Override
    public int getImage() {
        return R.drawable.hwmconf_interpretation;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_Interpret;
    }

    @Override
    public int getUnCheckedText() {
        // The unchecked and checked labels reuse the getTextRes string, so the label is the same
        // in every state.
        return R.string.hwmconf_Interpret;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_Interpret;
    }
}
