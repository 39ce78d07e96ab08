/*
 * Holds typed references to a dialog layout with a linear-layout root, four text views and two
 * buttons. Both inflate methods create the layout and pass it to bind, which finds the six
 * children by id in a fixed order. bind throws a NullPointerException naming the first id it
 * cannot find, and only when all six are found does it cast the root and build the binding.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfVmrConflictDialogBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout and returned by getRoot.
     */
    public final LinearLayout rootView;

    public final TextView conflictConfId;

    public final TextView conflictConfTheme;

    public final Button conflictHostClickCancel;

    public final TextView conflictId;

    public final TextView conflictTopic;

    public final Button dialogButtonRight;

    /**
     * Stores the views without checks; bind is the path that guarantees none of them is null.
     */
    public HwmconfVmrConflictDialogBinding(LinearLayout rootView, TextView conflictConfId, TextView conflictConfTheme,
            Button conflictHostClickCancel, TextView conflictId, TextView conflictTopic, Button dialogButtonRight) {
        this.rootView = rootView;
        this.conflictConfId = conflictConfId;
        this.conflictConfTheme = conflictConfTheme;
        this.conflictHostClickCancel = conflictHostClickCancel;
        this.conflictId = conflictId;
        this.conflictTopic = conflictTopic;
        this.dialogButtonRight = dialogButtonRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfVmrConflictDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfVmrConflictDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is not attached here; with attachToParent true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.hwmconf_vmr_conflict_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfVmrConflictDialogBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so a break leaves it pointing at the missing view; lookups
        // run in field order, so the first absent one in that order is reported.
        missingId:
        {
            id = R.id.conflict_conf_id;
            TextView conflictConfId = ViewBindings.findChildViewById(rootView, id);
            if (conflictConfId == null) {
                break missingId;
            }

            id = R.id.conflict_conf_theme;
            TextView conflictConfTheme = ViewBindings.findChildViewById(rootView, id);
            if (conflictConfTheme == null) {
                break missingId;
            }

            id = R.id.conflict_host_click_cancel;
            // If the view with this id is not a Button, the implicit cast throws
            // ClassCastException rather than the missing-view error.
            Button conflictHostClickCancel = ViewBindings.findChildViewById(rootView, id);
            if (conflictHostClickCancel == null) {
                break missingId;
            }

            id = R.id.conflict_id;
            TextView conflictId = ViewBindings.findChildViewById(rootView, id);
            if (conflictId == null) {
                break missingId;
            }

            id = R.id.conflict_topic;
            TextView conflictTopic = ViewBindings.findChildViewById(rootView, id);
            if (conflictTopic == null) {
                break missingId;
            }

            id = R.id.dialog_button_right;
            Button dialogButtonRight = ViewBindings.findChildViewById(rootView, id);
            if (dialogButtonRight == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the root must be a LinearLayout or this
            // cast throws ClassCastException.
            return new HwmconfVmrConflictDialogBinding((LinearLayout) rootView, conflictConfId, conflictConfTheme,
                    conflictHostClickCancel, conflictId, conflictTopic, dialogButtonRight);
        }
        // For example, if conflict_topic is absent, the message ends with the full resource name
        // in the form package:id/conflict_topic.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
