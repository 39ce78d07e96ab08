/*
 * Binds the views of the hwmconf_comui_picker_duration layout into final fields: a LinearLayout
 * root holding two PickerView wheels, two TextViews beside them (tpHour, tpMinute), a confirm text
 * and a title text. Callers usually go through inflate, which builds the view tree and hands its
 * root to bind, or they call bind directly on an already inflated root. bind looks up each
 * required child by id in a fixed order and throws on the first one that is absent, so an instance
 * it returns has every field set.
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

public final class HwmconfComuiPickerDurationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final PickerView dtpHour;

    @NonNull
    public final PickerView dtpMinute;

    @NonNull
    public final TextView tpHour;

    @NonNull
    public final TextView tpMinute;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views exactly as passed with no checks, so a caller building an instance directly
     * must keep the non-null contract that bind enforces.
     */
    public HwmconfComuiPickerDurationBinding(@NonNull LinearLayout rootView,
        @NonNull PickerView dtpHour, @NonNull PickerView dtpMinute, @NonNull TextView tpHour,
        @NonNull TextView tpMinute, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dtpHour = dtpHour;
        this.dtpMinute = dtpMinute;
        this.tpHour = tpHour;
        this.tpMinute = tpMinute;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfComuiPickerDurationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfComuiPickerDurationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attach as false makes the inflater return the layout root itself, which bind
        // needs, while a non-null parent still supplies layout params; the add is then done by
        // hand below, so attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.hwmconf_comui_picker_duration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfComuiPickerDurationBinding bind(@NonNull View rootView) {
        // id keeps the first required view that is missing, for the error message.
        int id;
        missingId: {
            id = R.id.dtp_hour;
            PickerView dtpHour = ViewBindings.findChildViewById(rootView, id);
            if (dtpHour == null) {
                break missingId;
            }

            id = R.id.dtp_minute;
            PickerView dtpMinute = ViewBindings.findChildViewById(rootView, id);
            if (dtpMinute == null) {
                break missingId;
            }

            id = R.id.tp_hour;
            TextView tpHour = ViewBindings.findChildViewById(rootView, id);
            if (tpHour == null) {
                break missingId;
            }

            id = R.id.tp_minute;
            TextView tpMinute = ViewBindings.findChildViewById(rootView, id);
            if (tpMinute == null) {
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

            // The cast requires the layout root to be a LinearLayout; any other root type raises
            // ClassCastException here.
            return new HwmconfComuiPickerDurationBinding((LinearLayout) rootView, dtpHour,
                dtpMinute, tpHour, tpMinute, tvConfirm, tvTitle);
        }
        // Reached only through a break, so id names the lookup that returned null; for example, if
        // dtp_hour was found but dtp_minute is absent, the message ends with dtp_minute's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
