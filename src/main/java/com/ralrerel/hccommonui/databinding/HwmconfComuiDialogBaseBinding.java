/*
 * Binds hwmconf_comui_dialog_base: a LinearLayout root holding a JustifyTextView and two TextViews
 * found by id. inflate builds the tree and calls bind, which fetches base_dialog_aligned_message,
 * base_dialog_message and base_dialog_title in that order. It returns a binding only if all three
 * exist, otherwise throwing NullPointerException naming the first one missing.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmcommonui.ui.view.JustifyTextView;
import com.huawei.hwmsdk.R;

public final class HwmconfComuiDialogBaseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Declared as JustifyTextView, so the view under base_dialog_aligned_message must be that
     * class or a subclass for bind's lookup to succeed.
     */
    @NonNull
    public final JustifyTextView baseDialogAlignedMessage;

    @NonNull
    public final TextView baseDialogMessage;

    @NonNull
    public final TextView baseDialogTitle;

    public HwmconfComuiDialogBaseBinding(@NonNull LinearLayout rootView, @NonNull JustifyTextView baseDialogAlignedMessage, @NonNull TextView baseDialogMessage, @NonNull TextView baseDialogTitle) {
        this.rootView = rootView;
        this.baseDialogAlignedMessage = baseDialogAlignedMessage;
        this.baseDialogMessage = baseDialogMessage;
        this.baseDialogTitle = baseDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfComuiDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfComuiDialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while inflating detached lets the inflater build layout parameters from
        // it; attaching, if asked, is then a separate addView call that needs a non-null parent.
        View root = inflater.inflate(R.layout.hwmconf_comui_dialog_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfComuiDialogBaseBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.base_dialog_aligned_message;
            JustifyTextView baseDialogAlignedMessage = ViewBindings.findChildViewById(rootView, id);
            if (baseDialogAlignedMessage == null) {
                break missingId;
            }

            id = R.id.base_dialog_message;
            TextView baseDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (baseDialogMessage == null) {
                break missingId;
            }

            id = R.id.base_dialog_title;
            TextView baseDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (baseDialogTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here, after all lookups have passed.
            return new HwmconfComuiDialogBaseBinding((LinearLayout) rootView, baseDialogAlignedMessage, baseDialogMessage, baseDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
