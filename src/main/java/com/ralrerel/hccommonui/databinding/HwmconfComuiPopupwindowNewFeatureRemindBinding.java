/*
 * Binds the hwmconf_comui_popupwindow_new_feature_remind layout, a LinearLayout whose one required
 * child is the bubble_remind_txt TextView. inflate builds the tree and passes its root to bind,
 * which either returns a binding with that TextView set or throws.
 */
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

public final class HwmconfComuiPopupwindowNewFeatureRemindBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView bubbleRemindTxt;

    /**
     * Assigns the fields as given; bind is the path that checks the TextView exists.
     */
    public HwmconfComuiPopupwindowNewFeatureRemindBinding(@NonNull LinearLayout rootView,
        @NonNull TextView bubbleRemindTxt) {
        this.rootView = rootView;
        this.bubbleRemindTxt = bubbleRemindTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfComuiPopupwindowNewFeatureRemindBinding inflate(
        @NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached and keeps no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfComuiPopupwindowNewFeatureRemindBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so the returned view is the layout root that bind expects;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.hwmconf_comui_popupwindow_new_feature_remind, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfComuiPopupwindowNewFeatureRemindBinding bind(@NonNull View rootView) {
        int id = R.id.bubble_remind_txt;
        TextView bubbleRemindTxt = ViewBindings.findChildViewById(rootView, id);
        // With a single required view no labeled block is needed; the message carries
        // bubble_remind_txt's full resource name.
        if (bubbleRemindTxt == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new HwmconfComuiPopupwindowNewFeatureRemindBinding((LinearLayout) rootView,
                bubbleRemindTxt);
    }
}
