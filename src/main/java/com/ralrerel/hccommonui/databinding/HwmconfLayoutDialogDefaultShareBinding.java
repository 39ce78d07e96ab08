/*
 * Binds the hwmconf_layout_dialog_default_share layout. Its RelativeLayout root holds
 * contact-invite and contacts-area LinearLayouts, a share fragment container, the dialog and popup
 * container layouts, a PopupDialogContainerView, and four share area layouts for top, bottom, left
 * and right. inflate builds the tree and hands its root to bind. bind resolves the ten children
 * once in a fixed order and returns a binding only when every one is present; otherwise it throws
 * naming the first missing ID.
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

public final class HwmconfLayoutDialogDefaultShareBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contactsInvite;

    @NonNull
    public final LinearLayout fragmentShareContainer;

    @NonNull
    public final LinearLayout hwmconfDialogLayout;

    /**
     * Same object as rootView, set by casting the root rather than by lookup, so it is the only
     * field bind does not search for.
     */
    @NonNull
    public final RelativeLayout hwmconfDialogRootLayout;

    @NonNull
    public final LinearLayout popupdialogContainerLayout;

    @NonNull
    public final PopupDialogContainerView popupdialogMainContainer;

    @NonNull
    public final LinearLayout shareAreaBottom;

    @NonNull
    public final LinearLayout shareAreaLeft;

    @NonNull
    public final LinearLayout shareAreaRight;

    @NonNull
    public final LinearLayout shareAreaTop;

    @NonNull
    public final LinearLayout shareContactsArea;

    public HwmconfLayoutDialogDefaultShareBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout contactsInvite, @NonNull LinearLayout fragmentShareContainer,
            @NonNull LinearLayout hwmconfDialogLayout, @NonNull RelativeLayout hwmconfDialogRootLayout,
            @NonNull LinearLayout popupdialogContainerLayout,
            @NonNull PopupDialogContainerView popupdialogMainContainer,
            @NonNull LinearLayout shareAreaBottom, @NonNull LinearLayout shareAreaLeft,
            @NonNull LinearLayout shareAreaRight, @NonNull LinearLayout shareAreaTop,
            @NonNull LinearLayout shareContactsArea) {
        this.rootView = rootView;
        this.contactsInvite = contactsInvite;
        this.fragmentShareContainer = fragmentShareContainer;
        this.hwmconfDialogLayout = hwmconfDialogLayout;
        this.hwmconfDialogRootLayout = hwmconfDialogRootLayout;
        this.popupdialogContainerLayout = popupdialogContainerLayout;
        this.popupdialogMainContainer = popupdialogMainContainer;
        this.shareAreaBottom = shareAreaBottom;
        this.shareAreaLeft = shareAreaLeft;
        this.shareAreaRight = shareAreaRight;
        this.shareAreaTop = shareAreaTop;
        this.shareContactsArea = shareContactsArea;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfLayoutDialogDefaultShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root stays detached and the inflater has no container to build its
        // layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfLayoutDialogDefaultShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent goes to the inflater for layout params only. Attaching happens below so that bind
        // receives this layout's own root instead of parent.
        View root = inflater.inflate(R.layout.hwmconf_layout_dialog_default_share, parent, false);
        // A true attachToParent requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfLayoutDialogDefaultShareBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its ID.
        int id;
        missingId: {
            // Lookups run in this order, which decides the reported ID when several views are
            // absent. If both contacts_invite and share_contacts_area are missing, id stays
            // R.id.contacts_invite.
            id = R.id.contacts_invite;
            LinearLayout contactsInvite = ViewBindings.findChildViewById(rootView, id);
            if (contactsInvite == null) {
                break missingId;
            }

            id = R.id.fragment_share_container;
            LinearLayout fragmentShareContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentShareContainer == null) {
                break missingId;
            }

            id = R.id.hwmconf_dialog_layout;
            LinearLayout hwmconfDialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (hwmconfDialogLayout == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root that is not a RelativeLayout throws
            // ClassCastException before the popup containers and share areas are checked.
            RelativeLayout hwmconfDialogRootLayout = (RelativeLayout) rootView;

            id = R.id.popupdialog_container_layout;
            LinearLayout popupdialogContainerLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupdialogContainerLayout == null) {
                break missingId;
            }

            id = R.id.popupdialog_main_container;
            // The generic lookup result is cast to PopupDialogContainerView at this assignment. A
            // view of another class under this ID throws ClassCastException rather than reaching
            // the missing-ID path.
            PopupDialogContainerView popupdialogMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (popupdialogMainContainer == null) {
                break missingId;
            }

            // The four share areas are checked bottom, left, right, top, so a missing top area is
            // reported only once the other three were found.
            id = R.id.share_area_bottom;
            LinearLayout shareAreaBottom = ViewBindings.findChildViewById(rootView, id);
            if (shareAreaBottom == null) {
                break missingId;
            }

            id = R.id.share_area_left;
            LinearLayout shareAreaLeft = ViewBindings.findChildViewById(rootView, id);
            if (shareAreaLeft == null) {
                break missingId;
            }

            id = R.id.share_area_right;
            LinearLayout shareAreaRight = ViewBindings.findChildViewById(rootView, id);
            if (shareAreaRight == null) {
                break missingId;
            }

            id = R.id.share_area_top;
            LinearLayout shareAreaTop = ViewBindings.findChildViewById(rootView, id);
            if (shareAreaTop == null) {
                break missingId;
            }

            id = R.id.share_contacts_area;
            LinearLayout shareContactsArea = ViewBindings.findChildViewById(rootView, id);
            if (shareContactsArea == null) {
                break missingId;
            }

            return new HwmconfLayoutDialogDefaultShareBinding((RelativeLayout) rootView, contactsInvite,
                    fragmentShareContainer, hwmconfDialogLayout, hwmconfDialogRootLayout, popupdialogContainerLayout,
                    popupdialogMainContainer, shareAreaBottom, shareAreaLeft, shareAreaRight, shareAreaTop,
                    shareContactsArea);
        }
        // Reached only by a break. getResourceName gives the missing id in package:id/entry form,
        // so a missing share_contacts_area ends the message with package:id/share_contacts_area.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
