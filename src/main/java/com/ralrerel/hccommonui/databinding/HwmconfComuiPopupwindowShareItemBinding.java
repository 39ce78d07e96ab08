/*
 * Binds the hwmconf_comui_popupwindow_share_item layout, a LinearLayout root holding a TextView
 * (shareItemDesc) and an ImageView (shareItemImage). inflate creates the tree and hands the root
 * to bind. bind looks up share_item_desc and then share_item_image, and throws on the first one
 * missing.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfComuiPopupwindowShareItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView shareItemDesc;

    @NonNull
    public final ImageView shareItemImage;

    /**
     * No checks are made here; views passed directly must be non-null to keep the field contract.
     */
    public HwmconfComuiPopupwindowShareItemBinding(@NonNull LinearLayout rootView,
        @NonNull TextView shareItemDesc, @NonNull ImageView shareItemImage) {
        this.rootView = rootView;
        this.shareItemDesc = shareItemDesc;
        this.shareItemImage = shareItemImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfComuiPopupwindowShareItemBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Inflates standalone, with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfComuiPopupwindowShareItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns this item's own root for bind, while a non-null
        // parent still supplies layout params; attachToParent true needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.hwmconf_comui_popupwindow_share_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfComuiPopupwindowShareItemBinding bind(@NonNull View rootView) {
        // id keeps the first required view that is missing, for the error message.
        int id;
        missingId: {
            id = R.id.share_item_desc;
            TextView shareItemDesc = ViewBindings.findChildViewById(rootView, id);
            if (shareItemDesc == null) {
                break missingId;
            }

            // If share_item_desc was found but this lookup fails, id now holds share_item_image
            // and the message names it.
            id = R.id.share_item_image;
            ImageView shareItemImage = ViewBindings.findChildViewById(rootView, id);
            if (shareItemImage == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root, otherwise it throws ClassCastException.
            return new HwmconfComuiPopupwindowShareItemBinding((LinearLayout) rootView,
                shareItemDesc, shareItemImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
