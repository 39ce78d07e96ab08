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

/**
 * {@link ViewBinding} implementation for {@link com.huawei.hwmsdk.R.layout#hwmconf_toast_layout}.
 */
public final class HwmconfToastLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Found by ID lookup under the root, unlike rootView, which is the cast root itself.
   */
  public final LinearLayout customToastLayout;

  public final ImageView toastImg;

  public final TextView toastText;

  public HwmconfToastLayoutBinding(LinearLayout rootView, LinearLayout customToastLayout,
      ImageView toastImg, TextView toastText) {
    this.rootView = rootView;
    this.customToastLayout = customToastLayout;
    this.toastImg = toastImg;
    this.toastText = toastText;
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
  public static HwmconfToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static HwmconfToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout parameters. When
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.hwmconf_toast_layout, parent, false);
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
  public static HwmconfToastLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched. On a break, it identifies the first missing view in the order
    // custom_toast_layout, toast_img, toast_text.
    int id;
    missingId: {
      id = R.id.custom_toast_layout;
      LinearLayout customToastLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (customToastLayout == null) {
        break missingId;
      }

      id = R.id.toast_img;
      ImageView toastImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toastImg == null) {
        break missingId;
      }

      id = R.id.toast_text;
      TextView toastText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed. A root of another
      // type throws ClassCastException here.
      return new HwmconfToastLayoutBinding((LinearLayout) rootView, customToastLayout, toastImg,
          toastText);
    }
    // Turns the ID into its resource name so the exception message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
