/*
 * Binds the hwmconf_popupdialog_profile layout: a circular icon, a name container with its text, a
 * forward image, an inner RelativeLayout and a divider view. bind resolves six children by id in a
 * fixed order and uses the root as hwmconfPopupdialogProfileLayout. It either returns a binding or
 * throws, naming the first id it could not find. inflate builds the layout and always goes through
 * bind.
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

import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmsdk.R;

/**
 * hwmconf_popupdialog_profile.xml对应的ViewBinding
 */
public final class HwmconfPopupdialogProfileBinding implements ViewBinding {
    /**
     * Root of the layout; bind stores the same object in hwmconfPopupdialogProfileLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView hwmconfPopupdialogProfileForward;

    /**
     * Typed as the custom CircleImageView; the generic lookup result is cast on assignment, so a
     * view with this id of another type throws ClassCastException in bind.
     */
    @NonNull
    public final CircleImageView hwmconfPopupdialogProfileIcon;

    @NonNull
    public final LinearLayout hwmconfPopupdialogProfileLayout;

    /**
     * A LinearLayout container; the name's text view is the separate
     * hwmconfPopupdialogProfileNameText field.
     */
    @NonNull
    public final LinearLayout hwmconfPopupdialogProfileName;

    @NonNull
    public final TextView hwmconfPopupdialogProfileNameText;

    @NonNull
    public final RelativeLayout hwmconfPopupdialogProfileTem;

    /**
     * Plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View popupdialogTitleDiv;

    /**
     * Stores the references as given with no checks; bind is what guarantees that every view is
     * present.
     */
    public HwmconfPopupdialogProfileBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView hwmconfPopupdialogProfileForward,
        @NonNull CircleImageView hwmconfPopupdialogProfileIcon,
        @NonNull LinearLayout hwmconfPopupdialogProfileLayout,
        @NonNull LinearLayout hwmconfPopupdialogProfileName,
        @NonNull TextView hwmconfPopupdialogProfileNameText,
        @NonNull RelativeLayout hwmconfPopupdialogProfileTem, @NonNull View popupdialogTitleDiv) {
        this.rootView = rootView;
        this.hwmconfPopupdialogProfileForward = hwmconfPopupdialogProfileForward;
        this.hwmconfPopupdialogProfileIcon = hwmconfPopupdialogProfileIcon;
        this.hwmconfPopupdialogProfileLayout = hwmconfPopupdialogProfileLayout;
        this.hwmconfPopupdialogProfileName = hwmconfPopupdialogProfileName;
        this.hwmconfPopupdialogProfileNameText = hwmconfPopupdialogProfileNameText;
        this.hwmconfPopupdialogProfileTem = hwmconfPopupdialogProfileTem;
        this.popupdialogTitleDiv = popupdialogTitleDiv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfPopupdialogProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfPopupdialogProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; when attachToParent is true, parent must be non-null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.hwmconf_popupdialog_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfPopupdialogProfileBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it names the first missing view; for
        // example, if the forward image is found but hwmconf_popupdialog_profile_icon is not, the
        // message ends with that icon id's resource name.
        int id;
        missingId:
        {
            id = R.id.hwmconf_popupdialog_profile_forward;
            ImageView hwmconfPopupdialogProfileForward = ViewBindings.findChildViewById(rootView, id);
            if (hwmconfPopupdialogProfileForward == null) {
                break missingId;
            }

            id = R.id.hwmconf_popupdialog_profile_icon;
            CircleImageView hwmconfPopupdialogProfileIcon = ViewBindings.findChildViewById(rootView, id);
            if (hwmconfPopupdialogProfileIcon == null) {
                break missingId;
            }

            // The profile layout is the root itself; this cast runs after the first two lookups,
            // so a root that is not a LinearLayout throws ClassCastException here if those two
            // views were found.
            LinearLayout hwmconfPopupdialogProfileLayout = (LinearLayout) rootView;

            id = R.id.hwmconf_popupdialog_profile_name;
            LinearLayout hwmconfPopupdialogProfileName = ViewBindings.findChildViewById(rootView, id);
            if (hwmconfPopupdialogProfileName == null) {
                break missingId;
            }

            id = R.id.hwmconf_popupdialog_profile_name_text;
            TextView hwmconfPopupdialogProfileNameText = ViewBindings.findChildViewById(rootView, id);
            if (hwmconfPopupdialogProfileNameText == null) {
                break missingId;
            }

            id = R.id.hwmconf_popupdialog_profile_tem;
            RelativeLayout hwmconfPopupdialogProfileTem = ViewBindings.findChildViewById(rootView, id);
            if (hwmconfPopupdialogProfileTem == null) {
                break missingId;
            }

            id = R.id.popupdialog_title_div;
            View popupdialogTitleDiv = ViewBindings.findChildViewById(rootView, id);
            if (popupdialogTitleDiv == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; rootView and
            // hwmconfPopupdialogProfileLayout receive the same object.
            return new HwmconfPopupdialogProfileBinding((LinearLayout) rootView,
                    hwmconfPopupdialogProfileForward, hwmconfPopupdialogProfileIcon,
                    hwmconfPopupdialogProfileLayout, hwmconfPopupdialogProfileName,
                    hwmconfPopupdialogProfileNameText, hwmconfPopupdialogProfileTem,
                    popupdialogTitleDiv);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
