/*
 * Chainable front that creates a OneColTextPickerDialog in its constructor and forwards title,
 * right text, show and destroy to it. setPickerRightText depends on the list and index given here,
 * since the dialog reads them to decide whether the label is visible.
 */
package com.huawei.hwmcommonui.ui.popup.picker.singledatapicker;

import android.content.Context;

import java.util.List;

public class OneColTextPickerDialogBuilder {
    public OneColTextPickerDialog mPicker;

    public OneColTextPickerDialogBuilder(Context context, List<String> dataList, int currentIndex,
            OneColTextPickerDialog.Callback callback) {
        // The constructor never throws for a null context or callback. The builder is still
        // returned, but the dialog's show then does nothing.
        mPicker = new OneColTextPickerDialog(context, dataList, currentIndex, callback);
    }

    public OneColTextPickerDialogBuilder setTitle(String title) {
        mPicker.setTitle(title);
        return this;
    }

    public OneColTextPickerDialogBuilder setPickerRightText(String rightText) {
        mPicker.setRightText(rightText);
        return this;
    }

    public void show() {
        mPicker.show();
    }

    public void destroy() {
        mPicker.destroy();
    }
}
