/*
 * Chainable front for PickerWithTextDialog. The constructor passes every argument through to
 * create the dialog, the setters apply the title and the left and right labels and return this,
 * and show and destroy forward directly.
 */
package com.huawei.hwmcommonui.ui.popup.picker.singledatapicker;

import android.content.Context;

import java.util.List;

public class PickerWithTextDialogBuilder {
    public PickerWithTextDialog mDatePicker;

    public PickerWithTextDialogBuilder(Context context, List<String> dataList, int currentIndex,
            PickerWithTextDialog.Callback callback) {
        // A null context or callback still yields a builder, but its show does nothing because the
        // dialog's canShow is false.
        mDatePicker = new PickerWithTextDialog(context, dataList, currentIndex, callback);
    }

    public PickerWithTextDialogBuilder setTitle(String title) {
        mDatePicker.setTitle(title);
        return this;
    }

    public PickerWithTextDialogBuilder setPickerLeftText(String text) {
        mDatePicker.setLeftText(text);
        return this;
    }

    public PickerWithTextDialogBuilder setPickerRightText(String text) {
        mDatePicker.setRightText(text);
        return this;
    }

    public void show() {
        mDatePicker.show();
    }

    public void destroy() {
        mDatePicker.destroy();
    }
}
