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
 * {@link ViewBinding} implementation for {@link com.huawei.hwmsdk.R.layout#hwmconf_popupwindow_item_dark}.
 */
public final class HwmconfPopupwindowItemDarkBinding implements ViewBinding {
  /**
   * Unlike the default item layouts, this binding has no field that aliases the root.
   */
  public final RelativeLayout rootView;

  public final ImageView image;

  public final View line;

  public final TextView text;

  public final TextView textContext;

  public HwmconfPopupwindowItemDarkBinding(RelativeLayout rootView, ImageView image, View line,
      TextView text, TextView textContext) {
    this.rootView = rootView;
    this.image = image;
    this.line = line;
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
  public static HwmconfPopupwindowItemDarkBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static HwmconfPopupwindowItemDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then attaches by hand. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.hwmconf_popupwindow_item_dark, parent, false);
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
  public static HwmconfPopupwindowItemDarkBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried. On a break it is the first required view not found, and that one
    // goes into the exception.
    int id;
    missingId: {
      // The lookup order is image, line, text, text_context. Only the first missing view is
      // reported, even if several are absent.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast is applied, so the line may be any View type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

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

      // The root is cast to RelativeLayout only after all four children are found, so a wrong root
      // type fails here with ClassCastException.
      return new HwmconfPopupwindowItemDarkBinding((RelativeLayout) rootView, image, line, text,
          textContext);
    }
    // Turns the ID into its resource name for the message. The failure is a NullPointerException,
    // not a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
