/*
 * Binds hwmconf_commonui_new_feature_red_tip, a layout whose root is itself a TextView, so the
 * binding holds that single view twice. inflate produces the root and bind casts it without any
 * child lookup.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.huawei.hwmsdk.R;

public final class HwmconfCommonuiNewFeatureRedTipBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    /**
     * Refers to the same object as rootView, since bind passes one TextView for both constructor
     * arguments.
     */
    @NonNull
    public final TextView tvNewFeatureRedTip;

    public HwmconfCommonuiNewFeatureRedTipBinding(@NonNull TextView rootView, @NonNull TextView tvNewFeatureRedTip) {
        this.rootView = rootView;
        this.tvNewFeatureRedTip = tvNewFeatureRedTip;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfCommonuiNewFeatureRedTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfCommonuiNewFeatureRedTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hwmconf_commonui_new_feature_red_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfCommonuiNewFeatureRedTipBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView; a non-null root that is not a TextView
        // fails at the cast on the next line with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        return new HwmconfCommonuiNewFeatureRedTipBinding(textView, textView);
    }
}
