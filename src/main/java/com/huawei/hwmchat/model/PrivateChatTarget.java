/*
 * AttendeeInfo subclass whose equality uses only user UUID, user id and client device type. Two
 * targets that differ in name, role or other fields still compare equal. hashCode hashes the same
 * three values to stay consistent with equals, and toString prints only role and user id.
 */
package com.huawei.hwmchat.model;

import android.text.TextUtils;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.Objects;

public class PrivateChatTarget extends AttendeeInfo {
    @Override
    public boolean equals(Object o) {
        // Any AttendeeInfo is accepted, not only PrivateChatTarget, so a target can match a plain
        // attendee record.
        if (!(o instanceof AttendeeInfo)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        AttendeeInfo that = (AttendeeInfo) o;
        return TextUtils.equals(getUserUuid(), that.getUserUuid())
            && getUserId() == that.getUserId()
            && getClientDeviceType().equals(that.getClientDeviceType());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getUserUuid(), getUserId(), getClientDeviceType());
    }

    @Override
    public String toString() {
        return "role: " + getRole() + "\n" + "userId: " + getUserId();
    }
}
