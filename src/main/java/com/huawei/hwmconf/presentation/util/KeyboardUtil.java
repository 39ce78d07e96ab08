package com.huawei.hwmconf.presentation.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Soft keyboard helpers of the meeting pages.
 */
public class KeyboardUtil {
    private KeyboardUtil() {
    }

    /**
     * True when the focused view is a text field and the touch lands outside it, so the keyboard
     * should close.
     */
    public static boolean isShouldHideKeyboard(View focusView, MotionEvent event) {
        if (!(focusView instanceof EditText) || event == null) {
            return false;
        }
        int[] location = new int[2];
        focusView.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + focusView.getWidth();
        int bottom = top + focusView.getHeight();
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }
}
