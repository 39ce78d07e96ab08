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
 * {@link ViewBinding} implementation for {@link com.huawei.hwmsdk.R.layout#hwmconf_popupwindow_item_default}.
 */
public final class HwmconfPopupwindowItemDefaultBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView image;

  public final View line;

  /**
   * Always the same object as rootView, taken from the cast root in bind.
   */
  public final RelativeLayout popupwindowItemLayout;

  public final TextView text;

  public final TextView textContext;

  public HwmconfPopupwindowItemDefaultBinding(RelativeLayout rootView, ImageView image, View line,
      RelativeLayout popupwindowItemLayout, TextView text, TextView textContext) {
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
  public static HwmconfPopupwindowItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static HwmconfPopupwindowItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so a parent only supplies layout parameters. addView
    // throws below if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.hwmconf_popupwindow_item_default, parent, false);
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
  public static HwmconfPopupwindowItemDefaultBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so a break reports the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      // Not cast, so any View type satisfies the line.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a RelativeLayout passes the image
      // and line checks, then fails here with ClassCastException before text is looked up.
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

      return new HwmconfPopupwindowItemDefaultBinding((RelativeLayout) rootView, image, line,
          popupwindowItemLayout, text, textContext);
    }
    // Reports the missing view by resource name. A partial binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
