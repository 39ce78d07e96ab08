/*
 * Binds the hwmconf_comui_register_dialog_privacy layout, a LinearLayout whose one required child
 * is the register_privacy_dialog_message TextView. inflate builds the tree and passes its root to
 * bind, which returns a binding with that TextView set or throws.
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

public final class HwmconfComuiRegisterDialogPrivacyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView registerPrivacyDialogMessage;

    /**
     * Stores the views unchecked; bind is the path that confirms the TextView exists.
     */
    public HwmconfComuiRegisterDialogPrivacyBinding(@NonNull LinearLayout rootView,
        @NonNull TextView registerPrivacyDialogMessage) {
        this.rootView = rootView;
        this.registerPrivacyDialogMessage = registerPrivacyDialogMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfComuiRegisterDialogPrivacyBinding inflate(
        @NonNull LayoutInflater inflater) {
        // A null parent means no attach and no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfComuiRegisterDialogPrivacyBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false keeps the returned view as the layout root for bind; attachToParent true
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.hwmconf_comui_register_dialog_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfComuiRegisterDialogPrivacyBinding bind(@NonNull View rootView) {
        int id = R.id.register_privacy_dialog_message;
        TextView registerPrivacyDialogMessage = ViewBindings.findChildViewById(rootView, id);
        // The only lookup, so the message always names register_privacy_dialog_message by its full
        // resource name.
        if (registerPrivacyDialogMessage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new HwmconfComuiRegisterDialogPrivacyBinding((LinearLayout) rootView,
                registerPrivacyDialogMessage);
    }
}
