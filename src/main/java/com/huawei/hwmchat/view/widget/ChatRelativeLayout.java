/*
 * A RelativeLayout that lets an optional listener see every touch event before the normal
 * dispatch. When the listener returns true, the layout reports the event as handled and its
 * children never receive it; otherwise dispatch proceeds as usual.
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class ChatRelativeLayout extends RelativeLayout {
    public OnInterruptListener mOnInterruptListener;

    public ChatRelativeLayout(Context context) {
        super(context);
    }

    public ChatRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no listener set, every event goes through the normal RelativeLayout dispatch.
        if (mOnInterruptListener != null && mOnInterruptListener.onInterceptTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnInterruptListener(OnInterruptListener onInterruptListener) {
        this.mOnInterruptListener = onInterruptListener;
    }

    public interface OnInterruptListener {
        boolean onInterceptTouch(View interruptView, MotionEvent motionEvent);
    }
}
