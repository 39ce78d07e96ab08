/*
 * Groups a list of child menu items under one title resource, so one menu entry can hold nested
 * entries. The same titleRes answers getTextRes, getCheckedText and getUnCheckedText, and getImage
 * returns 0, so a container never shows a different label for checked and unchecked states.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.type;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

import java.util.List;

public class MenuContainer implements IConfMenu {
    /**
     * The list reference is stored as passed in, and setChildMenus swaps in a whole new list
     * rather than editing the current one.
     */
    public List<IConfMenu> childMenus;
    public int titleRes;
    public int id;

    public MenuContainer(int id, int titleRes, List<IConfMenu> childMenus) {
        this.id = id;
        this.titleRes = titleRes;
        this.childMenus = childMenus;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setChildMenus(List<IConfMenu> childMenus) {
        this.childMenus = childMenus;
    }

    public List<IConfMenu> getChildMenus() {
        return childMenus;
    }

    @Override
    public int getTextRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public int getUnCheckedText() {
        return titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public int getCheckedText() {
        return titleRes;
    }

    @Override
    public int getImage() {
        return 0;
    }
}
