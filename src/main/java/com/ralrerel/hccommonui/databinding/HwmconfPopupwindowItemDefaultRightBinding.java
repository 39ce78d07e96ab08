package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

/**
 * {@link ViewBinding} implementation for {@link com.huawei.hwmsdk.R.layout#hwmconf_popupwindow_item_default_right}.
 */
public final class HwmconfPopupwindowItemDefaultRightBinding implements ViewBinding {
  /**
   * Shares its object with popupwindowItemLayout, since bind casts the same root for both.
   */
  public final RelativeLayout rootView;

  public final ImageView image;

  public final View line;

  public final RelativeLayout popupwindowItemLayout;

  public final TextView text;

  public final TextView textContext;

  public HwmconfPopupwindowItemDefaultRightBinding(RelativeLayout rootView, ImageView image,
      View line, RelativeLayout popupwindowItemLayout, TextView text, TextView textContext) {
    this.rootView = rootView;
    this.image = image;
    this.line = line;
    this.popupwindowItemLayout = popupwindowItemLayout;
    this.text = text;
    this.textContext = textContext;
  }

  @Override
  public RelativeLayout getRoot() {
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
  public static HwmconfPopupwindowItemDefaultRightBinding inflate(
      @NonNull LayoutInflater inflater) {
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
  public static HwmconfPopupwindowItemDefaultRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters, because inflation never attaches.
    // addView below throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.hwmconf_popupwindow_item_default_right, parent, false);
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
  public static HwmconfPopupwindowItemDefaultRightBinding bind(@NonNull View rootView) {
    // The ID being checked. Breaking out leaves it on the first missing view, and the error
    // message names that view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Accepted as a plain View without a cast.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast midway through the checks. A root that is not a RelativeLayout gets past
      // image and line, then throws ClassCastException here.
      RelativeLayout popupwindowItemLayout = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_context;
      TextView textContext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textContext == null) {
        break missingId;
      }

      return new HwmconfPopupwindowItemDefaultRightBinding((RelativeLayout) rootView, image, line,
          popupwindowItemLayout, text, textContext);
    }
    // Resolves the numeric ID to its resource name for the error, which is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
