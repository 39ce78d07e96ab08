/*
 * Inflates or wraps the privacy re-confirm dialog layout, holding only its title and message
 * texts. inflate inflates unattached, attaches to the parent on request, and hands the root to
 * bind. bind finds both texts by id and throws a NullPointerException naming the first one absent.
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

import com.huawei.hwmsdk.R;

public final class HwmconfComuiDialogPrivacyReConfirmBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's top view must stay a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView privacyDialogMessage;

  @NonNull
  public final TextView privacyDialogTitle;

  public HwmconfComuiDialogPrivacyReConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privacyDialogMessage, @NonNull TextView privacyDialogTitle) {
    this.rootView = rootView;
    this.privacyDialogMessage = privacyDialogMessage;
    this.privacyDialogTitle = privacyDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiDialogPrivacyReConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiDialogPrivacyReConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so bind receives the layout root. Attaching, when
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.hwmconf_comui_dialog_privacy_re_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiDialogPrivacyReConfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // The privacy_dialog_title id also appears in the privacy dialog binding. Each lookup
      // searches only beneath its own root, so the two layouts do not interfere. The message is
      // checked before the title.
      id = R.id.privacy_dialog_message;
      TextView privacyDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (privacyDialogMessage == null) {
        break missingId;
      }

      id = R.id.privacy_dialog_title;
      TextView privacyDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyDialogTitle == null) {
        break missingId;
      }

      // Both lookups returned views, so neither field is null.
      return new HwmconfComuiDialogPrivacyReConfirmBinding((LinearLayout) rootView,
          privacyDialogMessage, privacyDialogTitle);
    }
    // Converts the failing id into its resource name for the exception text. An undefined id
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
