/*
 * Plain description of one dialog button: text, text color, optional id and click callback, each
 * with a getter and setter. A buttonId of -1 means no explicit id, and the two-argument
 * constructor also sets textColor to -1.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.app.Dialog;
import android.widget.Button;

public class ButtonParams {
    public int buttonId = -1;

    public int textColor;

    public String text;

    public OnDialogButtonClick listener;

    public ButtonParams(String text, int textColor, OnDialogButtonClick listener) {
        this.text = text;
        this.textColor = textColor;
        this.listener = listener;
    }

    public ButtonParams(String text, OnDialogButtonClick listener) {
        this(text, -1, listener);
    }

    public ButtonParams(String text, int textColor, int buttonId, OnDialogButtonClick listener) {
        this.text = text;
        this.textColor = textColor;
        this.buttonId = buttonId;
        this.listener = listener;
    }

    public int getButtonId() {
        return buttonId;
    }

    public void setButtonId(int buttonId) {
        this.buttonId = buttonId;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public OnDialogButtonClick getListener() {
        return listener;
    }

    public void setListener(OnDialogButtonClick listener) {
        this.listener = listener;
    }


    public interface OnDialogButtonClick {
        /**
         * When wired by BaseDialog, position is the button's index in the dialog's button list, 0
         * for the first button added.
         */
        void onClick(Dialog dialog, Button button, int position);
    }
}
