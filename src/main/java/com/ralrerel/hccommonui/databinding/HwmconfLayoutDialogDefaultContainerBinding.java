/*
 * Binds the default dialog container layout: a RelativeLayout root with a fragment container, the
 * dialog and popup container LinearLayouts, left, right and top area LinearLayouts, and a
 * PopupDialogContainerView. inflate produces the tree from hwmconf_layout_dialog_default_container
 * and hands its root to bind. bind resolves the seven children once in a fixed order and either
 * returns a binding with all fields set or throws for the first missing ID.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmcommonui.ui.view.PopupDialogContainerView;
import com.huawei.hwmsdk.R;

public final class HwmconfLayoutDialogDefaultContainerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout fragmentLayoutContainer;

    @NonNull
    public final LinearLayout hwmconfDialogLayout;

    /**
     * Same object as rootView, because bind takes it by casting the root, not by lookup.
     */
    @NonNull
    public final RelativeLayout hwmconfDialogRootLayout;

    @NonNull
    public final LinearLayout layoutAreaLeft;

    @NonNull
    public final LinearLayout layoutAreaRight;

    @NonNull
    public final LinearLayout layoutAreaTop;

    @NonNull
    public final LinearLayout popupdialogContainerLayout;

    @NonNull
    public final PopupDialogContainerView popupdialogMainContainer;

    public HwmconfLayoutDialogDefaultContainerBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout fragmentLayoutContainer, @NonNull LinearLayout hwmconfDialogLayout,
            @NonNull RelativeLayout hwmconfDialogRootLayout, @NonNull LinearLayout layoutAreaLeft,
            @NonNull LinearLayout layoutAreaRight, @NonNull LinearLayout layoutAreaTop,
            @NonNull LinearLayout popupdialogContainerLayout,
            @NonNull PopupDialogContainerView popupdialogMainContainer) {
        this.rootView = rootView;
        this.fragmentLayoutContainer = fragmentLayoutContainer;
        this.hwmconfDialogLayout = hwmconfDialogLayout;
        this.hwmconfDialogRootLayout = hwmconfDialogRootLayout;
        this.layoutAreaLeft = layoutAreaLeft;
        this.layoutAreaRight = layoutAreaRight;
        this.layoutAreaTop = layoutAreaTop;
        this.popupdialogContainerLayout = popupdialogContainerLayout;
        this.popupdialogMainContainer = popupdialogMainContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfLayoutDialogDefaultContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is returned detached and has no container to derive
        // layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfLayoutDialogDefaultContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only for layout params. Attaching happens below so that
        // bind receives the container layout's own root rather than parent.
        View root = inflater.inflate(R.layout.hwmconf_layout_dialog_default_container, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfLayoutDialogDefaultContainerBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its ID.
        int id;
        missingId: {
            // Lookup order decides which ID is reported when several are absent. If both
            // layout_area_left and layout_area_top are missing, id is left at
            // R.id.layout_area_left because that lookup breaks first.
            id = R.id.fragment_layout_container;
            LinearLayout fragmentLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentLayoutContainer == null) {
                break missingId;
            }

            id = R.id.hwmconf_dialog_layout;
            LinearLayout hwmconfDialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (hwmconfDialogLayout == null) {
                break missingId;
            }

            // The cast runs between lookups, so a root that is not a RelativeLayout throws
            // ClassCastException before the three area layouts are checked.
            RelativeLayout hwmconfDialogRootLayout = (RelativeLayout) rootView;

            id = R.id.layout_area_left;
            LinearLayout layoutAreaLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutAreaLeft == null) {
                break missingId;
            }

            id = R.id.layout_area_right;
            LinearLayout layoutAreaRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutAreaRight == null) {
                break missingId;
            }

            id = R.id.layout_area_top;
            LinearLayout layoutAreaTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutAreaTop == null) {
                break missingId;
            }

            id = R.id.popupdialog_container_layout;
            LinearLayout popupdialogContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupdialogContainerLayout == null) {
                break missingId;
            }

            id = R.id.popupdialog_main_container;
            // The generic lookup result is cast to PopupDialogContainerView on assignment. A view
            // of another class under this ID throws ClassCastException rather than taking the
            // missing-ID path.
            PopupDialogContainerView popupdialogMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (popupdialogMainContainer == null) {
                break missingId;
            }

            return new HwmconfLayoutDialogDefaultContainerBinding((RelativeLayout) rootView, fragmentLayoutContainer,
                    hwmconfDialogLayout, hwmconfDialogRootLayout, layoutAreaLeft, layoutAreaRight, layoutAreaTop,
                    popupdialogContainerLayout, popupdialogMainContainer);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name,
        // such as package:id/layout_area_top, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
