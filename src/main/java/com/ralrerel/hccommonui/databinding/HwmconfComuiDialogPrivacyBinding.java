/*
 * Inflates or wraps the privacy dialog layout and keeps typed references to its title, two message
 * texts, an update-detail text and the height-limited scroll view. inflate runs the same path in
 * every case: inflate unattached, add the root to the parent if asked, then bind. bind resolves
 * all five children by id under the root in a fixed order. It returns a binding only when every
 * one is present, and otherwise throws a NullPointerException naming the first missing id. getRoot
 * returns the LinearLayout root.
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

import com.huawei.hwmcommonui.ui.view.MaxHeightScrollView;
import com.huawei.hwmsdk.R;

public final class HwmconfComuiDialogPrivacyBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the privacy layout must keep a LinearLayout as
   * its top view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView privacyDialogMessage1;

  @NonNull
  public final TextView privacyDialogMessage2;

  /**
   * A custom scroll view type. The view under privacy_dialog_scrollview must be of this class, or
   * the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final MaxHeightScrollView privacyDialogScrollview;

  @NonNull
  public final TextView privacyDialogTitle;

  @NonNull
  public final TextView privacyDialogUpdateDetail;

  /**
   * Accepts the five children in bind's lookup order and stores them unchecked, so a caller
   * building one by hand must pass non-null views itself.
   */
  public HwmconfComuiDialogPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privacyDialogMessage1, @NonNull TextView privacyDialogMessage2,
      @NonNull MaxHeightScrollView privacyDialogScrollview, @NonNull TextView privacyDialogTitle,
      @NonNull TextView privacyDialogUpdateDetail) {
    this.rootView = rootView;
    this.privacyDialogMessage1 = privacyDialogMessage1;
    this.privacyDialogMessage2 = privacyDialogMessage2;
    this.privacyDialogScrollview = privacyDialogScrollview;
    this.privacyDialogTitle = privacyDialogTitle;
    this.privacyDialogUpdateDetail = privacyDialogUpdateDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root, not the parent, reaches bind. The parent, if any,
    // only provides layout params for the root.
    View root = inflater.inflate(R.layout.hwmconf_comui_dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiDialogPrivacyBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups go first message, second message, scroll view, title, update detail. With several
      // ids absent, the earliest in that sequence is reported.
      id = R.id.privacy_dialog_message1;
      TextView privacyDialogMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (privacyDialogMessage1 == null) {
        break missingId;
      }

      id = R.id.privacy_dialog_message2;
      TextView privacyDialogMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (privacyDialogMessage2 == null) {
        break missingId;
      }

      id = R.id.privacy_dialog_scrollview;
      MaxHeightScrollView privacyDialogScrollview = ViewBindings.findChildViewById(rootView, id);
      if (privacyDialogScrollview == null) {
        break missingId;
      }

      id = R.id.privacy_dialog_title;
      TextView privacyDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyDialogTitle == null) {
        break missingId;
      }

      id = R.id.privacy_dialog_update_detail;
      TextView privacyDialogUpdateDetail = ViewBindings.findChildViewById(rootView, id);
      if (privacyDialogUpdateDetail == null) {
        break missingId;
      }

      // Reached only when all five views were found, so each field of the returned binding is
      // non-null.
      return new HwmconfComuiDialogPrivacyBinding((LinearLayout) rootView, privacyDialogMessage1,
          privacyDialogMessage2, privacyDialogScrollview, privacyDialogTitle,
          privacyDialogUpdateDetail);
    }
    // Names the id that stopped the lookups. getResourceName throws Resources.NotFoundException
    // for an id that these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
