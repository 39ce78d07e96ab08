/*
 * Builds a common title bar view and forwards taps on its left button and refresh button to a
 * caller-supplied listener. createView must run before setTitleText, because createView is where
 * the title text view is looked up and kept.
 */
package com.huawei.hwmcommonui.ui.view.title;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class HCTitleWidget {
    public static final String TAG = "HCTitleWidget";

    public TextView titleText;

    /**
     * Returns null without inflating when context is null. Otherwise it inflates the layout with
     * no parent, so the caller must add the returned view to a container itself.
     */
    public View createView(final Context context, final TitleWidgetClickListener listener) {
        if (context == null) {
            return null;
        }
        HCLog.i(TAG, "createView");

        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.hwmconf_widget_titlebar_common_layout, null);
        titleText = v.findViewById(R.id.title_text);
        LinearLayout leftBtn = (LinearLayout) v.findViewById(R.id.title_bar_left);
        leftBtn.setOnClickListener(v1 -> listener.onLeftBtnClick());
        View refreshBtn = v.findViewById(R.id.title_bar_refresh);
        refreshBtn.setOnClickListener(v1 -> listener.onRefreshClick());

        return v;
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public interface TitleWidgetClickListener {
        void onLeftBtnClick();
        void onRefreshClick();
    }
}
