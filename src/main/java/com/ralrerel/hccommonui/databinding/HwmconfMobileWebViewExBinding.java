/*
 * Gives typed access to the views of the hwmconf_mobile_web_view_ex layout: a web content view, a
 * mask frame, and a network error panel with an icon, tip text, reload button and two spacers.
 * Callers either call inflate, which always ends in bind, or call bind on a view they already
 * have. bind looks up each required child by id in a fixed order. It then either returns a binding
 * holding all nine references or throws, naming the first id it failed to find.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmcommonui.ui.view.webview.MobileWebView;
import com.huawei.hwmsdk.R;

/**
 * hwmconf_mobile_web_view_ex.xml对应的ViewBinding
 */
public final class HwmconfMobileWebViewExBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot(); bind fills it by casting the view it was given to
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout flMask;

    @NonNull
    public final ImageView ivNetErrorIcon;

    @NonNull
    public final LinearLayout llNetErrorView;

    @NonNull
    public final Space spBottomMargin;

    @NonNull
    public final Space spTopMargin;

    @NonNull
    public final TextView tvNetErrorTip;

    @NonNull
    public final MobileWebView wbContent;

    @NonNull
    public final Button webviewReload;

    /**
     * Stores the references as given and checks nothing; bind is what makes sure every view
     * exists, so direct callers must supply non-null views themselves.
     */
    public HwmconfMobileWebViewExBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flMask,
        @NonNull ImageView ivNetErrorIcon, @NonNull LinearLayout llNetErrorView, @NonNull Space spBottomMargin,
        @NonNull Space spTopMargin, @NonNull TextView tvNetErrorTip, @NonNull MobileWebView wbContent,
        @NonNull Button webviewReload) {
        this.rootView = rootView;
        this.flMask = flMask;
        this.ivNetErrorIcon = ivNetErrorIcon;
        this.llNetErrorView = llNetErrorView;
        this.spBottomMargin = spBottomMargin;
        this.spTopMargin = spTopMargin;
        this.tvNetErrorTip = tvNetErrorTip;
        this.wbContent = wbContent;
        this.webviewReload = webviewReload;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until it is
     * added to one.
     */
    @NonNull
    public static HwmconfMobileWebViewExBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfMobileWebViewExBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach so that parent only supplies layout params; the root is
        // then added by hand when attachToParent is set, and a null parent in that case makes
        // addView throw NullPointerException.
        View root = inflater.inflate(R.layout.hwmconf_mobile_web_view_ex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfMobileWebViewExBinding bind(@NonNull View rootView) {
        // id is set before each lookup and is not changed after a failure, so when a break leaves
        // the block it holds the first missing id; for example, if fl_mask is found but
        // iv_net_error_icon is not, id stays R.id.iv_net_error_icon and the message ends with that
        // resource's name.
        int id;
        missingId:
        {
            id = R.id.fl_mask;
            FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
            if (flMask == null) {
                break missingId;
            }

            id = R.id.iv_net_error_icon;
            ImageView ivNetErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivNetErrorIcon == null) {
                break missingId;
            }

            id = R.id.ll_net_error_view;
            LinearLayout llNetErrorView = ViewBindings.findChildViewById(rootView, id);
            if (llNetErrorView == null) {
                break missingId;
            }

            id = R.id.sp_bottom_margin;
            Space spBottomMargin = ViewBindings.findChildViewById(rootView, id);
            if (spBottomMargin == null) {
                break missingId;
            }

            id = R.id.sp_top_margin;
            Space spTopMargin = ViewBindings.findChildViewById(rootView, id);
            if (spTopMargin == null) {
                break missingId;
            }

            id = R.id.tv_net_error_tip;
            TextView tvNetErrorTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNetErrorTip == null) {
                break missingId;
            }

            id = R.id.wb_content;
            MobileWebView wbContent = ViewBindings.findChildViewById(rootView, id);
            if (wbContent == null) {
                break missingId;
            }

            id = R.id.webview_reload;
            Button webviewReload = ViewBindings.findChildViewById(rootView, id);
            if (webviewReload == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast throws ClassCastException if
            // the root is not a FrameLayout, even though every child was found.
            return new HwmconfMobileWebViewExBinding((FrameLayout) rootView, flMask, ivNetErrorIcon, llNetErrorView,
                    spBottomMargin, spTopMargin, tvNetErrorTip, wbContent, webviewReload);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the exception
        // says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
