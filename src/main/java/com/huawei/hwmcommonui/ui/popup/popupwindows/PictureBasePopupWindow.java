/*
 * Full-screen popup base that registers itself with PopWinCache, asks the subclass to inflate its
 * view and then finish its UI, and only then sets size, focus, outside touch and a
 * semi-transparent background. The constructor runs init, so inflate and then initUi are called
 * from the superclass constructor. A touch released above contentView's top closes the window.
 * Closing always runs the subclass's insertDismiss hook before the platform close.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.huawei.hwmcommonui.ui.view.PopWinCache;

/**
 * 类描述：自定义View Popupwindow基类
 */
public abstract class PictureBasePopupWindow extends PopupWindow {
    public Context mContext;

    public LayoutInflater layoutInflater;

    public View mMenuView;

    public View contentView;

    public PictureBasePopupWindow(Context act) {
        super(act);
        init(act);
    }

    /**
     * Because this runs inside the constructor, the subclass's inflate and initUi execute before
     * the subclass's own field initializers, so they must not rely on those fields.
     */
    public final void init(Context context) {
        PopWinCache.getIns().add(this);
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        mMenuView = inflate(layoutInflater);

        // A null view leaves the window with no content, size, focus, background or touch
        // listener.
        if (mMenuView == null) {
            return;
        }

        // initUi runs after mMenuView is set and before the window is configured; a subclass must
        // assign contentView here, or the tap-above-to-close listener below is never installed.
        initUi();

        // 设置PopupWindow的View
        setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // contentView is checked only once, so assigning it after construction has no effect on
        // dismissal.
        if (contentView != null) {
            // mMenuView添加OnTouchListener监听判断获取触屏位置
            // 如果在选择框外面则销毁弹出框
            mMenuView.setOnTouchListener((view, motionEvent) -> {
                // Example: contentView top at 400 px and a release at y=250 closes the window,
                // while a release at y=500 keeps it open; returning true consumes every touch on
                // mMenuView.
                int height = contentView.getTop();
                int oy = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && oy < height) {
                    dismiss();
                }
                return true;
            });
        }
    }

    /**
     * Looks the id up inside the inflated view and returns null when inflate produced nothing.
     */
    public View findViewById(int resId) {

        if (mMenuView != null) {
            return mMenuView.findViewById(resId);
        }
        return null;

    }

    public abstract View inflate(LayoutInflater layoutInflater);

    public abstract void initUi();

    public abstract void insertDismiss();

    /**
     * The outside-tap listener also ends here, so insertDismiss runs on every close path that goes
     * through this method.
     */
    @Override
    public void dismiss() {
        insertDismiss();
        super.dismiss();
    }
}
