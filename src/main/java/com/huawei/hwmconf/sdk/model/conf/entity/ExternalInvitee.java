/*
 * Describes one invitee as a flat set of nullable identity, device and state fields. It is filled
 * either from an SDK AttendeeInfo through its constructor or through chained setters, and
 * toAttendeeInfo writes the same fields back into a new AttendeeInfo. The state passes through
 * InviteeState in both directions: a missing state is left null on the way in and becomes a
 * left-meeting state on the way out.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "ExternalInvitee")
public class ExternalInvitee {
    @Nullable
    public String name;
    @Nullable
    public String aliasCN;
    @Nullable
    public String aliasEN;
    @Nullable
    public String accountId;
    @Nullable
    public String number;
    @Nullable
    public String userUuid;
    @Nullable
    public String orgId;
    @Nullable
    public ClientDeviceType clientDeviceType;
    @Nullable
    public AttendeeType attendeeType;
    @Nullable
    public InviteeState inviteeState;

    /**
     * Leaves every field null; fill them through the chained setters.
     */
    public ExternalInvitee() {
    }

    /**
     * Copies each identity field straight across, so info must be non-null. The state is converted
     * only when present; a null state leaves inviteeState null.
     */
    public ExternalInvitee(AttendeeInfo info) {
        this.name = info.getName();
        this.aliasCN = info.getAliasCN();
        this.aliasEN = info.getAliasEN();
        this.accountId = info.getAccountId();
        this.number = info.getNumber();
        this.userUuid = info.getUserUuid();
        this.orgId = info.getOrgId();
        this.clientDeviceType = info.getClientDeviceType();
        // The SDK getter is named getType, and its value goes into attendeeType.
        this.attendeeType = info.getType();
        if (info.getState() != null) {
            this.inviteeState = InviteeState.from(info.getState());
        }
    }

    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Each setter stores the value and returns this for chaining, and each accepts null.
     */
    public ExternalInvitee setName(@Nullable String name) {
        this.name = name;
        return this;
    }

    @Nullable
    public String getAliasCN() {
        return aliasCN;
    }

    public ExternalInvitee setAliasCN(@Nullable String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    @Nullable
    public String getAliasEN() {
        return aliasEN;
    }

    public ExternalInvitee setAliasEN(@Nullable String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    @Nullable
    public String getAccountId() {
        return accountId;
    }

    public ExternalInvitee setAccountId(@Nullable String accountId) {
        this.accountId = accountId;
        return this;
    }

    @Nullable
    public String getNumber() {
        return number;
    }

    public ExternalInvitee setNumber(@Nullable String number) {
        this.number = number;
        return this;
    }

    @Nullable
    public String getUserUuid() {
        return userUuid;
    }

    public ExternalInvitee setUserUuid(@Nullable String userUuid) {
        this.userUuid = userUuid;
        return this;
    }

    @Nullable
    public String getOrgId() {
        return orgId;
    }

    public ExternalInvitee setOrgId(@Nullable String orgId) {
        this.orgId = orgId;
        return this;
    }

    @Nullable
    public ClientDeviceType getClientDeviceType() {
        return clientDeviceType;
    }

    public ExternalInvitee setClientDeviceType(@Nullable ClientDeviceType clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
        return this;
    }

    @Nullable
    public AttendeeType getAttendeeType() {
        return attendeeType;
    }

    public ExternalInvitee setAttendeeType(@Nullable AttendeeType attendeeType) {
        this.attendeeType = attendeeType;
        return this;
    }

    @Nullable
    public InviteeState getInviteeState() {
        return inviteeState;
    }

    public ExternalInvitee setInviteeState(@Nullable InviteeState inviteeState) {
        this.inviteeState = inviteeState;
        return this;
    }

    /**
     * Builds a fresh AttendeeInfo from the current fields on each call. Reassigning this invitee's
     * fields afterwards does not change an AttendeeInfo already returned.
     */
    @NonNull
    public AttendeeInfo toAttendeeInfo() {
        AttendeeInfo info = new AttendeeInfo();
        info.setName(name);
        info.setAliasCN(aliasCN);
        info.setAliasEN(aliasEN);
        info.setAccountId(accountId);
        info.setNumber(number);
        info.setUserUuid(userUuid);
        info.setOrgId(orgId);
        info.setClientDeviceType(clientDeviceType);
        info.setType(attendeeType);
        // A null inviteeState becomes CONF_ATTENDEE_STATE_LEAVED. So an invitee built from an
        // AttendeeInfo with no state converts back with LEAVED rather than null.
        info.setState(inviteeState != null ? inviteeState.toConfAttendeeState() :
                ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED);
        return info;
    }
}
