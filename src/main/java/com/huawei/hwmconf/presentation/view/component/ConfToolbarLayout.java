package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The row of toolbar buttons at the bottom of the meeting screen; the buttons share its width
 * equally.
 */
public class ConfToolbarLayout extends LinearLayout {
    public ConfToolbarLayout(Context context) {
        this(context, null);
    }

    public ConfToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
    }
}
