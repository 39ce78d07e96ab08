/*
 * Reports soft keyboard show and hide events for an activity by watching the height of the decor
 * view's visible frame. The constructor registers a layout listener that keeps the last accepted
 * visible height as a baseline and compares each new height with it. A drop of more than 200
 * pixels counts as a show and a rise of more than 200 as a hide. Both report the change converted
 * to dp. The callback can be set after construction, or setListener does both steps in one call.
 */
package com.huawei.hwmcommonui.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

public class KeyboardListener {
    public OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    public int rootViewVisibleHeight;
    public View keyboardRootView;


    public KeyboardListener(Activity activity) {
        // With no activity or window nothing is registered, so the callback is never called.
        if (activity == null){
            return; //activity为空
        }
        Window window = activity.getWindow();
        if (window == null){
            return; //window为空
        }
        keyboardRootView = window.getDecorView();
        keyboardRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            keyboardRootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first layout pass only records the baseline and reports nothing.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }

            //根视图显示高度没有变化，可以看作软键盘显示、隐藏状态没有改变
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }

            //根视图显示高度变小超过200，可以看作软键盘显示了
            float density = activity.getResources().getDisplayMetrics().density;
            int maxHeight = rootViewVisibleHeight - visibleHeight;
            // Example: baseline 2200, visible 1300 and density 3 give 900 px, reported as
            // (int)(900 / 3 + 0.5) = 300 dp. Changes of 200 px or less leave the baseline as it
            // was, so the next pass is still measured against the old value.
            if (rootViewVisibleHeight - visibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow((int) (maxHeight / density + .5f));
                }
                // The new height becomes the baseline, so the matching hide is measured from here.
                rootViewVisibleHeight = visibleHeight;
                return;
            }

            //根视图显示高度变大超过200，可以看作软键盘隐藏了
            int keyboardMaxHeightForHide = visibleHeight - rootViewVisibleHeight;
            if (visibleHeight - rootViewVisibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide((int) (keyboardMaxHeightForHide / density + .5f));
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    /**
     * 软键盘显示隐藏的监听回调
     */
    public interface OnSoftKeyBoardChangeListener {
        /** 软键盘显示 */
        void keyBoardShow(int height);

        /** 软键盘隐藏 */
        void keyBoardHide(int height);
    }

    /**
     * 设置软键盘显示隐藏的监听
     *
     * @param listener 监听的实现
     */
    public final void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;

    }

    /**
     * 设置监听
     *
     * @param activity 当前页面
     * @param listener 监听
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance is not returned. It stays reachable through the layout listener its
        // constructor put on the decor view, so callbacks keep coming as long as that view lives.
        KeyboardListener softKeyBoardListener = new KeyboardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}
