/*
 * Thin wrapper that builds a DatePicker from a millisecond time and a meeting start, then forwards
 * show and destroy to it.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.datepicker;

import android.content.Context;

import java.util.Date;

public class DatePickerBuilder {

    public DatePicker mDatePicker;

    /**
     * The arguments go unchanged to DatePicker's main constructor.
     */
    public DatePickerBuilder(Context context, DatePicker.Callback callback, long selectTime,
                             Date meetingStartTime) {
        mDatePicker = new DatePicker(context, callback, selectTime, meetingStartTime);
    }

    /**
     * 展示
     */
    public void show() {
        mDatePicker.show();
    }

    /**
     * 销毁
     */
    public void destroy() {
        mDatePicker.destroy();
    }
}
