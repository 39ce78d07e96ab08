/*
 * Inflates or wraps the edit-text row used inside the edit dialog, exposing the SubLineEditText
 * and two image views, one for clearing and one for hiding or clearing. inflate always hands the
 * unattached root to bind and attaches it to the parent only when asked. bind resolves all three
 * children by id and either returns a complete binding or throws a NullPointerException naming the
 * first missing id. getRoot returns the LinearLayout root.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmcommonui.ui.view.edittext.SubLineEditText;
import com.huawei.hwmsdk.R;

public final class HwmconfComuiDialogEditEdittextBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the passed view to that type before
   * constructing the binding.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView editDialogClear;

  /**
   * A custom edit-text type. The view under edit_dialog_edit_text must be of this class, or the
   * typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SubLineEditText editDialogEditText;

  @NonNull
  public final ImageView editDialogHideOrClear;

  public HwmconfComuiDialogEditEdittextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editDialogClear, @NonNull SubLineEditText editDialogEditText,
      @NonNull ImageView editDialogHideOrClear) {
    this.rootView = rootView;
    this.editDialogClear = editDialogClear;
    this.editDialogEditText = editDialogEditText;
    this.editDialogHideOrClear = editDialogHideOrClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiDialogEditEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiDialogEditEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating attached would return the parent, so the layout is inflated unattached and added
    // to the parent afterwards, keeping bind's argument the layout root.
    View root = inflater.inflate(R.layout.hwmconf_comui_dialog_edit_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiDialogEditEdittextBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Resolution order is clear button, edit text, then hide-or-clear button. The first null in
      // that order decides which id the error reports.
      id = R.id.edit_dialog_clear;
      ImageView editDialogClear = ViewBindings.findChildViewById(rootView, id);
      if (editDialogClear == null) {
        break missingId;
      }

      id = R.id.edit_dialog_edit_text;
      SubLineEditText editDialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (editDialogEditText == null) {
        break missingId;
      }

      id = R.id.edit_dialog_hide_or_clear;
      ImageView editDialogHideOrClear = ViewBindings.findChildViewById(rootView, id);
      if (editDialogHideOrClear == null) {
        break missingId;
      }

      // Built only after all three lookups return non-null views.
      return new HwmconfComuiDialogEditEdittextBinding((LinearLayout) rootView, editDialogClear,
          editDialogEditText, editDialogHideOrClear);
    }
    // Resolves the failing id to its resource name for the exception text. An undefined id makes
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
