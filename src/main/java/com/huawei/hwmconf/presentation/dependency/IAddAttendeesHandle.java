package com.huawei.hwmconf.presentation.dependency;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmfoundation.callback.HwmCallback;

import java.util.List;

/**
 * Adds attendees to a conference being booked or held: the contact picker's result comes back
 * through onActivityResult / dealContactSelect.
 */
public interface IAddAttendeesHandle {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void dealContactSelect(Intent data);

    void doAddAttendees(Activity activity, List<AttendeeModel> attendees, String confId, boolean isSchedule,
            HwmCallback<List<AttendeeModel>> callback);
}
