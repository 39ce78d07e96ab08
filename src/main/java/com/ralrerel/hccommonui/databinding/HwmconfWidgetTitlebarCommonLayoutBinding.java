/*
 * Holds typed references to a title bar layout whose root is a RelativeLayout, with an image view,
 * two linear layouts and a text view below it. Both inflate methods create the layout and pass it
 * to bind. bind reuses the root for one field and looks up the other four by id, throwing a
 * NullPointerException naming the first id it cannot find.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfWidgetTitlebarCommonLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;

    /**
     * Always the same object as rootView, because bind assigns the root to both fields.
     */
    public final RelativeLayout hwmconfWidgetTitlebarCommonLayout;

    public final ImageView navigationSureImg;

    public final LinearLayout titleBarLeft;

    public final LinearLayout titleBarRefresh;

    public final TextView titleText;

    public HwmconfWidgetTitlebarCommonLayoutBinding(RelativeLayout rootView,
            RelativeLayout hwmconfWidgetTitlebarCommonLayout, ImageView navigationSureImg, LinearLayout titleBarLeft,
            LinearLayout titleBarRefresh, TextView titleText) {
        this.rootView = rootView;
        this.hwmconfWidgetTitlebarCommonLayout = hwmconfWidgetTitlebarCommonLayout;
        this.navigationSureImg = navigationSureImg;
        this.titleBarLeft = titleBarLeft;
        this.titleBarRefresh = titleBarRefresh;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfWidgetTitlebarCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfWidgetTitlebarCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attaching is done below; with attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.hwmconf_widget_titlebar_common_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfWidgetTitlebarCommonLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names the missing view.
        int id;
        missingId:
        {
            // The root is used as is rather than looked up, because findChildViewById searches
            // only below the root. This cast runs before any lookup, so a root that is not a
            // RelativeLayout throws ClassCastException before any missing id could be reported.
            RelativeLayout hwmconfWidgetTitlebarCommonLayout = (RelativeLayout) rootView;

            id = R.id.navigation_sure_img;
            ImageView navigationSureImg = ViewBindings.findChildViewById(rootView, id);
            if (navigationSureImg == null) {
                break missingId;
            }

            id = R.id.title_bar_left;
            LinearLayout titleBarLeft = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLeft == null) {
                break missingId;
            }

            id = R.id.title_bar_refresh;
            LinearLayout titleBarRefresh = ViewBindings.findChildViewById(rootView, id);
            if (titleBarRefresh == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast again for rootView; both fields end up holding the same reference.
            return new HwmconfWidgetTitlebarCommonLayoutBinding((RelativeLayout) rootView,
                    hwmconfWidgetTitlebarCommonLayout, navigationSureImg, titleBarLeft, titleBarRefresh, titleText);
        }
        // For example, if title_text is absent, the message ends with the full resource name in
        // the form package:id/title_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
