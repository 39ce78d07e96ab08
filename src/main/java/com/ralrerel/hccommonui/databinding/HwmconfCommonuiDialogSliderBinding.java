/*
 * Binds hwmconf_commonui_dialog_slider: a LinearLayout root and the SliderCaptcha found under it
 * by id dialog_slider_view. Both inflate overloads build the view tree and hand it to bind, which
 * looks up the captcha and either builds the binding or throws when the captcha is absent.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import com.huawei.hwmsdk.R;

public final class HwmconfCommonuiDialogSliderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SliderCaptcha dialogSliderView;

    public HwmconfCommonuiDialogSliderBinding(@NonNull LinearLayout rootView, @NonNull SliderCaptcha dialogSliderView) {
        this.rootView = rootView;
        this.dialogSliderView = dialogSliderView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfCommonuiDialogSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfCommonuiDialogSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching; attachment, if requested, happens
        // through parent.addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.hwmconf_commonui_dialog_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfCommonuiDialogSliderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.dialog_slider_view;
            SliderCaptcha dialogSliderView = ViewBindings.findChildViewById(rootView, id);
            // A null result jumps past the return to the code after the labeled block, which turns
            // the id into its resource name, a string of the form package:id/dialog_slider_view,
            // and throws NullPointerException.
            if (dialogSliderView == null) {
                break missingId;
            }

            return new HwmconfCommonuiDialogSliderBinding((LinearLayout) rootView, dialogSliderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
