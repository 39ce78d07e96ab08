/*
 * Inflates or wraps the edit dialog layout and gathers its nine required views: title, message and
 * alert texts, a multifunction edit text, the drop-down and up buttons, an alert layout and an
 * image. The two inflate overloads share one path, inflating unattached, optionally adding the
 * root to a parent, and then calling bind. bind looks up each view by id under the root in a fixed
 * order and constructs the binding only when none is missing. Otherwise it throws a
 * NullPointerException carrying the first missing id's resource name. getRoot returns the
 * RelativeLayout root.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmsdk.R;

public final class HwmconfComuiDialogEditBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here, not a LinearLayout. bind casts to that type, so a layout
   * whose top view changes type breaks the cast.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout confMainAlertLayout;

  @NonNull
  public final ImageView confMainPageOneCreateConfImg;

  @NonNull
  public final ImageView editDialogDropDownBtn;

  /**
   * A custom edit-text view type. The view found under edit_dialog_edit_text must be assignable to
   * it, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MultifunctionEditText editDialogEditTextLayout;

  @NonNull
  public final TextView editDialogTextAlert;

  @NonNull
  public final TextView editDialogTextMessage;

  @NonNull
  public final TextView editDialogTextTitle;

  @NonNull
  public final ImageView editDialogUpBtn;

  public HwmconfComuiDialogEditBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout confMainAlertLayout, @NonNull ImageView confMainPageOneCreateConfImg,
      @NonNull ImageView editDialogDropDownBtn,
      @NonNull MultifunctionEditText editDialogEditTextLayout, @NonNull TextView editDialogTextAlert,
      @NonNull TextView editDialogTextMessage, @NonNull TextView editDialogTextTitle,
      @NonNull ImageView editDialogUpBtn) {
    this.rootView = rootView;
    this.confMainAlertLayout = confMainAlertLayout;
    this.confMainPageOneCreateConfImg = confMainPageOneCreateConfImg;
    this.editDialogDropDownBtn = editDialogDropDownBtn;
    this.editDialogEditTextLayout = editDialogEditTextLayout;
    this.editDialogTextAlert = editDialogTextAlert;
    this.editDialogTextMessage = editDialogTextMessage;
    this.editDialogTextTitle = editDialogTextTitle;
    this.editDialogUpBtn = editDialogUpBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiDialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is free for the caller to
    // place, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiDialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. When a parent is given it only
    // supplies layout params, and adding the root happens in the next step.
    View root = inflater.inflate(R.layout.hwmconf_comui_dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiDialogEditBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Eight lookups follow, from the alert layout through to the up button. Each stops at the
      // first null result, so a layout missing several ids reports only the earliest in this
      // sequence.
      id = R.id.conf_main_alert_layout;
      LinearLayout confMainAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (confMainAlertLayout == null) {
        break missingId;
      }

      id = R.id.conf_main_page_one_create_conf_img;
      ImageView confMainPageOneCreateConfImg = ViewBindings.findChildViewById(rootView, id);
      if (confMainPageOneCreateConfImg == null) {
        break missingId;
      }

      id = R.id.edit_dialog_drop_down_btn;
      ImageView editDialogDropDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (editDialogDropDownBtn == null) {
        break missingId;
      }

      id = R.id.edit_dialog_edit_text_layout;
      // findChildViewById is generic and infers MultifunctionEditText from this declaration. A
      // view of another class under this id surfaces here as ClassCastException rather than as the
      // missing-view error.
      MultifunctionEditText editDialogEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editDialogEditTextLayout == null) {
        break missingId;
      }

      id = R.id.edit_dialog_text_alert;
      TextView editDialogTextAlert = ViewBindings.findChildViewById(rootView, id);
      if (editDialogTextAlert == null) {
        break missingId;
      }

      id = R.id.edit_dialog_text_message;
      TextView editDialogTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editDialogTextMessage == null) {
        break missingId;
      }

      id = R.id.edit_dialog_text_title;
      TextView editDialogTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editDialogTextTitle == null) {
        break missingId;
      }

      id = R.id.edit_dialog_up_btn;
      ImageView editDialogUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (editDialogUpBtn == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so no field of the binding is ever null when
      // bind returns normally.
      return new HwmconfComuiDialogEditBinding((RelativeLayout) rootView, confMainAlertLayout,
          confMainPageOneCreateConfImg, editDialogDropDownBtn, editDialogEditTextLayout,
          editDialogTextAlert, editDialogTextMessage, editDialogTextTitle, editDialogUpBtn);
    }
    // The id left in place by the failed step is named here. getResourceName throws
    // Resources.NotFoundException if the resources do not define it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
