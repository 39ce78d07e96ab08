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
 * {@link ViewBinding} implementation for {@link com.huawei.hwmsdk.R.layout#hwmconf_popupwindow_root}.
 */
public final class HwmconfPopupwindowRootBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A TextView found among the children. popupwindowRootLayout, by contrast, is the root itself.
   */
  public final TextView popupwindowRoot;

  public final LinearLayout popupwindowRootLayout;

  public HwmconfPopupwindowRootBinding(LinearLayout rootView, TextView popupwindowRoot,
      LinearLayout popupwindowRootLayout) {
    this.rootView = rootView;
    this.popupwindowRoot = popupwindowRoot;
    this.popupwindowRootLayout = popupwindowRootLayout;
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
  public static HwmconfPopupwindowRootBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static HwmconfPopupwindowRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so a parent only provides layout parameters. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.hwmconf_popupwindow_root, parent, false);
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
  public static HwmconfPopupwindowRootBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, on a break, it names the missing view.
    int id;
    missingId: {
      id = R.id.popupwindow_root;
      TextView popupwindowRoot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupwindowRoot == null) {
        break missingId;
      }

      // The same object as rootView. Because it is cast rather than looked up, it can never be
      // reported as missing.
      LinearLayout popupwindowRootLayout = (LinearLayout) rootView;

      return new HwmconfPopupwindowRootBinding((LinearLayout) rootView, popupwindowRoot,
          popupwindowRootLayout);
    }
    // Converts the ID into a resource name for the error. bind throws instead of returning a
    // binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
