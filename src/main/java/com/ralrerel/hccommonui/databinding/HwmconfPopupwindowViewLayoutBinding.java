package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

/**
 * {@link ViewBinding} implementation for {@link com.huawei.hwmsdk.R.layout#hwmconf_popupwindow_view_layout}.
 */
public final class HwmconfPopupwindowViewLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * The same object as rootView, filled by casting the root in bind.
   */
  public final RelativeLayout popupwindowContainer;

  /**
   * The only view actually looked up by ID, so it is the only one that can be reported missing.
   */
  public final LinearLayout popupwindowContainerLayout;

  public HwmconfPopupwindowViewLayoutBinding(RelativeLayout rootView,
      RelativeLayout popupwindowContainer, LinearLayout popupwindowContainerLayout) {
    this.rootView = rootView;
    this.popupwindowContainer = popupwindowContainer;
    this.popupwindowContainerLayout = popupwindowContainerLayout;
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
  public static HwmconfPopupwindowViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static HwmconfPopupwindowViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, leaving the parent to supply layout parameters only. With
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.hwmconf_popupwindow_view_layout, parent, false);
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
  public static HwmconfPopupwindowViewLayoutBinding bind(@NonNull View rootView) {
    // Records the ID being searched, so that a break reports it.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout fails with ClassCastException
      // before any lookup runs.
      RelativeLayout popupwindowContainer = (RelativeLayout) rootView;

      id = R.id.popupwindow_container_layout;
      LinearLayout popupwindowContainerLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupwindowContainerLayout == null) {
        break missingId;
      }

      return new HwmconfPopupwindowViewLayoutBinding((RelativeLayout) rootView,
          popupwindowContainer, popupwindowContainerLayout);
    }
    // Names the missing view through its resource name, and throws rather than returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
