package com.huawei.hwmchat.view;

import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

/**
 * A list of people to chat privately with.
 */
public interface PrivateChatListView {
    void closePage();

    void updateAttendeeList(List<AttendeeInfo> attendeeList);

    void setEmptyResultHint(String hint);
}
