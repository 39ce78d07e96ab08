/*
 * Binds the hwmconf_comui_simple_prompt_dialog layout, a LinearLayout root with a cancel ImageView
 * and a prompt TextView; the root itself is also kept as promptLayout. inflate builds the tree and
 * hands the root to bind, which looks up prompt_cancel and then prompt_text and throws on the
 * first one absent.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfComuiSimplePromptDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView promptCancel;

    @NonNull
    public final LinearLayout promptLayout;

    @NonNull
    public final TextView promptText;

    /**
     * When built by bind, promptLayout and rootView are the same object.
     */
    public HwmconfComuiSimplePromptDialogBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView promptCancel, @NonNull LinearLayout promptLayout,
        @NonNull TextView promptText) {
        this.rootView = rootView;
        this.promptCancel = promptCancel;
        this.promptLayout = promptLayout;
        this.promptText = promptText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfComuiSimplePromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfComuiSimplePromptDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false returns the layout root for bind; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.hwmconf_comui_simple_prompt_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfComuiSimplePromptDialogBinding bind(@NonNull View rootView) {
        // id keeps the first required view that is missing, for the error message.
        int id;
        missingId: {
            id = R.id.prompt_cancel;
            ImageView promptCancel = ViewBindings.findChildViewById(rootView, id);
            if (promptCancel == null) {
                break missingId;
            }

            // There is no lookup: the root is reused as promptLayout, so id still holds
            // prompt_cancel here and only the two children can be reported missing; a root that is
            // not a LinearLayout throws ClassCastException at this cast.
            LinearLayout promptLayout = (LinearLayout) rootView;

            id = R.id.prompt_text;
            TextView promptText = ViewBindings.findChildViewById(rootView, id);
            if (promptText == null) {
                break missingId;
            }

            return new HwmconfComuiSimplePromptDialogBinding((LinearLayout) rootView, promptCancel,
                promptLayout, promptText);
        }
        // Only reached by a break; if prompt_cancel was found but prompt_text was not, the message
        // names prompt_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
