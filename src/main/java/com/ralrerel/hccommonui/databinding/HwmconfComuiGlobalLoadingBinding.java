/*
 * Gives typed access to a loading overlay layout: a cover background, a description text and an
 * image inside a RelativeLayout root. The inflate overloads build the tree from the layout
 * resource and hand it to bind. bind checks three children by id in a fixed order and throws,
 * naming the first one absent. loadingLayout is not looked up; it is the root itself.
 */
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

public final class HwmconfComuiGlobalLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingCoverBg;

  @NonNull
  public final TextView loadingDesc;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final RelativeLayout loadingLayout;

  public HwmconfComuiGlobalLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingCoverBg, @NonNull TextView loadingDesc,
      @NonNull ImageView loadingImg, @NonNull RelativeLayout loadingLayout) {
    this.rootView = rootView;
    this.loadingCoverBg = loadingCoverBg;
    this.loadingDesc = loadingDesc;
    this.loadingImg = loadingImg;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwmconfComuiGlobalLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwmconfComuiGlobalLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens below; parent must be non-null when
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.hwmconf_comui_global_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwmconfComuiGlobalLoadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.loading_cover_bg;
      // Lookups run in a fixed order, so if several ids are absent, the one reported is the first
      // in this sequence.
      RelativeLayout loadingCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingCoverBg == null) {
        break missingId;
      }

      id = R.id.loading_desc;
      TextView loadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (loadingDesc == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      // A search below the root cannot match the root's own id, so the root is cast and reused;
      // this field and rootView are the same object.
      RelativeLayout loadingLayout = (RelativeLayout) rootView;

      return new HwmconfComuiGlobalLoadingBinding((RelativeLayout) rootView, loadingCoverBg,
          loadingDesc, loadingImg, loadingLayout);
    }
    // Only a break lands here, with id left at the failed lookup; for example, a missing
    // loading_img yields a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
