/*
 * Fluent wrapper around DurationPicker. The constructors build the picker, setTitle and
 * setLimitationDuration forward to it and return the builder for chaining, and show and destory
 * forward unchanged.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.durationpicker;

import android.content.Context;

public class DurationPickerBuilder {

    public DurationPicker mDurationPicker;

    public DurationPickerBuilder(Context context, DurationPicker.Callback callback) {
        // -1 tells DurationPicker there is no preset, so the wheels open at one hour.
        this(context, callback, -1);
    }

    /**
     * 构造器
     *
     * @param context     上下文
     * @param callback    回调
     * @param preSetDuration 初始的时长，单位分钟
     */
    public DurationPickerBuilder(
            Context context, DurationPicker.Callback callback, int preSetDuration) {
        mDurationPicker = new DurationPicker(context, callback, preSetDuration);
    }

    public DurationPickerBuilder setTitle(String title) {
        mDurationPicker.setTitle(title);
        return this;
    }

    /**
     * minutes caps the value reported on confirm; 0 removes the cap.
     */
    public DurationPickerBuilder setLimitationDuration(int minutes) {
        mDurationPicker.setLimitationDuration(minutes);
        return this;
    }

    /**
     * 展示
     */
    public void show() {
        mDurationPicker.show();
    }

    /**
     * 销毁
     */
    public void destory() {
        mDurationPicker.destory();
    }
}
