/*
 * Keeps optional floating-toolbar strategies for attendees and for audience, and hands back a
 * shared default strategy whenever one of them is unset.
 */
package com.huawei.cloudlink.smartrooms.openapi.api.strategy;

import com.huawei.hwmconf.presentation.dependency.menu.v2.IToolbarMenuStrategy;

public class FloatingToolBarMenuProxy {

    /**
     * Created once per proxy and returned by both getters whenever their field is null, so both
     * roles can share this one instance.
     */
    public final IToolbarMenuStrategy defaultToolbarStrategy = new DefaultToolbarMenuStrategy();

    public IToolbarMenuStrategy floatingAttendeeToolbarStrategy;
    public IToolbarMenuStrategy floatingAudienceToolbarStrategy;

    public FloatingToolBarMenuProxy() {

    }

    public FloatingToolBarMenuProxy setFloatingAttendeeToolbarStrategy(IToolbarMenuStrategy attendeeToolbarMenuStrategy) {
        this.floatingAttendeeToolbarStrategy = attendeeToolbarMenuStrategy;
        return this;
    }

    public FloatingToolBarMenuProxy setFloatingAudienceToolbarStrategy(IToolbarMenuStrategy audienceToolbarMenuStrategy) {
        this.floatingAudienceToolbarStrategy = audienceToolbarMenuStrategy;
        return this;
    }

    /**
     * Never returns null: passing null to the setter restores the default here.
     */
    public IToolbarMenuStrategy getFloatingAttendeeToolbarStrategy() {
        return floatingAttendeeToolbarStrategy == null ? defaultToolbarStrategy : floatingAttendeeToolbarStrategy;
    }


    public IToolbarMenuStrategy getFloatingAudienceToolbarStrategy() {
        return floatingAudienceToolbarStrategy == null ? defaultToolbarStrategy : floatingAudienceToolbarStrategy;
    }
}
