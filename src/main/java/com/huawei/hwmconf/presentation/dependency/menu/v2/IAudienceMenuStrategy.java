package com.huawei.hwmconf.presentation.dependency.menu.v2;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

import java.util.List;

/**
 * Builds the item menu of an audience row in a webinar.
 */
public interface IAudienceMenuStrategy {
    List<IConfMenu> buildAudienceItemMenuItems();
}
