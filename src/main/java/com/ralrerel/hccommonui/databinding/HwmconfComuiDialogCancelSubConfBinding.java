/*
 * Binds hwmconf_comui_dialog_cancel_sub_conf, a RelativeLayout root with three TextViews looked up
 * by id: base_dialog_message, base_dialog_message2 and base_dialog_title. Both inflate overloads
 * end in bind, which checks the three ids in that order. It either returns a binding holding the
 * root and all three views or throws before any binding exists.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfComuiDialogCancelSubConfBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView baseDialogMessage;

    /**
     * A separate TextView from baseDialogMessage, found under its own id base_dialog_message2;
     * bind needs both present.
     */
    @NonNull
    public final TextView baseDialogMessage2;

    @NonNull
    public final TextView baseDialogTitle;

    public HwmconfComuiDialogCancelSubConfBinding(@NonNull RelativeLayout rootView, @NonNull TextView baseDialogMessage, @NonNull TextView baseDialogMessage2, @NonNull TextView baseDialogTitle) {
        this.rootView = rootView;
        this.baseDialogMessage = baseDialogMessage;
        this.baseDialogMessage2 = baseDialogMessage2;
        this.baseDialogTitle = baseDialogTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfComuiDialogCancelSubConfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfComuiDialogCancelSubConfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With the one-argument inflate, parent is null and attachToParent false, so the view is
        // built with no parent and returned unattached.
        View root = inflater.inflate(R.layout.hwmconf_comui_dialog_cancel_sub_conf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfComuiDialogCancelSubConfBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // For example, if base_dialog_message is found but base_dialog_message2 is absent, the
            // break at the second check leaves id as R.id.base_dialog_message2, and
            // base_dialog_title is never looked up.
            id = R.id.base_dialog_message;
            TextView baseDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (baseDialogMessage == null) {
                break missingId;
            }

            id = R.id.base_dialog_message2;
            TextView baseDialogMessage2 = ViewBindings.findChildViewById(rootView, id);
            if (baseDialogMessage2 == null) {
                break missingId;
            }

            id = R.id.base_dialog_title;
            TextView baseDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseDialogTitle == null) {
                break missingId;
            }

            return new HwmconfComuiDialogCancelSubConfBinding((RelativeLayout) rootView, baseDialogMessage, baseDialogMessage2, baseDialogTitle);
        }
        // getResourceName turns the numeric id left by the break into a readable package:type/name
        // string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
