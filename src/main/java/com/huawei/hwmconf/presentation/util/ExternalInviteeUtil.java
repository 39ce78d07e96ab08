/*
 * Decides whether an attendee is one of the external invitees held in ConfUIConfig by comparing
 * user UUIDs.
 */
package com.huawei.hwmconf.presentation.util;

import android.text.TextUtils;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.model.conf.entity.ExternalInvitee;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

public class ExternalInviteeUtil {

    public static boolean isExternalInvitee(AttendeeInfo attendeeInfo) {
        // A null attendee or empty UUID returns false at once, so an empty UUID never matches an
        // invitee entry.
        if (attendeeInfo == null || TextUtils.isEmpty(attendeeInfo.getUserUuid())) {
            return false;
        }
        // Linear scan that stops at the first invitee whose UUID equals the attendee's, so
        // duplicate entries do not matter.
        for (ExternalInvitee externalInvitee : ConfUIConfig.getInstance().getExternalInviteeList()) {
            if (attendeeInfo.getUserUuid().equals(externalInvitee.getUserUuid())) {
                return true;
            }
        }
        return false;
    }
}
