/*
 * Holds a shared, process-wide list of attendee models that screens read and replace through
 * static accessors.
 */
package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;

import java.util.ArrayList;
import java.util.List;

public class AddAttendeeData {
    public static List<AttendeeModel> attendeeModels = new ArrayList<>();

    public static List<AttendeeModel> getAttendeeModels() {
        return attendeeModels;
    }

    /**
     * A null argument is ignored and the previous list kept; a non-null list is stored by
     * reference.
     */
    public static void setAttendeeModels(List<AttendeeModel> attendeeModels) {
        if (attendeeModels != null) {
            AddAttendeeData.attendeeModels = attendeeModels;
        }
    }
}
