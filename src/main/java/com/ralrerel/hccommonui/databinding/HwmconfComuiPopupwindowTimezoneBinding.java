/*
 * Binds the hwmconf_comui_popupwindow_timezone layout, a LinearLayout root holding an ImageButton,
 * a ListView and a title TextView. inflate builds the tree and passes the root to bind. bind
 * resolves timezone_back, timezone_list and timezone_title in that order and throws on the first
 * one absent, so every field of a returned binding is set.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfComuiPopupwindowTimezoneBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton timezoneBack;

    @NonNull
    public final ListView timezoneList;

    @NonNull
    public final TextView timezoneTitle;

    /**
     * Fields are set as passed; only bind verifies that the views are present.
     */
    public HwmconfComuiPopupwindowTimezoneBinding(@NonNull LinearLayout rootView,
        @NonNull ImageButton timezoneBack, @NonNull ListView timezoneList,
        @NonNull TextView timezoneTitle) {
        this.rootView = rootView;
        this.timezoneBack = timezoneBack;
        this.timezoneList = timezoneList;
        this.timezoneTitle = timezoneTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfComuiPopupwindowTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfComuiPopupwindowTimezoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false returns the layout root for bind; attachToParent true requires a non-null
        // parent, since addView is called on it.
        View root = inflater.inflate(R.layout.hwmconf_comui_popupwindow_timezone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfComuiPopupwindowTimezoneBinding bind(@NonNull View rootView) {
        // id keeps the first required view that is missing, for the error message.
        int id;
        missingId: {
            id = R.id.timezone_back;
            ImageButton timezoneBack = ViewBindings.findChildViewById(rootView, id);
            if (timezoneBack == null) {
                break missingId;
            }

            // Getting here means timezone_back was found; a null list ends the chain with id
            // naming timezone_list.
            id = R.id.timezone_list;
            ListView timezoneList = ViewBindings.findChildViewById(rootView, id);
            if (timezoneList == null) {
                break missingId;
            }

            id = R.id.timezone_title;
            TextView timezoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (timezoneTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the root is a LinearLayout.
            return new HwmconfComuiPopupwindowTimezoneBinding((LinearLayout) rootView, timezoneBack,
                timezoneList, timezoneTitle);
        }
        // Only reached by a break, so id is the lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
