package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.statusbar;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.statusbar.StatusBarRecordMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IStatusBarMenuStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Built-in status bar: one record entry.
 */
public class StatusBarMenuHandle implements IStatusBarMenuStrategy {
    @Override
    public List<IConfMenu> buildRecordMenuItems() {
        List<IConfMenu> menus = new ArrayList<>();
        menus.add(new StatusBarRecordMenu());
        return menus;
    }
}
