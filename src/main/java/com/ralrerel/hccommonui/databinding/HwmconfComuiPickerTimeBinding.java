/*
 * Binds the hwmconf_comui_picker_time layout into final fields: a LinearLayout root with three
 * PickerView wheels (dpvDay, dpvHour, dpvMinute) and four TextViews (dpvYear, tvConfirm,
 * tvHourUnit, tvTitle). inflate creates the tree and forwards its root to bind. bind resolves the
 * seven children by id in a fixed order and stops at the first absent one with a
 * NullPointerException, so a returned binding has every field set.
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

public final class HwmconfComuiPickerTimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final PickerView dpvDay;

    @NonNull
    public final PickerView dpvHour;

    @NonNull
    public final PickerView dpvMinute;

    /**
     * dpvYear is typed TextView, not PickerView, so bind looks it up as a TextView and callers get
     * only TextView methods on it.
     */
    @NonNull
    public final TextView dpvYear;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvHourUnit;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns the views without checks; bind is what guarantees none is null.
     */
    public HwmconfComuiPickerTimeBinding(@NonNull LinearLayout rootView,
        @NonNull PickerView dpvDay, @NonNull PickerView dpvHour, @NonNull PickerView dpvMinute,
        @NonNull TextView dpvYear, @NonNull TextView tvConfirm, @NonNull TextView tvHourUnit,
        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dpvDay = dpvDay;
        this.dpvHour = dpvHour;
        this.dpvMinute = dpvMinute;
        this.dpvYear = dpvYear;
        this.tvConfirm = tvConfirm;
        this.tvHourUnit = tvHourUnit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfComuiPickerTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no attach and no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfComuiPickerTimeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root, which bind
        // needs; the manual add below gives the same attachment, but attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.hwmconf_comui_picker_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfComuiPickerTimeBinding bind(@NonNull View rootView) {
        // id keeps the first required view that is missing, for the error message.
        int id;
        missingId: {
            id = R.id.dpv_day;
            PickerView dpvDay = ViewBindings.findChildViewById(rootView, id);
            if (dpvDay == null) {
                break missingId;
            }

            id = R.id.dpv_hour;
            PickerView dpvHour = ViewBindings.findChildViewById(rootView, id);
            if (dpvHour == null) {
                break missingId;
            }

            id = R.id.dpv_minute;
            PickerView dpvMinute = ViewBindings.findChildViewById(rootView, id);
            if (dpvMinute == null) {
                break missingId;
            }

            // id is reassigned before every lookup so the throw below reports whichever one
            // failed; a missing dpv_year here means all three pickers were already found.
            id = R.id.dpv_year;
            TextView dpvYear = ViewBindings.findChildViewById(rootView, id);
            if (dpvYear == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_hour_unit;
            TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvHourUnit == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new HwmconfComuiPickerTimeBinding((LinearLayout) rootView, dpvDay, dpvHour,
                dpvMinute, dpvYear, tvConfirm, tvHourUnit, tvTitle);
        }
        // Runs only after a break and builds the message from the full resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
