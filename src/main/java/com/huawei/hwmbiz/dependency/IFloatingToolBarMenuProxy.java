package com.huawei.hwmbiz.dependency;

import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;

/**
 * Menus of the floating toolbar, for attendees and for the audience of a webinar.
 */
public interface IFloatingToolBarMenuProxy {
    IToolbarMenuStrategy getFloatingAttendeeToolbarMenuStrategy();

    IToolbarMenuStrategy getFloatingAudienceToolbarMenuStrategy();
}
