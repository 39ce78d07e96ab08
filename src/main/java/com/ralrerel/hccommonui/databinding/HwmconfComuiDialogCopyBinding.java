/*
 * Inflates or wraps the copy dialog layout and holds typed references to its title, message, copy
 * button image and the layout around the message. Each inflate overload inflates the layout
 * without attaching it, adds it to the parent only on request, and then passes the root to bind.
 * bind resolves all four children by id beneath that root and throws a NullPointerException naming
 * the first one it cannot find. The result exposes the views as public final fields and its root
 * through getRoot.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfComuiDialogCopyBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that type, so the layout must keep
   * a LinearLayout at its top.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView copyDialogCopyBtn;

  @NonNull
  public final TextView copyDialogMessage;

  @NonNull
  public final TextView copyDialogTitle;

  @NonNull
  public final LinearLayout copyMessageLayout;

  public HwmconfComuiDialogCopyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyDialogCopyBtn, @NonNull TextView copyDialogMessage,
      @NonNull TextView copyDialogTitle, @NonNull LinearLayout copyMessageLayout) {
    this.rootView = rootView;
    this.copyDialogCopyBtn = copyDialogCopyBtn;
    this.copyDialogMessage = copyDialogMessage;
    this.copyDialogTitle = copyDialogTitle;
    this.copyMessageLayout = copyMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiDialogCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiDialogCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never inflated attached. If it were, inflate would return the parent rather
    // than the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.hwmconf_comui_dialog_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiDialogCopyBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Checked in this order: copy button, message, title, message layout. With more than one
      // missing, the first in this order is the one reported.
      id = R.id.copy_dialog_copy_btn;
      ImageView copyDialogCopyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyDialogCopyBtn == null) {
        break missingId;
      }

      id = R.id.copy_dialog_message;
      TextView copyDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (copyDialogMessage == null) {
        break missingId;
      }

      id = R.id.copy_dialog_title;
      TextView copyDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (copyDialogTitle == null) {
        break missingId;
      }

      id = R.id.copy_message_layout;
      LinearLayout copyMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyMessageLayout == null) {
        break missingId;
      }

      // All four references are non-null at this point, because each null result above leaves the
      // block before construction.
      return new HwmconfComuiDialogCopyBinding((LinearLayout) rootView, copyDialogCopyBtn,
          copyDialogMessage, copyDialogTitle, copyMessageLayout);
    }
    // Converts the failing id into its resource name for a readable error. An id unknown to the
    // view's Resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
