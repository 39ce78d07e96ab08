/*
 * Inflates or wraps the checkbox dialog layout and keeps typed references to its title, message,
 * checkbox and the layout that holds the checkbox. Both inflate overloads end in bind, which looks
 * up each required child by id under the given root. It builds the binding only when all four are
 * found, and otherwise throws a NullPointerException naming the first id it could not resolve.
 * Callers read the public final fields directly, and getRoot returns the LinearLayout to use as
 * the dialog's content view.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfComuiDialogCheckboxBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts whatever view it is given to LinearLayout, so passing a root of
   * another type fails with ClassCastException before any field is set.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxDialogBox;

  @NonNull
  public final RelativeLayout checkboxDialogBoxLayout;

  @NonNull
  public final TextView checkboxDialogMessage;

  @NonNull
  public final TextView checkboxDialogTitle;

  public HwmconfComuiDialogCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxDialogBox, @NonNull RelativeLayout checkboxDialogBoxLayout,
      @NonNull TextView checkboxDialogMessage, @NonNull TextView checkboxDialogTitle) {
    this.rootView = rootView;
    this.checkboxDialogBox = checkboxDialogBox;
    this.checkboxDialogBoxLayout = checkboxDialogBoxLayout;
    this.checkboxDialogMessage = checkboxDialogMessage;
    this.checkboxDialogTitle = checkboxDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_* attributes get no parent to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflating attached would
    // return the parent instead of the layout root, and bind must receive the root. When a parent
    // is given, it only supplies layout params here.
    View root = inflater.inflate(R.layout.hwmconf_comui_dialog_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiDialogCheckboxBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // The lookups run in a fixed order: checkbox, its layout, message, title. If several are
      // missing, the error names whichever comes first in this order.
      id = R.id.checkbox_dialog_box;
      CheckBox checkboxDialogBox = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDialogBox == null) {
        break missingId;
      }

      id = R.id.checkbox_dialog_box_layout;
      RelativeLayout checkboxDialogBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDialogBoxLayout == null) {
        break missingId;
      }

      id = R.id.checkbox_dialog_message;
      TextView checkboxDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDialogMessage == null) {
        break missingId;
      }

      id = R.id.checkbox_dialog_title;
      TextView checkboxDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDialogTitle == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null views, so every field of the
      // new binding is set.
      return new HwmconfComuiDialogCheckboxBinding((LinearLayout) rootView, checkboxDialogBox,
          checkboxDialogBoxLayout, checkboxDialogMessage, checkboxDialogTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
