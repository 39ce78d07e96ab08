/*
 * Binds the edit-list item layout: inflate builds the tree from hwmconf_dialog_edit_list_item and
 * passes its root to bind. bind finds the clear icon, clear-history text and name text once and
 * keeps them in final fields. Callers that already have an inflated tree can call bind directly.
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

public final class HwmconfDialogEditListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView dialogEditListClear;

    @NonNull
    public final TextView dialogEditListClearHistory;

    @NonNull
    public final TextView dialogEditListName;

    public HwmconfDialogEditListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView dialogEditListClear, @NonNull TextView dialogEditListClearHistory,
            @NonNull TextView dialogEditListName) {
        this.rootView = rootView;
        this.dialogEditListClear = dialogEditListClear;
        this.dialogEditListClearHistory = dialogEditListClearHistory;
        this.dialogEditListName = dialogEditListName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfDialogEditListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfDialogEditListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without attaching it. The returned View is then the item root rather than parent, so it
        // can go straight to bind.
        View root = inflater.inflate(R.layout.hwmconf_dialog_edit_list_item, parent, false);
        // A true attachToParent needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfDialogEditListItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child and reports its ID.
        int id;
        missingId: {
            // id is updated before each lookup so that, after a break, it still holds the ID that
            // was not found.
            id = R.id.dialog_edit_list_clear;
            ImageView dialogEditListClear = ViewBindings.findChildViewById(rootView, id);
            if (dialogEditListClear == null) {
                break missingId;
            }

            id = R.id.dialog_edit_list_clear_history;
            TextView dialogEditListClearHistory = ViewBindings.findChildViewById(rootView, id);
            if (dialogEditListClearHistory == null) {
                break missingId;
            }

            id = R.id.dialog_edit_list_name;
            TextView dialogEditListName = ViewBindings.findChildViewById(rootView, id);
            if (dialogEditListName == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; otherwise this cast throws
            // ClassCastException, even though all three children were found.
            return new HwmconfDialogEditListItemBinding((LinearLayout) rootView, dialogEditListClear,
                    dialogEditListClearHistory, dialogEditListName);
        }
        // Example: if only the name text is absent, id is R.id.dialog_edit_list_name and the
        // message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
