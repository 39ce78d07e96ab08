/*
 * Wraps the hwmconf_popupdialog_bottom layout, whose only bound view is its root LinearLayout.
 * inflate builds the layout and passes it to bind, which does no child lookups and stores the root
 * in both fields.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.huawei.hwmsdk.R;

/**
 * hwmconf_popupdialog_bottom.xml对应的ViewBinding
 */
public final class HwmconfPopupdialogBottomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout popupdialogBottom;

    public HwmconfPopupdialogBottomBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout popupdialogBottom) {
        this.rootView = rootView;
        this.popupdialogBottom = popupdialogBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfPopupdialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfPopupdialogBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done by hand below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.hwmconf_popupdialog_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfPopupdialogBottomBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would be stored in both
        // fields instead of failing.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException; the same object becomes
        // both rootView and popupdialogBottom.
        LinearLayout rootView2 = (LinearLayout) rootView;
        return new HwmconfPopupdialogBottomBinding(rootView2, rootView2);
    }
}
