/*
 * Binds a dialog layout whose CardView root holds two buttons, a bottom button row, a message text
 * and a title text, exposing each as a typed field. The inflate overloads create the tree from the
 * layout resource and call bind. bind fetches children by id in a fixed order, stops at the first
 * one missing and throws with that id's resource name. dialogContainer is not looked up: it is the
 * root itself, so it and rootView always refer to the same CardView.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfComuiHicarDialogLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CardView; getRoot returns it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button dialogButtonLeft;

  @NonNull
  public final Button dialogButtonRight;

  @NonNull
  public final CardView dialogContainer;

  @NonNull
  public final LinearLayout hicarDialogButtonLayoutBottom;

  @NonNull
  public final TextView hicarDialogMessage;

  @NonNull
  public final TextView hicarDialogTitle;

  public HwmconfComuiHicarDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull Button dialogButtonLeft, @NonNull Button dialogButtonRight,
      @NonNull CardView dialogContainer, @NonNull LinearLayout hicarDialogButtonLayoutBottom,
      @NonNull TextView hicarDialogMessage, @NonNull TextView hicarDialogTitle) {
    this.rootView = rootView;
    this.dialogButtonLeft = dialogButtonLeft;
    this.dialogButtonRight = dialogButtonRight;
    this.dialogContainer = dialogContainer;
    this.hicarDialogButtonLayoutBottom = hicarDialogButtonLayoutBottom;
    this.hicarDialogMessage = hicarDialogMessage;
    this.hicarDialogTitle = hicarDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiHicarDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiHicarDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only supplies layout params here, and it must be
    // non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.hwmconf_comui_hicar_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiHicarDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.dialog_button_left;
      Button dialogButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLeft == null) {
        break missingId;
      }

      id = R.id.dialog_button_right;
      Button dialogButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonRight == null) {
        break missingId;
      }

      // This step sits between lookups but cannot break out: it casts the root instead of
      // searching, because a search below the root cannot find the root's own id, and it throws
      // ClassCastException if the root is not a CardView.
      CardView dialogContainer = (CardView) rootView;

      id = R.id.hicar_dialog_button_layout_bottom;
      LinearLayout hicarDialogButtonLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (hicarDialogButtonLayoutBottom == null) {
        break missingId;
      }

      // Because checks run in order, if both the message and title views are missing, the
      // exception names hicar_dialog_message, as it is checked first.
      id = R.id.hicar_dialog_message;
      TextView hicarDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (hicarDialogMessage == null) {
        break missingId;
      }

      id = R.id.hicar_dialog_title;
      TextView hicarDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (hicarDialogTitle == null) {
        break missingId;
      }

      return new HwmconfComuiHicarDialogLayoutBinding((CardView) rootView, dialogButtonLeft,
          dialogButtonRight, dialogContainer, hicarDialogButtonLayoutBottom, hicarDialogMessage,
          hicarDialogTitle);
    }
    // Reached only by a break, so id holds the lookup that returned null; its full resource name
    // becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
