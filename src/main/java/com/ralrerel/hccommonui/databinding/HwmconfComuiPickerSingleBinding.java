/*
 * Binds the hwmconf_comui_picker_single layout: a LinearLayout root with one PickerView, a confirm
 * text and a title text. inflate builds the tree and passes its root to bind, which finds the
 * three children by id in order and fails on the first absent one, so a returned binding never
 * holds a null view.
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

import com.huawei.hwmcommonui.ui.popup.picker.timepicker.PickerView;
import com.huawei.hwmsdk.R;

public final class HwmconfComuiPickerSingleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final PickerView commonPicker;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Keeps the views as passed; only bind checks that they exist.
     */
    public HwmconfComuiPickerSingleBinding(@NonNull LinearLayout rootView,
        @NonNull PickerView commonPicker, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.commonPicker = commonPicker;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfComuiPickerSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfComuiPickerSingleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so the inflater returns the layout root for bind rather than the
        // parent; attachToParent true then needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.hwmconf_comui_picker_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfComuiPickerSingleBinding bind(@NonNull View rootView) {
        // id keeps the first required view that is missing, for the error message.
        int id;
        missingId: {
            id = R.id.common_picker;
            PickerView commonPicker = ViewBindings.findChildViewById(rootView, id);
            if (commonPicker == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new HwmconfComuiPickerSingleBinding((LinearLayout) rootView, commonPicker,
                tvConfirm, tvTitle);
        }
        // Only reached by a break; for example, if common_picker is found but tv_confirm is not,
        // id holds tv_confirm and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
