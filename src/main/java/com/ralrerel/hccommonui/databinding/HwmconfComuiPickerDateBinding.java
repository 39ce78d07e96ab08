/*
 * Binds a month-and-day picker layout: two PickerView columns with unit labels, a year display, a
 * title and a confirm text, all under a LinearLayout root. The inflate overloads build the tree
 * from the layout resource and call bind. bind looks up the seven children by id in a fixed order
 * and builds the binding only when all are present. Otherwise it throws with the resource name of
 * the first one missing. The binding only holds references; no picker values are read or set here.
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

public final class HwmconfComuiPickerDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView displayYear;

  @NonNull
  public final TextView endByConfirm;

  @NonNull
  public final TextView endByDayUnit;

  @NonNull
  public final TextView endByMonthUnit;

  @NonNull
  public final TextView endByTitle;

  @NonNull
  public final PickerView pickerDay;

  @NonNull
  public final PickerView pickerMonth;

  public HwmconfComuiPickerDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView displayYear, @NonNull TextView endByConfirm,
      @NonNull TextView endByDayUnit, @NonNull TextView endByMonthUnit,
      @NonNull TextView endByTitle, @NonNull PickerView pickerDay,
      @NonNull PickerView pickerMonth) {
    this.rootView = rootView;
    this.displayYear = displayYear;
    this.endByConfirm = endByConfirm;
    this.endByDayUnit = endByDayUnit;
    this.endByMonthUnit = endByMonthUnit;
    this.endByTitle = endByTitle;
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiPickerDateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params, and the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiPickerDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent is used only for layout params, with attachment
    // handled just below.
    View root = inflater.inflate(R.layout.hwmconf_comui_picker_date, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiPickerDateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The order is year, confirm, day unit, month unit, title, day picker, month picker; the
      // first null stops the sequence.
      id = R.id.display_year;
      TextView displayYear = ViewBindings.findChildViewById(rootView, id);
      if (displayYear == null) {
        break missingId;
      }

      id = R.id.end_by_confirm;
      TextView endByConfirm = ViewBindings.findChildViewById(rootView, id);
      if (endByConfirm == null) {
        break missingId;
      }

      id = R.id.end_by_day_unit;
      TextView endByDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (endByDayUnit == null) {
        break missingId;
      }

      id = R.id.end_by_month_unit;
      TextView endByMonthUnit = ViewBindings.findChildViewById(rootView, id);
      if (endByMonthUnit == null) {
        break missingId;
      }

      id = R.id.end_by_title;
      TextView endByTitle = ViewBindings.findChildViewById(rootView, id);
      if (endByTitle == null) {
        break missingId;
      }

      // Both picker columns are checked last, so a layout missing a unit label fails before either
      // picker is looked up.
      id = R.id.picker_day;
      PickerView pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_month;
      PickerView pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all seven
      // lookups succeed.
      return new HwmconfComuiPickerDateBinding((LinearLayout) rootView, displayYear, endByConfirm,
          endByDayUnit, endByMonthUnit, endByTitle, pickerDay, pickerMonth);
    }
    // Only a break reaches here, with id left at the failed lookup; for example, if picker_day is
    // absent and all earlier ids are present, the message ends with picker_day's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
