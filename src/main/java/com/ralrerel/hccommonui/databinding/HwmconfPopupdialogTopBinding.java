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
 * {@link ViewBinding} implementation for {@link com.huawei.hwmsdk.R.layout#hwmconf_popupdialog_top}.
 */
public final class HwmconfPopupdialogTopBinding implements ViewBinding {
  /**
   * The same object as popupdialogTop, because bind fills both fields from the one cast root view.
   */
  public final LinearLayout rootView;

  public final LinearLayout popupdialogTop;

  public HwmconfPopupdialogTopBinding(LinearLayout rootView, LinearLayout popupdialogTop) {
    this.rootView = rootView;
    this.popupdialogTop = popupdialogTop;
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
  public static HwmconfPopupdialogTopBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static HwmconfPopupdialogTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so a non-null parent only supplies layout
    // parameters. Attaching is done by addView below, which throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.hwmconf_popupdialog_top, parent, false);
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
  public static HwmconfPopupdialogTopBinding bind(@NonNull View rootView) {
    // A null root is rejected here, before the casts, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    LinearLayout popupdialogTop = (LinearLayout) rootView;

    return new HwmconfPopupdialogTopBinding((LinearLayout) rootView, popupdialogTop);
  }
}
