/*
 * Binds the hwmconf_popupdialog_title layout: the root LinearLayout, used as the title container,
 * and the title text view inside it. inflate builds the layout and always goes through bind. bind
 * casts the root, then requires popupdialog_title_text and throws with its resource name when that
 * view is absent.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

/**
 * hwmconf_popupdialog_title.xml对应的ViewBinding
 */
public final class HwmconfPopupdialogTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout popupdialogTitle;

    @NonNull
    public final TextView popupdialogTitleText;

    public HwmconfPopupdialogTitleBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout popupdialogTitle, @NonNull TextView popupdialogTitleText) {
        this.rootView = rootView;
        this.popupdialogTitle = popupdialogTitle;
        this.popupdialogTitleText = popupdialogTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfPopupdialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfPopupdialogTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching by hand needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.hwmconf_popupdialog_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfPopupdialogTitleBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when the title text exists.
        LinearLayout rootView2 = (LinearLayout) rootView;

        int id = R.id.popupdialog_title_text;
        TextView popupdialogTitleText = ViewBindings.findChildViewById(rootView, id);
        // With one required child, the exception is thrown right here; its message ends with the
        // popupdialog_title_text resource name.
        if (popupdialogTitleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is passed twice, as both rootView and popupdialogTitle.
        return new HwmconfPopupdialogTitleBinding(rootView2, rootView2, popupdialogTitleText);
    }
}
