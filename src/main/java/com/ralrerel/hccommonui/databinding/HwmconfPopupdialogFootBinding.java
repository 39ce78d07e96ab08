/*
 * Binds the hwmconf_popupdialog_foot layout: the root LinearLayout, used as the foot container,
 * and one text view inside it. inflate builds the layout and always goes through bind. bind casts
 * the root first and then requires popupdialog_foot_text, throwing with that id's resource name if
 * it is absent.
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
 * hwmconf_popupdialog_foot.xml对应的ViewBinding
 */
public final class HwmconfPopupdialogFootBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout popupdialogFoot;

    @NonNull
    public final TextView popupdialogFootText;

    public HwmconfPopupdialogFootBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout popupdialogFoot, @NonNull TextView popupdialogFootText) {
        this.rootView = rootView;
        this.popupdialogFoot = popupdialogFoot;
        this.popupdialogFootText = popupdialogFootText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfPopupdialogFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfPopupdialogFootBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; when attachToParent is true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.hwmconf_popupdialog_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfPopupdialogFootBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when the text view exists.
        LinearLayout rootView2 = (LinearLayout) rootView;

        int id = R.id.popupdialog_foot_text;
        TextView popupdialogFootText = ViewBindings.findChildViewById(rootView, id);
        // With only one required child, the error is raised right here instead of through a
        // labeled block; the message ends with the popupdialog_foot_text resource name.
        if (popupdialogFootText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is passed twice, as both rootView and popupdialogFoot.
        return new HwmconfPopupdialogFootBinding(rootView2, rootView2, popupdialogFootText);
    }
}
