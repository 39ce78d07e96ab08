/*
 * Binds the hwmconf_layout_dialog_default_landspace layout: a RelativeLayout root with an
 * empty-area view, a dialog view, a RecyclerView, a RelativeLayout container, a Landspace
 * LinearLayout and a FrameLayout main container. inflate builds the tree and passes its root to
 * bind. bind resolves the six children once in a fixed order and returns a binding only when all
 * are present; otherwise it throws for the first missing ID.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfLayoutDialogDefaultLandspaceBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View hwmconfDialogEmptyLayout;

    /**
     * Typed as plain View here, while the other dialog bindings type the same ID as LinearLayout.
     * Code shared with them cannot assume a LinearLayout through this field.
     */
    @NonNull
    public final View hwmconfDialogLayout;

    @NonNull
    public final RelativeLayout hwmconfDialogRootLayout;

    /**
     * A plain RecyclerView here, unlike the MaxHeightRecyclerView that the default binding uses
     * for the same ID.
     */
    @NonNull
    public final RecyclerView hwmconfPopupdialogRecyclerview;

    /**
     * The container and main container are RelativeLayout and FrameLayout here, whereas the other
     * dialog bindings use LinearLayout and PopupDialogContainerView for these IDs.
     */
    @NonNull
    public final RelativeLayout popupdialogContainerLayout;

    @NonNull
    public final LinearLayout popupdialogLandspaceContainer;

    @NonNull
    public final FrameLayout popupdialogMainContainer;

    public HwmconfLayoutDialogDefaultLandspaceBinding(@NonNull RelativeLayout rootView,
            @NonNull View hwmconfDialogEmptyLayout, @NonNull View hwmconfDialogLayout,
            @NonNull RelativeLayout hwmconfDialogRootLayout, @NonNull RecyclerView hwmconfPopupdialogRecyclerview,
            @NonNull RelativeLayout popupdialogContainerLayout,
            @NonNull LinearLayout popupdialogLandspaceContainer,
            @NonNull FrameLayout popupdialogMainContainer) {
        this.rootView = rootView;
        this.hwmconfDialogEmptyLayout = hwmconfDialogEmptyLayout;
        this.hwmconfDialogLayout = hwmconfDialogLayout;
        this.hwmconfDialogRootLayout = hwmconfDialogRootLayout;
        this.hwmconfPopupdialogRecyclerview = hwmconfPopupdialogRecyclerview;
        this.popupdialogContainerLayout = popupdialogContainerLayout;
        this.popupdialogLandspaceContainer = popupdialogLandspaceContainer;
        this.popupdialogMainContainer = popupdialogMainContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfLayoutDialogDefaultLandspaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfLayoutDialogDefaultLandspaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching is done below so that bind gets this
        // layout's root, not parent.
        View root = inflater.inflate(R.layout.hwmconf_layout_dialog_default_landspace, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfLayoutDialogDefaultLandspaceBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its ID.
        int id;
        missingId: {
            id = R.id.hwmconf_dialog_empty_layout;
            View hwmconfDialogEmptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (hwmconfDialogEmptyLayout == null) {
                break missingId;
            }

            id = R.id.hwmconf_dialog_layout;
            View hwmconfDialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (hwmconfDialogLayout == null) {
                break missingId;
            }

            // Taken from the root by cast, so this field and rootView are the same object. A root
            // that is not a RelativeLayout throws ClassCastException here, before the recycler
            // view and containers are checked.
            RelativeLayout hwmconfDialogRootLayout = (RelativeLayout) rootView;

            id = R.id.hwmconf_popupdialog_recyclerview;
            RecyclerView hwmconfPopupdialogRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (hwmconfPopupdialogRecyclerview == null) {
                break missingId;
            }

            id = R.id.popupdialog_container_layout;
            RelativeLayout popupdialogContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupdialogContainerLayout == null) {
                break missingId;
            }

            // If the view under this ID is not a LinearLayout, the generic lookup's cast throws
            // ClassCastException instead of taking the missing-ID path.
            id = R.id.popupdialog_landspace_container;
            LinearLayout popupdialogLandspaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (popupdialogLandspaceContainer == null) {
                break missingId;
            }

            id = R.id.popupdialog_main_container;
            FrameLayout popupdialogMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (popupdialogMainContainer == null) {
                break missingId;
            }

            return new HwmconfLayoutDialogDefaultLandspaceBinding((RelativeLayout) rootView, hwmconfDialogEmptyLayout,
                    hwmconfDialogLayout, hwmconfDialogRootLayout, hwmconfPopupdialogRecyclerview,
                    popupdialogContainerLayout, popupdialogLandspaceContainer, popupdialogMainContainer);
        }
        // Example: if popupdialog_landspace_container is absent, popupdialog_main_container is
        // never looked up and the message ends with the Landspace container's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
