/*
 * Toggle-style menu entry holding an id, a title resource and the checked state given at
 * construction. The title resource answers getTextRes, getCheckedText and getUnCheckedText alike,
 * so the label stays the same whatever isChecked holds, and getImage returns 0.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.type;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

public class SwitchMenu implements IConfMenu {
    public int id;
    public int titleRes;
    public boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public int getCheckedText() {
        return titleRes;
    }

    @Override
    public int getUnCheckedText() {
        return titleRes;
    }

    @Override
    public int getTextRes() {
        return titleRes;
    }

    @Override
    public int getId() {
        return id;
    }

    public SwitchMenu(int id, int titleRes, boolean isChecked) {
        this.id = id;
        this.titleRes = titleRes;
        this.isChecked = isChecked;
    }

    @Override
    public int getImage() {
        return 0;
    }
}
