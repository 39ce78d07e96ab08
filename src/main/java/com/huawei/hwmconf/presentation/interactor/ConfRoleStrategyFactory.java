/*
 * Chooses the conference role strategy for the local participant from a fixed map that holds one
 * shared strategy each for audience and attendee.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConfRoleStrategyFactory {
    public static final Map<ConfRole, ConfRoleStrategy> STRATEGIES = new HashMap<>();

    static {
        STRATEGIES.put(ConfRole.ROLE_AUDIENCE, new AudienceStrategy());
        STRATEGIES.put(ConfRole.ROLE_ATTENDEE, new AttendeeStrategy());
    }

    public static ConfRoleStrategy getStrategy() {
        // Any self role other than ROLE_AUDIENCE maps to the attendee strategy, so this returns a
        // non-null value as long as both entries stay in STRATEGIES.
        boolean isAudience = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE;
        Map<ConfRole, ConfRoleStrategy> map = STRATEGIES;
        ConfRole confRole = ConfRole.ROLE_ATTENDEE;
        if (isAudience) {
            confRole = ConfRole.ROLE_AUDIENCE;
        }
        return map.get(confRole);
    }

    public static ArrayList<ConfRoleStrategy> getAllStrategy() {
        // Returns a fresh list, so callers can change it without touching STRATEGIES; its order
        // follows HashMap iteration.
        return new ArrayList<>(STRATEGIES.values());
    }
}
