/*
 * Inflates or wraps the dial pad layout, giving typed access to its number input field, the
 * platform KeyboardView and the inner layout holding them. The inflate overloads inflate
 * unattached, optionally add the root to a parent, and delegate to bind. bind resolves the three
 * children by id under the root and returns the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.ralrerel.hccommonui.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfComuiDialpadBinding implements ViewBinding {
  /**
   * Outer root, cast to RelativeLayout in bind. It is a different view from dialpadLayout, which
   * is a child found by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText dialpadEditText;

  /**
   * The platform KeyboardView from android.inputmethodservice. The view under
   * dialpad_keyboard_view must be of that class for the typed lookup to succeed.
   */
  @NonNull
  public final KeyboardView dialpadKeyboardView;

  @NonNull
  public final RelativeLayout dialpadLayout;

  public HwmconfComuiDialpadBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dialpadEditText, @NonNull KeyboardView dialpadKeyboardView,
      @NonNull RelativeLayout dialpadLayout) {
    this.rootView = rootView;
    this.dialpadEditText = dialpadEditText;
    this.dialpadKeyboardView = dialpadKeyboardView;
    this.dialpadLayout = dialpadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiDialpadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiDialpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout root. If a parent is
    // passed, it only lends layout params here.
    View root = inflater.inflate(R.layout.hwmconf_comui_dialpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiDialpadBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Checked in the order edit text, keyboard view, inner layout. The first missing one in this
      // order is named in the error.
      id = R.id.dialpad_edit_text;
      EditText dialpadEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialpadEditText == null) {
        break missingId;
      }

      id = R.id.dialpad_keyboard_view;
      KeyboardView dialpadKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (dialpadKeyboardView == null) {
        break missingId;
      }

      id = R.id.dialpad_layout;
      RelativeLayout dialpadLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialpadLayout == null) {
        break missingId;
      }

      // All three children were found, so the binding holds no null views.
      return new HwmconfComuiDialpadBinding((RelativeLayout) rootView, dialpadEditText,
          dialpadKeyboardView, dialpadLayout);
    }
    // Turns the failing id into its resource name. This throws Resources.NotFoundException if the
    // id is not defined for the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
