/*
 * Binds the hwmconf_comui_popupwindow_share_layout layout, whose root LinearLayout also serves as
 * the shareItemsContainer field, so no child lookups are made. inflate creates the tree and passes
 * its root to bind.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.huawei.hwmsdk.R;

public final class HwmconfComuiPopupwindowShareLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout shareItemsContainer;

    /**
     * When called from bind, both arguments are the same view.
     */
    public HwmconfComuiPopupwindowShareLayoutBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout shareItemsContainer) {
        this.rootView = rootView;
        this.shareItemsContainer = shareItemsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfComuiPopupwindowShareLayoutBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfComuiPopupwindowShareLayoutBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false keeps the returned view as the layout root for bind; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.hwmconf_comui_popupwindow_share_layout, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfComuiPopupwindowShareLayoutBinding bind(@NonNull View rootView) {
        // Despite the annotation, a null root is checked and reported with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The one root is cast for both fields, so rootView and shareItemsContainer are the same
        // object; a root that is not a LinearLayout throws ClassCastException.
        return new HwmconfComuiPopupwindowShareLayoutBinding((LinearLayout) rootView,
                (LinearLayout) rootView);
    }
}
