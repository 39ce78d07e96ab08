/*
 * Builds a vertical white menu with one text item per entry of TEXTS, each tied to the
 * ClearAnnoType at the same index of TYPES. A tap calls clearAnnotation with that type, logs the
 * returned result and asks the listener to hide the menu. The text views are kept in items, so
 * refreshLanguage can reload their strings from the resource context without rebuilding the views.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.R;

/**
 * The clear menu of the annotation toolbar: clear all, my or the others' annotations. A choice
 * clears them in the data conference and closes the menu.
 */
public class ClearAnnoView extends LinearLayout {
    public static final String TAG = ClearAnnoView.class.getSimpleName();

    /**
     * Closes the menu.
     */
    public interface Listener {
        void onHide();
    }

    /**
     * TEXTS and TYPES are parallel arrays: entry i of one labels entry i of the other, so both
     * must keep the same length and order.
     */
    private static final int[] TEXTS = {
        R.string.hwmconf_clear_all_annotation, R.string.hwmconf_clear_my_annotation,
        R.string.hwmconf_clear_others_annotation
    };
    private static final ClearAnnoType[] TYPES = {
        ClearAnnoType.CLEAR_ALL, ClearAnnoType.CLEAR_MYSELF, ClearAnnoType.CLEAR_OTHER
    };

    private final TextView[] items = new TextView[TEXTS.length];
    private Listener listener;

    public ClearAnnoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        setBackground(background);
        for (int i = 0; i < TEXTS.length; i++) {
            // Copied into a local so that each click lambda captures the type of its own item
            // rather than the changing loop index.
            ClearAnnoType type = TYPES[i];
            TextView item = new TextView(context);
            item.setTextColor(Color.BLACK);
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            item.setOnClickListener(view -> {
                HCLog.i(TAG, " clearAnnotation " + type + " sdkError: "
                        + DataConfSDK.getPrivateDataConfApi().clearAnnotation(type));
                // When no listener is set, the clear still happens and the menu simply stays open.
                if (listener != null) {
                    listener.onHide();
                }
            });
            items[i] = item;
            // Zero height with weight 1 splits the menu's height equally among the items.
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        }
        refreshLanguage();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Reads the item texts again, for a language chosen since the menu was built.
     */
    public void refreshLanguage() {
        for (int i = 0; i < items.length; i++) {
            items[i].setText(Utils.getResContext().getString(TEXTS[i]));
        }
    }
}
