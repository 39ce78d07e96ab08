/*
 * Creates a TimePicker at construction and forwards show and destory to it. The no-time
 * constructor formats the current time and starts the minute wheel at 00, while the constructors
 * taking a time string start it at that time's quarter-hour.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.timepicker;

import android.content.Context;

import com.huawei.hwmcommonui.utils.DateFormatUtils;

import java.util.TimeZone;

public class TimePickerBuilder {

    public TimePicker mDatePicker;

    public TimePickerBuilder(Context context, TimePicker.Callback callback) {
        String showTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        // Passing true for minUnitInit puts the minute wheel at index 0 regardless of the current
        // minute.
        mDatePicker = new TimePicker(context, callback, showTime, true);
    }

    public TimePickerBuilder(
            Context context, TimePicker.Callback callback, String showTime) {
        mDatePicker = new TimePicker(context, callback, showTime, false);
    }

    public TimePickerBuilder(Context context, TimePicker.Callback callback, String showTime, TimeZone timeZone) {
        mDatePicker = new TimePicker(context, callback, showTime, false, timeZone);
    }

    public void show() {
        mDatePicker.show();
    }

    /**
     * Runs TimePicker.destroy, after which show on this builder opens nothing.
     */
    public void destory() {
        mDatePicker.destroy();
    }
}
