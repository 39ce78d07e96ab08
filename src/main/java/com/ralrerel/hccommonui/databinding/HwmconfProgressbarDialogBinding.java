package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

/**
 * {@link ViewBinding} implementation for {@link com.huawei.hwmsdk.R.layout#hwmconf_progressbar_dialog}.
 */
public final class HwmconfProgressbarDialogBinding implements ViewBinding {
  /**
   * The FrameLayout root. None of the other bound views is the root itself; each one is found by
   * ID beneath it.
   */
  public final FrameLayout rootView;

  public final View dialogBottomLine;

  public final LinearLayout dialogButtonLayoutBottom;

  public final TextView hwmconfDialogButtonLeft;

  public final TextView hwmconfDialogButtonRight;

  public final ProgressBar progressbar;

  public final TextView textFileNumberDownloaded;

  public final TextView textProgressPercentage;

  /**
   * Performs no null checks of its own. bind only calls this constructor once all seven views have
   * been found.
   */
  public HwmconfProgressbarDialogBinding(FrameLayout rootView, View dialogBottomLine,
      LinearLayout dialogButtonLayoutBottom, TextView hwmconfDialogButtonLeft,
      TextView hwmconfDialogButtonRight, ProgressBar progressbar, TextView textFileNumberDownloaded,
      TextView textProgressPercentage) {
    this.rootView = rootView;
    this.dialogBottomLine = dialogBottomLine;
    this.dialogButtonLayoutBottom = dialogButtonLayoutBottom;
    this.hwmconfDialogButtonLeft = hwmconfDialogButtonLeft;
    this.hwmconfDialogButtonRight = hwmconfDialogButtonRight;
    this.progressbar = progressbar;
    this.textFileNumberDownloaded = textFileNumberDownloaded;
    this.textProgressPercentage = textProgressPercentage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout.
   *
   * <p>The view bound by the view binding will not be attached to a parent layout. Use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)} to inflate with a parent layout.
   *
   * @param inflater The inflater to inflate with.
   * @return A new instance of the binding class with the view inflated.
   */
  @NonNull
  public static HwmconfProgressbarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this layout.
   *
   * <p>Whether the inflated view will be attached to the parent layout depends on the
   * {@code attachToParent} flag.
   *
   * @param inflater The inflater to inflate with.
   * @param parent The parent layout.
   * @param attachToParent Whether the inflated view will be attached to the parent layout.
   * @return A new instance of the binding class with the view inflated.
   */
  @NonNull
  public static HwmconfProgressbarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout parameters, because inflation never attaches.
    // addView throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.hwmconf_progressbar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an inflated view to a new instance of this layout.
   *
   * @param rootView The root view inflated from the layout.
   * @return A new instance of the binding class with the given view.
   */
  @NonNull
  public static HwmconfProgressbarDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. After a break, it is the first of the seven views that
    // was missing.
    int id;
    missingId: {
      // Views are checked in this fixed order. If several are missing, only the earliest in this
      // sequence appears in the error.
      id = R.id.dialog_bottom_line;
      // Not cast, so the bottom line may be any View type.
      View dialogBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomLine == null) {
        break missingId;
      }

      id = R.id.dialog_button_layout_bottom;
      LinearLayout dialogButtonLayoutBottom =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLayoutBottom == null) {
        break missingId;
      }

      id = R.id.hwmconf_dialog_button_left;
      TextView hwmconfDialogButtonLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hwmconfDialogButtonLeft == null) {
        break missingId;
      }

      id = R.id.hwmconf_dialog_button_right;
      TextView hwmconfDialogButtonRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hwmconfDialogButtonRight == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.text_file_number_downloaded;
      TextView textFileNumberDownloaded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFileNumberDownloaded == null) {
        break missingId;
      }

      id = R.id.text_progress_percentage;
      TextView textProgressPercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textProgressPercentage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a wrong root type
      // surfaces here as a ClassCastException.
      return new HwmconfProgressbarDialogBinding((FrameLayout) rootView, dialogBottomLine,
          dialogButtonLayoutBottom, hwmconfDialogButtonLeft, hwmconfDialogButtonRight, progressbar,
          textFileNumberDownloaded, textProgressPercentage);
    }
    // Builds the error from the resource name of the missing ID. The result is a
    // NullPointerException, never a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
