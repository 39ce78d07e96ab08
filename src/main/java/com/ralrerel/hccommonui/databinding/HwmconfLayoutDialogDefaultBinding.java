/*
 * Binds the default dialog layout, whose RelativeLayout root holds an empty-area view, the dialog
 * and container LinearLayouts, a MaxHeightRecyclerView and a PopupDialogContainerView. inflate
 * turns hwmconf_layout_dialog_default into a view tree and passes its root to bind. bind resolves
 * each child once, in a fixed order, and either returns a binding with every field set or throws
 * naming the first ID it could not find.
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

import com.huawei.hwmcommonui.ui.view.MaxHeightRecyclerView;
import com.huawei.hwmcommonui.ui.view.PopupDialogContainerView;
import com.huawei.hwmsdk.R;

public final class HwmconfLayoutDialogDefaultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as plain View, so bind accepts whatever view class the layout gives this ID.
     */
    @NonNull
    public final View hwmconfDialogEmptyLayout;

    @NonNull
    public final LinearLayout hwmconfDialogLayout;

    /**
     * Refers to the same object as rootView, because bind takes it from the root by cast, not by a
     * child lookup.
     */
    @NonNull
    public final RelativeLayout hwmconfDialogRootLayout;

    @NonNull
    public final MaxHeightRecyclerView hwmconfPopupdialogRecyclerview;

    @NonNull
    public final LinearLayout popupdialogContainerLayout;

    @NonNull
    public final PopupDialogContainerView popupdialogMainContainer;

    public HwmconfLayoutDialogDefaultBinding(@NonNull RelativeLayout rootView,
            @NonNull View hwmconfDialogEmptyLayout, @NonNull LinearLayout hwmconfDialogLayout,
            @NonNull RelativeLayout hwmconfDialogRootLayout,
            @NonNull MaxHeightRecyclerView hwmconfPopupdialogRecyclerview,
            @NonNull LinearLayout popupdialogContainerLayout,
            @NonNull PopupDialogContainerView popupdialogMainContainer) {
        this.rootView = rootView;
        this.hwmconfDialogEmptyLayout = hwmconfDialogEmptyLayout;
        this.hwmconfDialogLayout = hwmconfDialogLayout;
        this.hwmconfDialogRootLayout = hwmconfDialogRootLayout;
        this.hwmconfPopupdialogRecyclerview = hwmconfPopupdialogRecyclerview;
        this.popupdialogContainerLayout = popupdialogContainerLayout;
        this.popupdialogMainContainer = popupdialogMainContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfLayoutDialogDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfLayoutDialogDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params and never attaches. Attaching is done
        // below so that bind always receives this layout's own root, never parent.
        View root = inflater.inflate(R.layout.hwmconf_layout_dialog_default, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfLayoutDialogDefaultBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its ID.
        int id;
        missingId: {
            // Each id assignment comes before its lookup, so after a break id names the view that
            // was missing.
            id = R.id.hwmconf_dialog_empty_layout;
            View hwmconfDialogEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (hwmconfDialogEmptyLayout == null) {
                break missingId;
            }

            id = R.id.hwmconf_dialog_layout;
            LinearLayout hwmconfDialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (hwmconfDialogLayout == null) {
                break missingId;
            }

            // Because this is a cast rather than a lookup, a root that is not a RelativeLayout
            // throws ClassCastException before the recycler view and containers are checked.
            RelativeLayout hwmconfDialogRootLayout = (RelativeLayout) rootView;

            id = R.id.hwmconf_popupdialog_recyclerview;
            // findChildViewById is generic, so the result is cast to MaxHeightRecyclerView at this
            // assignment. A different view class under this ID throws ClassCastException instead
            // of taking the missing-ID path.
            MaxHeightRecyclerView hwmconfPopupdialogRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (hwmconfPopupdialogRecyclerview == null) {
                break missingId;
            }

            id = R.id.popupdialog_container_layout;
            LinearLayout popupdialogContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupdialogContainerLayout == null) {
                break missingId;
            }

            id = R.id.popupdialog_main_container;
            PopupDialogContainerView popupdialogMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (popupdialogMainContainer == null) {
                break missingId;
            }

            return new HwmconfLayoutDialogDefaultBinding((RelativeLayout) rootView, hwmconfDialogEmptyLayout,
                    hwmconfDialogLayout, hwmconfDialogRootLayout, hwmconfPopupdialogRecyclerview,
                    popupdialogContainerLayout, popupdialogMainContainer);
        }
        // Example: if hwmconf_popupdialog_recyclerview is absent, the two containers are never
        // looked up and the message ends with that recycler view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
