/*
 * Thin wrapper that creates a Dialpad for an activity and forwards show and hide to it, with
 * showKeyboard returning the builder for chaining.
 */
package com.huawei.hwmcommonui.ui.popup.dialpad;

import android.app.Activity;

/**
 * DialPad Builder
 */
public class DialPadBuilder {
    public Dialpad dialpad;
    public DialPadBuilder(Activity activity) { dialpad = new Dialpad(activity);}

    public DialPadBuilder showKeyboard() {
        dialpad.showKeyboard();
        return this;
    }

    public void hideKeyboard() { dialpad.hideKeyboard(); }
}
