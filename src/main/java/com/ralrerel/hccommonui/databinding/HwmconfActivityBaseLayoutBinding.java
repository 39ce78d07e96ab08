/*
 * Wraps the inflated hwmconf_activity_base_layout tree, a RelativeLayout root holding a
 * RelativeLayout with id music_base_layout, and gives typed access to both. Callers either use an
 * inflate overload, both of which end in bind, or call bind on an existing view. bind confirms the
 * child exists before any binding is built.
 */
package com.ralrerel.hccommonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hwmsdk.R;

public final class HwmconfActivityBaseLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout musicBaseLayout;

    public HwmconfActivityBaseLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout musicBaseLayout) {
        this.rootView = rootView;
        this.musicBaseLayout = musicBaseLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HwmconfActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HwmconfActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout parameters, then
        // attaches by hand below; when attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.hwmconf_activity_base_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HwmconfActivityBaseLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is assigned before the lookup so that, after the break, it names the view that
            // was not found for the error message.
            id = R.id.music_base_layout;
            RelativeLayout musicBaseLayout = ViewBindings.findChildViewById(rootView, id);
            if (musicBaseLayout == null) {
                break missingId;
            }

            return new HwmconfActivityBaseLayoutBinding((RelativeLayout) rootView, musicBaseLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
