/*
 * Holds typed references to a layout with six numbered text views, six matching cursor views and
 * six constraint layouts, plus an edit text, a linear container and a divider, all under a
 * relative-layout root. Both inflate methods create the layout and hand the new view to bind. bind
 * looks up every child by resource id in a fixed order and only then builds the object. If an id
 * is not found, bind stops at the first missing one and throws a NullPointerException naming it,
 * so a binding built by bind never holds a null view.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfViewVerifyCodeBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns this same object.
     */
    public final RelativeLayout rootView;

    public final View divider;

    /**
     * Slots are numbered 1 to 6, and bind looks up each verifyCodeN, verifyCodeCursorN and
     * verifyCodeLayoutN by the matching ids, for example verify_code_1, verify_code_cursor_1 and
     * verify_code_layout_1.
     */
    public final TextView verifyCode1;

    public final TextView verifyCode2;

    public final TextView verifyCode3;

    public final TextView verifyCode4;

    public final TextView verifyCode5;

    public final TextView verifyCode6;

    public final LinearLayout verifyCodeContainer;

    public final View verifyCodeCursor1;

    public final View verifyCodeCursor2;

    public final View verifyCodeCursor3;

    public final View verifyCodeCursor4;

    public final View verifyCodeCursor5;

    public final View verifyCodeCursor6;

    public final EditText verifyCodeInput;

    public final ConstraintLayout verifyCodeLayout1;

    public final ConstraintLayout verifyCodeLayout2;

    public final ConstraintLayout verifyCodeLayout3;

    public final ConstraintLayout verifyCodeLayout4;

    public final ConstraintLayout verifyCodeLayout5;

    public final ConstraintLayout verifyCodeLayout6;

    /**
     * Stores the references as given without checking them; only bind checks that each view was
     * found, so code that calls this constructor directly must pass non-null views itself.
     */
    public HwmconfViewVerifyCodeBinding(RelativeLayout rootView, View divider, TextView verifyCode1,
            TextView verifyCode2, TextView verifyCode3, TextView verifyCode4, TextView verifyCode5,
            TextView verifyCode6, LinearLayout verifyCodeContainer, View verifyCodeCursor1, View verifyCodeCursor2,
            View verifyCodeCursor3, View verifyCodeCursor4, View verifyCodeCursor5, View verifyCodeCursor6,
            EditText verifyCodeInput, ConstraintLayout verifyCodeLayout1, ConstraintLayout verifyCodeLayout2,
            ConstraintLayout verifyCodeLayout3, ConstraintLayout verifyCodeLayout4, ConstraintLayout verifyCodeLayout5,
            ConstraintLayout verifyCodeLayout6) {
        this.rootView = rootView;
        this.divider = divider;
        this.verifyCode1 = verifyCode1;
        this.verifyCode2 = verifyCode2;
        this.verifyCode3 = verifyCode3;
        this.verifyCode4 = verifyCode4;
        this.verifyCode5 = verifyCode5;
        this.verifyCode6 = verifyCode6;
        this.verifyCodeContainer = verifyCodeContainer;
        this.verifyCodeCursor1 = verifyCodeCursor1;
        this.verifyCodeCursor2 = verifyCodeCursor2;
        this.verifyCodeCursor3 = verifyCodeCursor3;
        this.verifyCodeCursor4 = verifyCodeCursor4;
        this.verifyCodeCursor5 = verifyCodeCursor5;
        this.verifyCodeCursor6 = verifyCodeCursor6;
        this.verifyCodeInput = verifyCodeInput;
        this.verifyCodeLayout1 = verifyCodeLayout1;
        this.verifyCodeLayout2 = verifyCodeLayout2;
        this.verifyCodeLayout3 = verifyCodeLayout3;
        this.verifyCodeLayout4 = verifyCodeLayout4;
        this.verifyCodeLayout5 = verifyCodeLayout5;
        this.verifyCodeLayout6 = verifyCodeLayout6;
    }

    /**
     * Returns the stored root, which is the view that was inflated or passed to bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root gets no layout params from a parent and the
     * caller must add it to a view tree later.
     */
    @NonNull
    public static HwmconfViewVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfViewVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while leaving attach false lets the inflater build layout params from
        // parent, and the attach step happens on the next lines; when attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.hwmconf_view_verify_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added, so a missing child throws only once the root is
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static HwmconfViewVerifyCodeBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so after a break this holds the id of the view
        // that was not found.
        int id;
        // A break leaves this labeled block, skipping the return and reaching the throw below.
        // Lookups run in field order, so if verify_code_2 and verify_code_5 were both absent, only
        // verify_code_2 would be reported.
        missingId:
        {
            id = R.id.divider;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when no view has the id.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.verify_code_1;
            TextView verifyCode1 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCode1 == null) {
                break missingId;
            }

            id = R.id.verify_code_2;
            TextView verifyCode2 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCode2 == null) {
                break missingId;
            }

            id = R.id.verify_code_3;
            TextView verifyCode3 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCode3 == null) {
                break missingId;
            }

            id = R.id.verify_code_4;
            TextView verifyCode4 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCode4 == null) {
                break missingId;
            }

            id = R.id.verify_code_5;
            TextView verifyCode5 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCode5 == null) {
                break missingId;
            }

            id = R.id.verify_code_6;
            TextView verifyCode6 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCode6 == null) {
                break missingId;
            }

            id = R.id.verify_code_container;
            LinearLayout verifyCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeContainer == null) {
                break missingId;
            }

            id = R.id.verify_code_cursor_1;
            View verifyCodeCursor1 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeCursor1 == null) {
                break missingId;
            }

            id = R.id.verify_code_cursor_2;
            View verifyCodeCursor2 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeCursor2 == null) {
                break missingId;
            }

            id = R.id.verify_code_cursor_3;
            View verifyCodeCursor3 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeCursor3 == null) {
                break missingId;
            }

            id = R.id.verify_code_cursor_4;
            View verifyCodeCursor4 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeCursor4 == null) {
                break missingId;
            }

            id = R.id.verify_code_cursor_5;
            View verifyCodeCursor5 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeCursor5 == null) {
                break missingId;
            }

            id = R.id.verify_code_cursor_6;
            View verifyCodeCursor6 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeCursor6 == null) {
                break missingId;
            }

            id = R.id.verify_code_input;
            // The result type comes from the assignment, so a view with this id that is not an
            // EditText throws ClassCastException here instead of producing the missing-view error.
            EditText verifyCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeInput == null) {
                break missingId;
            }

            id = R.id.verify_code_layout_1;
            ConstraintLayout verifyCodeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeLayout1 == null) {
                break missingId;
            }

            id = R.id.verify_code_layout_2;
            ConstraintLayout verifyCodeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeLayout2 == null) {
                break missingId;
            }

            id = R.id.verify_code_layout_3;
            ConstraintLayout verifyCodeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeLayout3 == null) {
                break missingId;
            }

            id = R.id.verify_code_layout_4;
            ConstraintLayout verifyCodeLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeLayout4 == null) {
                break missingId;
            }

            id = R.id.verify_code_layout_5;
            ConstraintLayout verifyCodeLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeLayout5 == null) {
                break missingId;
            }

            id = R.id.verify_code_layout_6;
            ConstraintLayout verifyCodeLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeLayout6 == null) {
                break missingId;
            }

            // The root is cast only after all 21 lookups succeed, so a root that is not a
            // RelativeLayout throws ClassCastException here and not the missing-view error.
            return new HwmconfViewVerifyCodeBinding((RelativeLayout) rootView, divider, verifyCode1, verifyCode2,
                    verifyCode3, verifyCode4, verifyCode5, verifyCode6, verifyCodeContainer, verifyCodeCursor1,
                    verifyCodeCursor2, verifyCodeCursor3, verifyCodeCursor4, verifyCodeCursor5, verifyCodeCursor6,
                    verifyCodeInput, verifyCodeLayout1, verifyCodeLayout2, verifyCodeLayout3, verifyCodeLayout4,
                    verifyCodeLayout5, verifyCodeLayout6);
        }
        // getResourceName returns the full name in the form package:id/entry, for example
        // package:id/verify_code_3 when the third slot is absent, and that name is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
