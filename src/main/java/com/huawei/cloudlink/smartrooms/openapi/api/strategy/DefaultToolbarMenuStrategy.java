/*
 * Supplies empty lists for the main, more and settings menus of the toolbar strategy.
 */
package com.huawei.cloudlink.smartrooms.openapi.api.strategy;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating toolbar's menus when the host sets none: no entries.
 */
public class DefaultToolbarMenuStrategy implements IToolbarMenuStrategy {
    @Override
    public List<IConfMenu> buildMenuItems() {
        // Each call makes a new ArrayList, so a caller that adds items changes only its own copy
        // and later calls still return empty lists.
        return new ArrayList<>();
    }

    @Override
    public List<IConfMenu> buildMoreMenuItems() {
        return new ArrayList<>();
    }

    @Override
    public List<IConfMenu> buildSettingMenuItems() {
        return new ArrayList<>();
    }
}
