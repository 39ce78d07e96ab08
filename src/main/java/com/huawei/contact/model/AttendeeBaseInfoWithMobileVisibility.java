/*
 * Wraps an AttendeeBaseInfo in a subclass that adds an int hideType. The constructor copies
 * fourteen inherited fields from the source through their setters.
 */
package com.huawei.contact.model;

import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

public class AttendeeBaseInfoWithMobileVisibility extends AttendeeBaseInfo {
    public int hideType;

    public int getHideType() {
        return hideType;
    }

    /**
     * Builds a new object instead of reusing the source. Inherited fields not copied below keep
     * their defaults, and a null attendeeBaseInfo throws NullPointerException at the first getter
     * call.
     */
    public AttendeeBaseInfoWithMobileVisibility(AttendeeBaseInfo attendeeBaseInfo,
        int hideType) {
        this.hideType = hideType;

        setNumber(attendeeBaseInfo.getNumber());
        setName(attendeeBaseInfo.getName());
        setEmail(attendeeBaseInfo.getEmail());
        setSms(attendeeBaseInfo.getSms());
        setAccountId(attendeeBaseInfo.getAccountId());
        setUserUuid(attendeeBaseInfo.getUserUuid());
        setIsMute(attendeeBaseInfo.getIsMute());
        setRole(attendeeBaseInfo.getRole());
        setType(attendeeBaseInfo.getType());
        setThirdAccount(attendeeBaseInfo.getThirdAccount());
        setIsSelf(attendeeBaseInfo.getIsSelf());
        setIsAutoInvite(attendeeBaseInfo.getIsAutoInvite());
        setIsCollaborator(attendeeBaseInfo.getIsCollaborator());
        setUserAgent(attendeeBaseInfo.getUserAgent());
    }
}
