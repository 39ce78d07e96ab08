/*
 * Binds a top dialog layout with a CardView root and ten required children: title and content
 * texts, three more text views, a bottom line, a button row, an auto-admit checkbox, a close image
 * and a BoundedLinearLayout container. The inflate overloads build the tree from the layout
 * resource and pass the root to bind. bind looks up the children one by one in a fixed order and
 * returns a binding only when all ten are present. Otherwise it throws, naming the first absent
 * id. Unlike a container that is the root itself, dialogContainer here is a separate descendant
 * found by id.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmcommonui.ui.view.BoundedLinearLayout;
import com.huawei.hwmsdk.R;

public final class HwmconfComuiInMeetingTopDialogBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CardView; getRoot returns it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView baseDialogContent;

  @NonNull
  public final TextView baseDialogTitle;

  @NonNull
  public final TextView chatNameTv;

  @NonNull
  public final View dialogBottomLine;

  @NonNull
  public final LinearLayout dialogButtonLayoutBottom;

  @NonNull
  public final CheckBox dialogCheckboxAutoAdmit;

  @NonNull
  public final ImageView dialogCloseButton;

  @NonNull
  public final BoundedLinearLayout dialogContainer;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView symbolTv;

  public HwmconfComuiInMeetingTopDialogBinding(@NonNull CardView rootView,
      @NonNull TextView baseDialogContent, @NonNull TextView baseDialogTitle,
      @NonNull TextView chatNameTv, @NonNull View dialogBottomLine,
      @NonNull LinearLayout dialogButtonLayoutBottom, @NonNull CheckBox dialogCheckboxAutoAdmit,
      @NonNull ImageView dialogCloseButton, @NonNull BoundedLinearLayout dialogContainer,
      @NonNull TextView labelTv, @NonNull TextView symbolTv) {
    this.rootView = rootView;
    this.baseDialogContent = baseDialogContent;
    this.baseDialogTitle = baseDialogTitle;
    this.chatNameTv = chatNameTv;
    this.dialogBottomLine = dialogBottomLine;
    this.dialogButtonLayoutBottom = dialogButtonLayoutBottom;
    this.dialogCheckboxAutoAdmit = dialogCheckboxAutoAdmit;
    this.dialogCloseButton = dialogCloseButton;
    this.dialogContainer = dialogContainer;
    this.labelTv = labelTv;
    this.symbolTv = symbolTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiInMeetingTopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from a parent, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiInMeetingTopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent is passed only for layout params. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.hwmconf_comui_in_meeting_top_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiInMeetingTopDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups start here and follow a fixed sequence ending with symbol_tv; the first null stops
      // the search, so later ids are never checked.
      id = R.id.base_dialog_content;
      TextView baseDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogContent == null) {
        break missingId;
      }

      id = R.id.base_dialog_title;
      TextView baseDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseDialogTitle == null) {
        break missingId;
      }

      // The id is chatName_tv, with mixed case, and it must match the layout exactly for this
      // lookup to succeed.
      id = R.id.chatName_tv;
      TextView chatNameTv = ViewBindings.findChildViewById(rootView, id);
      if (chatNameTv == null) {
        break missingId;
      }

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

      id = R.id.dialog_checkbox_auto_admit;
      CheckBox dialogCheckboxAutoAdmit = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckboxAutoAdmit == null) {
        break missingId;
      }

      id = R.id.dialog_close_button;
      ImageView dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      // The lookup finds a match by id alone; if the view with this id is not a
      // BoundedLinearLayout, the assignment fails with ClassCastException, not the missing-view
      // exception below.
      BoundedLinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.symbol_tv;
      TextView symbolTv = ViewBindings.findChildViewById(rootView, id);
      if (symbolTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a CardView, even when all ten
      // children were found.
      return new HwmconfComuiInMeetingTopDialogBinding((CardView) rootView, baseDialogContent,
          baseDialogTitle, chatNameTv, dialogBottomLine, dialogButtonLayoutBottom,
          dialogCheckboxAutoAdmit, dialogCloseButton, dialogContainer, labelTv, symbolTv);
    }
    // Reached only by a break, with id still set to the failed lookup; for example, if
    // dialog_checkbox_auto_admit and label_tv are both absent, the message names
    // dialog_checkbox_auto_admit, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
