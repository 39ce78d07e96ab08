/*
 * Builds a menu button with a text bubble and arrow that can be shown for a fixed time. init
 * inflates the layout and hides the bubble; showTips shows it and schedules dismissTipTask on a
 * main-looper Handler, which hides it again after SHOW_TIP_DURATION. Detaching from the window
 * removes every pending callback, so the task cannot touch the views afterwards.
 */
package com.huawei.hwmconf.presentation.view.component.bubblemenu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

public class BubbleTipMenuLayout extends LinearLayout {

    /**
     * Auto-hide delay in milliseconds, so a shown bubble disappears after three seconds.
     */
    public static final long SHOW_TIP_DURATION = 3000L;

    public LinearLayout bubbleContainer;

    public View bubbleArrowView;

    public TextView tipsTv;

    public ViewGroup breakoutBtnContainer;

    public ImageView menuBtn;

    /**
     * Bound to the main looper so dismissTipTask runs on the UI thread that owns the views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public Runnable dismissTipTask = new Runnable() {
        @Override
        public void run() {
            tipsTv.setVisibility(View.GONE);
            bubbleArrowView.setVisibility(View.GONE);
        }
    };

    public BubbleTipMenuLayout(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public final void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, so the root is added once,
        // as the single child.
        View rootView = inflater.inflate(R.layout.hwmconf_hwmconf_bubble_tip_menu_layout, this, false);
        addView(rootView);

        bubbleContainer = rootView.findViewById(R.id.hwmconf_bubble_container);
        bubbleArrowView = rootView.findViewById(R.id.hwmconf_bubble_arrow_view);
        bubbleArrowView.setVisibility(View.GONE);
        tipsTv = rootView.findViewById(R.id.hwmconf_bubble_textView);
        tipsTv.setVisibility(View.GONE);
        menuBtn = rootView.findViewById(R.id.hwmconf_breakout_conf_entrance_btn);
        breakoutBtnContainer = rootView.findViewById(R.id.hwmconf_breakout_btn_container);
    }

    public void showTips(boolean shouldShow) {
        // Cancels any earlier auto-hide first, so each showTips(true) restarts the full
        // three-second timer and showTips(false) leaves nothing pending.
        handler.removeCallbacks(dismissTipTask);
        tipsTv.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        bubbleArrowView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        if (shouldShow) {
            handler.postDelayed(dismissTipTask, SHOW_TIP_DURATION);
        }
    }

    public void setTipsText(int textResId) {
        // Resource ids of zero or less, such as the -1 that some breakout modes use, clear the
        // text instead of resolving a string.
        if (textResId > 0) {
            tipsTv.setText(Utils.getResContext().getString(textResId));
        } else {
            tipsTv.setText("");
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        menuBtn.setOnClickListener(listener);
    }

    public void setMenuBtnRes(int resId) {
        menuBtn.setImageResource(resId);
    }
}
