/*
 * Wraps the views of one two-column picker layout so callers reach its confirm text, title text
 * and two PickerView columns through typed fields instead of repeated lookups. Both inflate
 * overloads build the view tree from the layout resource and pass its root to bind. bind finds
 * each required child by id and either returns a filled binding or throws an exception that names
 * the first id it could not find. Every field is final and set once by the constructor.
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

public final class HwmconfComuiDoubleDataPickerDurationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView pickerConfirm;

  @NonNull
  public final PickerView pickerDataOne;

  @NonNull
  public final PickerView pickerDataTwo;

  @NonNull
  public final TextView pickerTitle;

  public HwmconfComuiDoubleDataPickerDurationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickerConfirm, @NonNull PickerView pickerDataOne,
      @NonNull PickerView pickerDataTwo, @NonNull TextView pickerTitle) {
    this.rootView = rootView;
    this.pickerConfirm = pickerConfirm;
    this.pickerDataOne = pickerDataOne;
    this.pickerDataTwo = pickerDataTwo;
    this.pickerTitle = pickerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiDoubleDataPickerDurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, and the result is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiDoubleDataPickerDurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent is passed only so the root gets layout params
    // suited to it, and adding to the parent is done separately below.
    View root = inflater.inflate(R.layout.hwmconf_comui_double_data_picker_duration, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiDoubleDataPickerDurationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.picker_confirm;
      // findChildViewById searches below the root, so a null means this id is not among the root's
      // descendants.
      TextView pickerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (pickerConfirm == null) {
        break missingId;
      }

      id = R.id.picker_data_one;
      PickerView pickerDataOne = ViewBindings.findChildViewById(rootView, id);
      if (pickerDataOne == null) {
        break missingId;
      }

      id = R.id.picker_data_two;
      PickerView pickerDataTwo = ViewBindings.findChildViewById(rootView, id);
      if (pickerDataTwo == null) {
        break missingId;
      }

      id = R.id.picker_title;
      TextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // children were found.
      return new HwmconfComuiDoubleDataPickerDurationBinding((LinearLayout) rootView, pickerConfirm,
          pickerDataOne, pickerDataTwo, pickerTitle);
    }
    // Reached only through a break, so id holds the lookup that failed; if picker_data_two is
    // absent, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
