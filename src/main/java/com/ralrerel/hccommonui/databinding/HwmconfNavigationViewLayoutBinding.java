/*
 * Gives typed access to the views of the hwmconf_navigation_view_layout layout: a back area with
 * its text and button view, a menu list, and a confirm area with an image and text. inflate
 * creates the layout and hands it to bind, and bind can also be called on a view inflated
 * elsewhere. bind resolves the children one by one in a fixed order and uses the root itself as
 * the back container. It returns a binding only if every lookup succeeds; otherwise it throws,
 * naming the first missing id.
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

/**
 * hwmconf_navigation_view_layout.xml对应的ViewBinding
 */
public final class HwmconfNavigationViewLayoutBinding implements ViewBinding {
    /**
     * Root of the layout; bind stores the same object in navigationBackContainer.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView navigatinBackTxt;

    @NonNull
    public final LinearLayout navigationBack;

    /**
     * Typed as a plain View, so only View methods can be used on it without a cast.
     */
    @NonNull
    public final View navigationBackBtn;

    @NonNull
    public final RelativeLayout navigationBackContainer;

    @NonNull
    public final LinearLayout navigationMenuList;

    @NonNull
    public final ImageView navigationSureImg;

    @NonNull
    public final LinearLayout navigationSureImgLayout;

    @NonNull
    public final TextView navigationSureTxt;

    /**
     * Stores the references as given with no checks; bind is what guarantees they are present and
     * that the root and navigationBackContainer are the same object.
     */
    public HwmconfNavigationViewLayoutBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView navigatinBackTxt, @NonNull LinearLayout navigationBack,
        @NonNull View navigationBackBtn, @NonNull RelativeLayout navigationBackContainer,
        @NonNull LinearLayout navigationMenuList, @NonNull ImageView navigationSureImg,
        @NonNull LinearLayout navigationSureImgLayout, @NonNull TextView navigationSureTxt) {
        this.rootView = rootView;
        this.navigatinBackTxt = navigatinBackTxt;
        this.navigationBack = navigationBack;
        this.navigationBackBtn = navigationBackBtn;
        this.navigationBackContainer = navigationBackContainer;
        this.navigationMenuList = navigationMenuList;
        this.navigationSureImg = navigationSureImg;
        this.navigationSureImgLayout = navigationSureImgLayout;
        this.navigationSureTxt = navigationSureTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfNavigationViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attach, so the root starts without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfNavigationViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach so that parent only supplies layout params; when
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.hwmconf_navigation_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfNavigationViewLayoutBinding bind(@NonNull View rootView) {
        // id always holds the id being searched for, so after a break it names the first missing
        // view; for example, if navigatin_back_txt and navigation_back are found but
        // navigation_back_btn is not, the message ends with navigation_back_btn's resource name.
        int id;
        missingId:
        {
            id = R.id.navigatin_back_txt;
            TextView navigatinBackTxt = ViewBindings.findChildViewById(rootView, id);
            if (navigatinBackTxt == null) {
                break missingId;
            }

            id = R.id.navigation_back;
            LinearLayout navigationBack = ViewBindings.findChildViewById(rootView, id);
            if (navigationBack == null) {
                break missingId;
            }

            id = R.id.navigation_back_btn;
            View navigationBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (navigationBackBtn == null) {
                break missingId;
            }

            // The back container is the root itself rather than a looked-up child; the cast runs
            // before the remaining lookups, so a root that is not a RelativeLayout throws
            // ClassCastException here, even if later views are missing.
            RelativeLayout navigationBackContainer = (RelativeLayout) rootView;

            id = R.id.navigation_menu_list;
            LinearLayout navigationMenuList = ViewBindings.findChildViewById(rootView, id);
            if (navigationMenuList == null) {
                break missingId;
            }

            id = R.id.navigation_sure_img;
            ImageView navigationSureImg = ViewBindings.findChildViewById(rootView, id);
            if (navigationSureImg == null) {
                break missingId;
            }

            id = R.id.navigation_sure_img_layout;
            LinearLayout navigationSureImgLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigationSureImgLayout == null) {
                break missingId;
            }

            id = R.id.navigation_sure_txt;
            TextView navigationSureTxt = ViewBindings.findChildViewById(rootView, id);
            if (navigationSureTxt == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; rootView and navigationBackContainer
            // are passed the same object.
            return new HwmconfNavigationViewLayoutBinding((RelativeLayout) rootView, navigatinBackTxt,
                    navigationBack, navigationBackBtn, navigationBackContainer, navigationMenuList,
                    navigationSureImg, navigationSureImgLayout, navigationSureTxt);
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
