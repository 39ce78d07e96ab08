/*
 * Menu entry that pairs an id and a title resource with a route string read through getRoute.
 * Unlike MenuContainer, it returns 0 for checked text, unchecked text and image, so only
 * getTextRes and getRoute carry caller-supplied values.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.type;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

public class RouterMenu implements IConfMenu {
    public int id;
    public int titleRes;
    public String route;

    @Override
    public int getTextRes() {
        return titleRes;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getRoute() {
        return route;
    }

    public RouterMenu(int id, int titleRes, String route) {
        this.id = id;
        this.titleRes = titleRes;
        this.route = route;
    }

    @Override
    public int getCheckedText() {
        return 0;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getUnCheckedText() {
        return 0;
    }


}
