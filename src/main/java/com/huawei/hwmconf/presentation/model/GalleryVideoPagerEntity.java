/*
 * Pairs one gallery page's attendee list with its page number. The list reference is stored as
 * passed, not copied, so later changes by the caller show through.
 */
package com.huawei.hwmconf.presentation.model;

import java.util.List;

public class GalleryVideoPagerEntity {
    public List<ConfAttendeeEntity> attendeeList;
    public int pagerNo;

    public GalleryVideoPagerEntity(List<ConfAttendeeEntity> attendeeList, int pagerNo) {
        this.attendeeList = attendeeList;
        this.pagerNo = pagerNo;
    }

    public List<ConfAttendeeEntity> getAttendeeList() {
        return attendeeList;
    }

    public void setAttendeeList(List<ConfAttendeeEntity> attendeeList) {
        this.attendeeList = attendeeList;
    }

    public int getPagerNo() {
        return pagerNo;
    }

    public void setPagerNo(int pagerNo) {
        this.pagerNo = pagerNo;
    }
}
