/*
 * Wraps a one-column picker layout: a title, a confirm text, a single PickerView and a text shown
 * beside it, all under a LinearLayout root. The inflate overloads build the tree from the layout
 * resource and delegate to bind. bind resolves the four children by id in a fixed order and
 * returns a binding only when every one is found. Otherwise it throws with the first missing id's
 * resource name.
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

public final class HwmconfComuiOneColumnPickerWithTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chooseConfirm;

  @NonNull
  public final TextView chooseTitle;

  @NonNull
  public final PickerView dataPicker;

  @NonNull
  public final TextView pickerRightText;

  public HwmconfComuiOneColumnPickerWithTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseConfirm, @NonNull TextView chooseTitle,
      @NonNull PickerView dataPicker, @NonNull TextView pickerRightText) {
    this.rootView = rootView;
    this.chooseConfirm = chooseConfirm;
    this.chooseTitle = chooseTitle;
    this.dataPicker = dataPicker;
    this.pickerRightText = pickerRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiOneColumnPickerWithTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params, and the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiOneColumnPickerWithTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only shapes the root's layout params, and attachment
    // happens below.
    View root = inflater.inflate(R.layout.hwmconf_comui_one_column_picker_with_text, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiOneColumnPickerWithTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.choose_confirm;
      // Checks run in this order: confirm, title, picker, right text. If the confirm view is
      // absent, the search stops at once and no later id is examined.
      TextView chooseConfirm = ViewBindings.findChildViewById(rootView, id);
      if (chooseConfirm == null) {
        break missingId;
      }

      id = R.id.choose_title;
      TextView chooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseTitle == null) {
        break missingId;
      }

      id = R.id.data_picker;
      PickerView dataPicker = ViewBindings.findChildViewById(rootView, id);
      if (dataPicker == null) {
        break missingId;
      }

      id = R.id.picker_right_text;
      TextView pickerRightText = ViewBindings.findChildViewById(rootView, id);
      if (pickerRightText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has passed.
      return new HwmconfComuiOneColumnPickerWithTextBinding((LinearLayout) rootView, chooseConfirm,
          chooseTitle, dataPicker, pickerRightText);
    }
    // Only a break reaches here, so id names the lookup that failed; a missing data_picker gives a
    // message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
