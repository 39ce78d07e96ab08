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

/**
 * {@link ViewBinding} implementation for {@link com.huawei.hwmsdk.R.layout#hwmconf_popupwindow_header}.
 */
public final class HwmconfPopupwindowHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The same object as rootView. bind casts the root for this field instead of searching the
   * children.
   */
  public final LinearLayout popupwindowHeadLayout;

  public final TextView popupwindowTitle;

  public final TextView popupwindowTitleLarge;

  public HwmconfPopupwindowHeaderBinding(LinearLayout rootView,
      LinearLayout popupwindowHeadLayout, TextView popupwindowTitle,
      TextView popupwindowTitleLarge) {
    this.rootView = rootView;
    this.popupwindowHeadLayout = popupwindowHeadLayout;
    this.popupwindowTitle = popupwindowTitle;
    this.popupwindowTitleLarge = popupwindowTitleLarge;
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
  public static HwmconfPopupwindowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static HwmconfPopupwindowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout parameters. With
    // attachToParent true and a null parent, the addView call below throws.
    View root = inflater.inflate(R.layout.hwmconf_popupwindow_header, parent, false);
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
  public static HwmconfPopupwindowHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break out of the block, it names the first
    // required view that was missing.
    int id;
    missingId: {
      LinearLayout popupwindowHeadLayout = (LinearLayout) rootView;

      // Lookups run in this order, so if both titles are missing, only popupwindow_title is
      // reported.
      id = R.id.popupwindow_title;
      TextView popupwindowTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupwindowTitle == null) {
        break missingId;
      }

      id = R.id.popupwindow_title_large;
      TextView popupwindowTitleLarge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupwindowTitleLarge == null) {
        break missingId;
      }

      return new HwmconfPopupwindowHeaderBinding((LinearLayout) rootView, popupwindowHeadLayout,
          popupwindowTitle, popupwindowTitleLarge);
    }
    // Converts the numeric ID into its resource name so the error identifies the view. bind never
    // returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
