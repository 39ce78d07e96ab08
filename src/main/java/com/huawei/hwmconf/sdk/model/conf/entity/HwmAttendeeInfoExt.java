/*
 * Extends the conflogic attendee record so that each instance, once built, is passed to a single
 * static hook that callers may install. The no-argument constructor also stamps the app id before
 * the hook runs, while the full constructor hands its values to the parent and then calls the
 * hook.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.conflogic.HwmConfRole;
import com.huawei.hwmfoundation.Foundation;

public class HwmAttendeeInfoExt extends HwmAttendeeInfo {
    /**
     * Shared by all instances. A change affects only objects created afterwards, and setting it to
     * null stops the callback.
     */
    public static HwmAttendeeInfoCreatorHook creatorHook;

    public HwmAttendeeInfoExt() {
        super();
        setAppId(Foundation.getAppid());
        if (creatorHook != null) {
            creatorHook.afterCreate(this);
        }
    }

    /**
     * Unlike the no-argument constructor, this one does not call setAppId.
     */
    public HwmAttendeeInfoExt(int attendeeId, int entityID, String name, String aliasCN, String aliasEN, String containID,
                       HwmConfRole role, HwmAttendeeType type, String accountId, String userUUID, String orgID,
                       String clientType) {
        super(attendeeId, entityID, name, aliasCN, aliasEN, containID, role, type, accountId, userUUID, orgID,
                clientType);
        if (creatorHook != null) {
            creatorHook.afterCreate(this);
        }
    }

    public static void setCreatorHook(HwmAttendeeInfoCreatorHook hook) {
        creatorHook = hook;
    }

    public interface HwmAttendeeInfoCreatorHook {
        /**
         * callback method after object creates
         * @param attendeeInfo object
         */
        void afterCreate(HwmAttendeeInfo attendeeInfo);
    }
}
