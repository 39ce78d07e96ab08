/*
 * Inflates or wraps the generic dialog frame: a RelativeLayout with a content container, a bottom
 * button row and a divider line. Both inflate overloads inflate without attaching, optionally add
 * the root to the given parent, and call bind. bind finds the three children by id under the root
 * and returns the binding only if all exist, otherwise throwing a NullPointerException with the
 * first missing id's name.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfComuiDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Held as a plain View, so any view class under dialog_bottom_line passes the lookup without a
   * type mismatch.
   */
  @NonNull
  public final View dialogBottomLine;

  @NonNull
  public final LinearLayout dialogButtonLayoutBottom;

  @NonNull
  public final LinearLayout dialogContainer;

  public HwmconfComuiDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View dialogBottomLine, @NonNull LinearLayout dialogButtonLayoutBottom,
      @NonNull LinearLayout dialogContainer) {
    this.rootView = rootView;
    this.dialogBottomLine = dialogBottomLine;
    this.dialogButtonLayoutBottom = dialogButtonLayoutBottom;
    this.dialogContainer = dialogContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so bind gets the layout root rather than the
    // parent. A given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.hwmconf_comui_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Order of checks: bottom line, button row, container. Only the first missing one in this
      // order appears in the error.
      id = R.id.dialog_bottom_line;
      View dialogBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomLine == null) {
        break missingId;
      }

      id = R.id.dialog_button_layout_bottom;
      LinearLayout dialogButtonLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLayoutBottom == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      // All three lookups have succeeded here, so the binding never holds a null child.
      return new HwmconfComuiDialogLayoutBinding((RelativeLayout) rootView, dialogBottomLine,
          dialogButtonLayoutBottom, dialogContainer);
    }
    // Builds the error from the failing id's resource name. An id unknown to the root's Resources
    // throws Resources.NotFoundException from this call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
