/*
 * Menu entry that shows a title next to a second text resource, rightTextRes, read through
 * getRightTextRes. Both come from the constructor, while getCheckedText, getUnCheckedText and
 * getImage return 0, so only the two text resources carry caller values.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.type;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

public class TextMenu implements IConfMenu {
    public int id;
    public int titleRes;
    public int rightTextRes;

    public TextMenu(int id, int titleRes, int rightTextRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.rightTextRes = rightTextRes;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getTextRes() {
        return this.titleRes;
    }

    public int getRightTextRes() {
        return rightTextRes;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getCheckedText() {
        return 0;
    }

    @Override
    public int getUnCheckedText() {
        return 0;
    }

}
