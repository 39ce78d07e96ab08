/*
 * Measures the soft keyboard height with an invisible, zero-width, full-height popup that resizes
 * when the input method appears. The constructor registers the layout listener, but init() must
 * then be called to show the popup before any measurement happens. setKeyboardHeightListener can
 * be chained with it. On each layout pass the popup's visible bottom edge is compared with the
 * largest bottom seen so far, and the gap is passed to the listener as the keyboard height.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.huawei.hwmlogger.HCLog;

public class KeyboardHeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final String TAG = "KeyboardHeightProvider";

    @Override
    public void onGlobalLayout() {
        // 存储当前的显示高度
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int currentHeight = rect.bottom;
        // 记录出现过的最大可见高度，与当前可见高度之差即为键盘高度
        if (currentHeight > heightMax) {
            heightMax = currentHeight;
        }
        int keyboardHeight = heightMax - currentHeight;
        if (keyboardHeightListener != null) {
            // Fires on every layout pass, even when the height has not changed, so listeners can
            // receive the same value repeatedly.
            keyboardHeightListener.onKeyboardHeightChanged(keyboardHeight);
        }
    }

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }

    public View rootView;
    public Activity activity;
    public int heightMax;
    public KeyboardHeightListener keyboardHeightListener;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = new View(activity);
        setContentView(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // 监听后设置为透明
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(0);
        // 高度铺满，以便测量可见区域
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE lets the popup shrink when the keyboard appears, and that shrinking is
        // what moves rect.bottom.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public KeyboardHeightProvider init() {
        if (!this.isShowing()) {
            View view = activity.getWindow().getDecorView();
            // Showing is posted to the UI thread and skipped if the activity is finishing; an
            // exception from showAtLocation is logged rather than thrown.
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing()) {
                    try {
                        this.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                    } catch (Exception e) {
                        HCLog.e(TAG, "exception for keyboard height: " + e.toString());
                    }
                }
            });
        }
        return this;
    }

    public KeyboardHeightProvider setKeyboardHeightListener(KeyboardHeightListener keyboardHeightListener) {
        this.keyboardHeightListener = keyboardHeightListener;
        return this;
    }

}
