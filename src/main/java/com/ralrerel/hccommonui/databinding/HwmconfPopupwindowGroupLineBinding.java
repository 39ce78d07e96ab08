package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.huawei.hwmsdk.R;

/**
 * {@link ViewBinding} implementation for {@link com.huawei.hwmsdk.R.layout#hwmconf_popupwindow_group_line}.
 */
public final class HwmconfPopupwindowGroupLineBinding implements ViewBinding {
  /**
   * The layout's only bound view. There are no child IDs to look up, so bind can fail only on a
   * null or wrongly typed root.
   */
  public final LinearLayout rootView;

  public HwmconfPopupwindowGroupLineBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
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
  public static HwmconfPopupwindowGroupLineBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static HwmconfPopupwindowGroupLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the parent, if given, only shapes the layout parameters. The addView
    // call below throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.hwmconf_popupwindow_group_line, parent, false);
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
  public static HwmconfPopupwindowGroupLineBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new HwmconfPopupwindowGroupLineBinding((LinearLayout) rootView);
  }
}
