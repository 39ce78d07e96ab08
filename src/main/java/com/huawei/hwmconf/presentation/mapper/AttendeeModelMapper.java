package com.huawei.hwmconf.presentation.mapper;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

/**
 * Turns an attendee of a create-conference request into the SDK's attendee.
 */
public class AttendeeModelMapper {
    /**
     * Returns null for a null attendee; a role or type code the SDK does not know stays unset.
     */
    public AttendeeBaseInfo transform(HwmAttendeeInfo attendee) {
        if (attendee == null) {
            return null;
        }
        AttendeeBaseInfo info = new AttendeeBaseInfo();
        info.setName(attendee.getName());
        info.setNumber(attendee.getNumber());
        info.setEmail(attendee.getEmail());
        info.setSms(attendee.getSms());
        info.setAccountId(attendee.getAcountId());
        info.setUserUuid(attendee.getUserUuid());
        info.setThirdAccount(attendee.getThirdAccount());
        info.setIsMute(attendee.getIsMute() == 1);
        info.setIsAutoInvite(attendee.getIsAutoInvite() == 1);
        info.setRole(ConfRole.enumOf(attendee.getRole()));
        info.setType(AttendeeType.enumOf(attendee.getType()));
        return info;
    }
}
