/*
 * Binds the hwmconf_popupdialog_item_default layout, which holds an icon, content text, chat
 * message number, jump image, red point, new-feature tip, new image, language icon text, a content
 * container and two top dividers. inflate builds the layout and passes it to bind, which can also
 * bind a view created elsewhere. bind looks up eleven children in a fixed order and takes the root
 * itself as hwmconfPopupdialogItemRootLayout. It returns a binding only when every child is
 * present; otherwise it throws, naming the first id it failed to find.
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

import com.huawei.hwmcommonui.ui.view.NewFeatureRedTipView;
import com.huawei.hwmsdk.R;

/**
 * hwmconf_popupdialog_item_default.xml对应的ViewBinding
 */
public final class HwmconfPopupdialogItemDefaultBinding implements ViewBinding {
    /**
     * Root of the layout; bind stores the same object in hwmconfPopupdialogItemRootLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView customLanguageIconText;

    /**
     * Both divider fields are plain Views, so only View methods apply to them without a cast.
     */
    @NonNull
    public final View dividerLineTop;

    @NonNull
    public final View dividerLineTopGroupLine;

    @NonNull
    public final LinearLayout hwmconfPopupdialogItemRootLayout;

    @NonNull
    public final TextView moreChatMessageNumber;

    @NonNull
    public final ImageView moreItemCanJump;

    @NonNull
    public final LinearLayout moreItemContentWithTag;

    @NonNull
    public final ImageView moreItemIcon;

    /**
     * Typed as the custom NewFeatureRedTipView; the generic lookup result is cast on assignment,
     * so a view with this id of another type throws ClassCastException in bind.
     */
    @NonNull
    public final NewFeatureRedTipView moreItemNewFeature;

    @NonNull
    public final ImageView moreItemNewImage;

    /**
     * Plain View, so it carries no widget-specific methods.
     */
    @NonNull
    public final View moreItemRedPoint;

    @NonNull
    public final TextView moreMenuContent;

    /**
     * Stores all thirteen references as given with no checks; bind is what guarantees they are
     * non-null and that the root and the root-layout field match.
     */
    public HwmconfPopupdialogItemDefaultBinding(@NonNull LinearLayout rootView,
        @NonNull TextView customLanguageIconText, @NonNull View dividerLineTop,
        @NonNull View dividerLineTopGroupLine, @NonNull LinearLayout hwmconfPopupdialogItemRootLayout,
        @NonNull TextView moreChatMessageNumber, @NonNull ImageView moreItemCanJump,
        @NonNull LinearLayout moreItemContentWithTag, @NonNull ImageView moreItemIcon,
        @NonNull NewFeatureRedTipView moreItemNewFeature, @NonNull ImageView moreItemNewImage,
        @NonNull View moreItemRedPoint, @NonNull TextView moreMenuContent) {
        this.rootView = rootView;
        this.customLanguageIconText = customLanguageIconText;
        this.dividerLineTop = dividerLineTop;
        this.dividerLineTopGroupLine = dividerLineTopGroupLine;
        this.hwmconfPopupdialogItemRootLayout = hwmconfPopupdialogItemRootLayout;
        this.moreChatMessageNumber = moreChatMessageNumber;
        this.moreItemCanJump = moreItemCanJump;
        this.moreItemContentWithTag = moreItemContentWithTag;
        this.moreItemIcon = moreItemIcon;
        this.moreItemNewFeature = moreItemNewFeature;
        this.moreItemNewImage = moreItemNewImage;
        this.moreItemRedPoint = moreItemRedPoint;
        this.moreMenuContent = moreMenuContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfPopupdialogItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfPopupdialogItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach so that parent only supplies layout params; attaching by
        // hand needs a non-null parent.
        View root = inflater.inflate(R.layout.hwmconf_popupdialog_item_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfPopupdialogItemDefaultBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it names the first missing view; for
        // example, if the three text and divider lookups succeed but more_chat_message_number is
        // missing, id stays R.id.more_chat_message_number.
        int id;
        missingId:
        {
            id = R.id.custom_language_icon_text;
            TextView customLanguageIconText = ViewBindings.findChildViewById(rootView, id);
            if (customLanguageIconText == null) {
                break missingId;
            }

            id = R.id.divider_line_top;
            View dividerLineTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerLineTop == null) {
                break missingId;
            }

            id = R.id.divider_line_top_group_line;
            View dividerLineTopGroupLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLineTopGroupLine == null) {
                break missingId;
            }

            // The root layout is the root itself, not a looked-up child; the cast runs before the
            // remaining eight lookups, so a root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout hwmconfPopupdialogItemRootLayout = (LinearLayout) rootView;

            id = R.id.more_chat_message_number;
            TextView moreChatMessageNumber = ViewBindings.findChildViewById(rootView, id);
            if (moreChatMessageNumber == null) {
                break missingId;
            }

            id = R.id.more_item_can_jump;
            ImageView moreItemCanJump = ViewBindings.findChildViewById(rootView, id);
            if (moreItemCanJump == null) {
                break missingId;
            }

            id = R.id.more_item_content_with_tag;
            LinearLayout moreItemContentWithTag = ViewBindings.findChildViewById(rootView, id);
            if (moreItemContentWithTag == null) {
                break missingId;
            }

            id = R.id.more_item_icon;
            ImageView moreItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreItemIcon == null) {
                break missingId;
            }

            id = R.id.more_item_new_feature;
            NewFeatureRedTipView moreItemNewFeature = ViewBindings.findChildViewById(rootView, id);
            if (moreItemNewFeature == null) {
                break missingId;
            }

            id = R.id.more_item_new_image;
            ImageView moreItemNewImage = ViewBindings.findChildViewById(rootView, id);
            if (moreItemNewImage == null) {
                break missingId;
            }

            id = R.id.more_item_red_point;
            View moreItemRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (moreItemRedPoint == null) {
                break missingId;
            }

            id = R.id.more_menu_content;
            TextView moreMenuContent = ViewBindings.findChildViewById(rootView, id);
            if (moreMenuContent == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; rootView and
            // hwmconfPopupdialogItemRootLayout get the same object.
            return new HwmconfPopupdialogItemDefaultBinding((LinearLayout) rootView, customLanguageIconText,
                    dividerLineTop, dividerLineTopGroupLine, hwmconfPopupdialogItemRootLayout,
                    moreChatMessageNumber, moreItemCanJump, moreItemContentWithTag, moreItemIcon,
                    moreItemNewFeature, moreItemNewImage, moreItemRedPoint, moreMenuContent);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
