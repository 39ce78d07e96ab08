/*
 * Binds hwmconf_commonui_verify_slider_layout, a LinearLayout root with seven views under it: two
 * TextViews, a SeekBar, two LinearLayouts, an ImageView and a PictureVerifyView. inflate builds
 * the tree and calls bind, which looks up all seven in a fixed order and builds the binding only
 * when every one is present. Callers then reach each view through the public final fields instead
 * of repeated findViewById calls.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmcommonui.ui.view.verifycode.PictureVerifyView;
import com.huawei.hwmsdk.R;

public final class HwmconfCommonuiVerifySliderLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Held as a TextView; bind's generic lookup casts the found view to TextView, so a view of
     * another type under this id fails with ClassCastException.
     */
    @NonNull
    public final TextView confRefreshImage;

    @NonNull
    public final SeekBar confSeekbar;

    @NonNull
    public final LinearLayout confSliderSeekbarContent;

    @NonNull
    public final ImageView confSliderVerifyResultImage;

    @NonNull
    public final TextView confSliderVerifyResultText;

    @NonNull
    public final PictureVerifyView confVerifyView;

    @NonNull
    public final LinearLayout llVerifyView;

    public HwmconfCommonuiVerifySliderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView confRefreshImage, @NonNull SeekBar confSeekbar, @NonNull LinearLayout confSliderSeekbarContent, @NonNull ImageView confSliderVerifyResultImage, @NonNull TextView confSliderVerifyResultText, @NonNull PictureVerifyView confVerifyView, @NonNull LinearLayout llVerifyView) {
        this.rootView = rootView;
        this.confRefreshImage = confRefreshImage;
        this.confSeekbar = confSeekbar;
        this.confSliderSeekbarContent = confSliderSeekbarContent;
        this.confSliderVerifyResultImage = confSliderVerifyResultImage;
        this.confSliderVerifyResultText = confSliderVerifyResultText;
        this.confVerifyView = confVerifyView;
        this.llVerifyView = llVerifyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfCommonuiVerifySliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfCommonuiVerifySliderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds to parent only when attachToParent is true; passing true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.hwmconf_commonui_verify_slider_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfCommonuiVerifySliderLayoutBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; since it is set just before each lookup, after
        // any break it still names the first missing view in the order conf_refresh_image,
        // conf_seekbar, conf_slider_seekbar_content, conf_slider_verify_result_image,
        // conf_slider_verify_result_text, conf_verifyView, ll_verifyView.
        int id;
        missingId:
        {
            id = R.id.conf_refresh_image;
            TextView confRefreshImage = ViewBindings.findChildViewById(rootView, id);
            if (confRefreshImage == null) {
                break missingId;
            }

            id = R.id.conf_seekbar;
            SeekBar confSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (confSeekbar == null) {
                break missingId;
            }

            id = R.id.conf_slider_seekbar_content;
            LinearLayout confSliderSeekbarContent = ViewBindings.findChildViewById(rootView, id);
            if (confSliderSeekbarContent == null) {
                break missingId;
            }

            id = R.id.conf_slider_verify_result_image;
            ImageView confSliderVerifyResultImage = ViewBindings.findChildViewById(rootView, id);
            if (confSliderVerifyResultImage == null) {
                break missingId;
            }

            id = R.id.conf_slider_verify_result_text;
            TextView confSliderVerifyResultText = ViewBindings.findChildViewById(rootView, id);
            if (confSliderVerifyResultText == null) {
                break missingId;
            }

            id = R.id.conf_verifyView;
            PictureVerifyView confVerifyView = ViewBindings.findChildViewById(rootView, id);
            if (confVerifyView == null) {
                break missingId;
            }

            // For example, if every view but ll_verifyView is found, id holds R.id.ll_verifyView
            // at the break and the exception message ends with that id's resource name.
            id = R.id.ll_verifyView;
            LinearLayout llVerifyView = ViewBindings.findChildViewById(rootView, id);
            if (llVerifyView == null) {
                break missingId;
            }

            return new HwmconfCommonuiVerifySliderLayoutBinding((LinearLayout) rootView, confRefreshImage, confSeekbar, confSliderSeekbarContent, confSliderVerifyResultImage, confSliderVerifyResultText, confVerifyView, llVerifyView);
        }
        // Only reached through a break; getResourceName turns the numeric id into its
        // package:type/name form so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
