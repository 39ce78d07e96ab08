/*
 * Holds the title, content, name, button list, dismiss listener, usage type and checkbox flag that
 * describe a dialog. The nested Builder collects these values, and build copies each of them into
 * a new instance; the getters only read them back.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class DialogParams {
    public String content;

    public String title;

    public String name;

    /**
     * Null when the builder never received buttons through setButtons or addButton.
     */
    public List<ButtonParams> buttons;

    public DialogInterface.OnDismissListener dismissListener;

    public DialogUsageType dialogUsageType;

    public boolean isEnableCheckbox = false;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public boolean isEnableCheckbox() {
        return isEnableCheckbox;
    }

    public List<ButtonParams> getButtons() {
        return buttons;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public DialogUsageType getDialogUsageType() {
        return dialogUsageType;
    }

    /**
     * Setters return this for chaining. build can be called more than once and creates a new
     * DialogParams each time.
     */
    public static class Builder {
        public String title;

        public String name;

        public String content;

        public List<ButtonParams> buttons;

        public DialogInterface.OnDismissListener dismissListener;

        public DialogUsageType dialogUsageType;

        public boolean isEnableCheckbox = false;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * A null list becomes a new empty one. A non-null list is stored as it is, so later
         * addButton calls append to the caller's list.
         */
        public Builder setButtons(List<ButtonParams> buttons) {
            if (buttons == null) {
                this.buttons = new ArrayList<>();
            } else {
                this.buttons = buttons;
            }

            return this;
        }

        public Builder addButton(ButtonParams buttonParams) {
            // Creates the list on first use, so addButton works without an earlier setButtons.
            if (buttons == null) {
                buttons = new ArrayList<>();
            }
            this.buttons.add(buttonParams);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setDialogUsageType(DialogUsageType dialogUsageType) {
            this.dialogUsageType = dialogUsageType;
            return this;
        }

        public Builder setEnableCheckbox(boolean enableCheckbox) {
            this.isEnableCheckbox = enableCheckbox;
            return this;
        }

        public DialogParams build() {
            DialogParams dialogParams = new DialogParams();
            // The list is passed by reference: every DialogParams built from this builder shares
            // it, so later addButton calls show up in them as well.
            dialogParams.buttons = this.buttons;
            dialogParams.title = this.title;
            dialogParams.content = this.content;
            dialogParams.dismissListener = this.dismissListener;
            dialogParams.dialogUsageType = this.dialogUsageType;
            dialogParams.name = this.name;
            dialogParams.isEnableCheckbox = this.isEnableCheckbox;
            return dialogParams;
        }
    }
}
