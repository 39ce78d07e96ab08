/*
 * Wraps the inflated hwmconf_board_divide_layout, whose root is a LinearLayout, with no child
 * views bound, so the binding only carries the root. inflate creates the view and passes it to
 * bind, which checks and casts it.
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

public final class HwmconfBoardDivideLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public HwmconfBoardDivideLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfBoardDivideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfBoardDivideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hwmconf_board_divide_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfBoardDivideLayoutBinding bind(@NonNull View rootView) {
        // Rejects a null rootView with a NullPointerException whose message is rootView; a
        // non-null root that is not a LinearLayout fails at the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HwmconfBoardDivideLayoutBinding((LinearLayout) rootView);
    }
}
