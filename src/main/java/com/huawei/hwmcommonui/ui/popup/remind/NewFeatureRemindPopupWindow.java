/*
 * Sets up a small bubble popup that shows a text view from its own layout, wrapped to content size
 * and without a window background. The constructor runs init, so the text view is ready as soon as
 * the object exists.
 */
package com.huawei.hwmcommonui.ui.popup.remind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

public class NewFeatureRemindPopupWindow extends PopupWindow {

    public final Context context;

    public TextView remindContentView;

    public NewFeatureRemindPopupWindow(Context context) {
        super(context);
        this.context = context;

        init();
    }

    public final void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.hwmconf_comui_popupwindow_new_feature_remind, null);
        remindContentView = contentView.findViewById(R.id.bubble_remind_txt);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With no background drawable, only the inflated layout draws the bubble.
        setBackgroundDrawable(null);
        // Lets the window extend past the screen edges instead of being pushed inside them.
        setClippingEnabled(false);
        setOutsideTouchable(true);
        // Not focusable, so key input stays with the underlying window.
        setFocusable(false);
        setContentView(contentView);
    }

    /**
     * Callers set the message through this view after construction.
     */
    public TextView getRemindContentView() {
        return remindContentView;
    }
}
