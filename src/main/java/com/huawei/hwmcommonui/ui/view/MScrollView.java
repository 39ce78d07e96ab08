/*
 * A ScrollView that reports each scroll position change to one optional OnScrollListener after the
 * ScrollView has handled it. Setting a new listener replaces the old one, and null stops the
 * reports.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MScrollView extends ScrollView {
    public OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public MScrollView(Context context) {
        super(context);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }


    /**
     * Receives the new horizontal and vertical scroll offsets, then the old ones, in the order
     * onScrollChanged passes them.
     */
    public interface OnScrollListener {
        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
