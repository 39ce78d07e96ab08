/*
 * Chainable front for SingleDataPickerDialog. It creates the dialog in its constructor and
 * forwards setTitle, show and destory. The dialog does not free itself on click, so callers end
 * its life through destory.
 */
package com.huawei.hwmcommonui.ui.popup.picker.singledatapicker;

import android.content.Context;

import java.util.List;

public class SingleDataPickerDialogBuilder {
    public SingleDataPickerDialog mDatePicker;

    public SingleDataPickerDialogBuilder(Context context, List<String> dataList, int currentIndex,
        SingleDataPickerDialog.Callback callback) {
        // A null context or callback still yields a builder, but its show then does nothing.
        mDatePicker = new SingleDataPickerDialog(context, dataList, currentIndex, callback);
    }

    public SingleDataPickerDialogBuilder setTitle(String title) {
        mDatePicker.setTitle(title);
        return this;
    }

    public void show() {
        mDatePicker.show();
    }

    public void destory() {
        mDatePicker.destroy();
    }
}
