/*
 * Binds an interval picker layout: a title, a confirm text, one PickerView and texts on its left
 * and right, all under a LinearLayout root. Either inflate overload builds the tree from the
 * layout resource and passes its root to bind. bind finds the five children by id in a fixed order
 * and returns a binding holding them. If any is absent, it throws, naming the first one not found.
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

public final class HwmconfComuiPickerCycleIntervalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chooseConfirm;

  @NonNull
  public final TextView chooseTitle;

  @NonNull
  public final PickerView intervalPicker;

  @NonNull
  public final TextView pickerLeftText;

  @NonNull
  public final TextView pickerRightText;

  public HwmconfComuiPickerCycleIntervalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseConfirm, @NonNull TextView chooseTitle,
      @NonNull PickerView intervalPicker, @NonNull TextView pickerLeftText,
      @NonNull TextView pickerRightText) {
    this.rootView = rootView;
    this.chooseConfirm = chooseConfirm;
    this.chooseTitle = chooseTitle;
    this.intervalPicker = intervalPicker;
    this.pickerLeftText = pickerLeftText;
    this.pickerRightText = pickerRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiPickerCycleIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflated root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiPickerCycleIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the parent only supplies layout params; adding to it is a
    // separate step below.
    View root = inflater.inflate(R.layout.hwmconf_comui_picker_cycle_interval, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiPickerCycleIntervalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.choose_confirm;
      // The lookup order is confirm, title, interval picker, left text, right text, and the first
      // null ends the search.
      TextView chooseConfirm = ViewBindings.findChildViewById(rootView, id);
      if (chooseConfirm == null) {
        break missingId;
      }

      id = R.id.choose_title;
      TextView chooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseTitle == null) {
        break missingId;
      }

      id = R.id.interval_picker;
      PickerView intervalPicker = ViewBindings.findChildViewById(rootView, id);
      if (intervalPicker == null) {
        break missingId;
      }

      // The two side texts are separate required ids; a layout with only the right text still
      // fails here, naming picker_left_text.
      id = R.id.picker_left_text;
      TextView pickerLeftText = ViewBindings.findChildViewById(rootView, id);
      if (pickerLeftText == null) {
        break missingId;
      }

      id = R.id.picker_right_text;
      TextView pickerRightText = ViewBindings.findChildViewById(rootView, id);
      if (pickerRightText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all five
      // children were found.
      return new HwmconfComuiPickerCycleIntervalBinding((LinearLayout) rootView, chooseConfirm,
          chooseTitle, intervalPicker, pickerLeftText, pickerRightText);
    }
    // Reached only through a break, so id holds the failed lookup, and its full resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
