/*
 * Binds the hwmconf_comui_popupwindow_timezone_item layout, a LinearLayout with one required
 * CheckedTextView. inflate builds the tree and passes its root to bind, which either returns a
 * binding with that view set or throws.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfComuiPopupwindowTimezoneItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckedTextView timezoneItem;

    /**
     * Assigns as given; bind is where the child is checked.
     */
    public HwmconfComuiPopupwindowTimezoneItemBinding(@NonNull LinearLayout rootView,
        @NonNull CheckedTextView timezoneItem) {
        this.rootView = rootView;
        this.timezoneItem = timezoneItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfComuiPopupwindowTimezoneItemBinding inflate(
        @NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfComuiPopupwindowTimezoneItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so the returned view is this item's root for bind; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.hwmconf_comui_popupwindow_timezone_item, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfComuiPopupwindowTimezoneItemBinding bind(@NonNull View rootView) {
        int id = R.id.timezone_item;
        CheckedTextView timezoneItem = ViewBindings.findChildViewById(rootView, id);
        // One required view needs no labeled block; the message carries timezone_item's full
        // resource name.
        if (timezoneItem == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new HwmconfComuiPopupwindowTimezoneItemBinding((LinearLayout) rootView, timezoneItem);
    }
}
