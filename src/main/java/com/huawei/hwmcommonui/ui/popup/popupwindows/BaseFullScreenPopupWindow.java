/*
 * Base for popups that cover the whole activity window and slide in and out with animations that
 * subclasses start. show measures the real display, subtracts a visible navigation bar and opens
 * the window at the top-left of the activity content view. showAtLocation enables an orientation
 * sensor listener that resizes the window when the activity's rotation changes. dismiss works in
 * two passes: the first starts the exit animation and waits for hideAnimation to end, and the
 * second really closes the window.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

/**
 * 全屏弹出窗
 */
public abstract class BaseFullScreenPopupWindow extends PopupWindow {
    public static final String TAG = BaseFullScreenPopupWindow.class.getSimpleName();

    /**
     * 界面显示动画
     */
    public Animation showAnimation;

    /**
     * 界面消失动画
     */
    public Animation hideAnimation;
    /**
     * Gate for dismiss: false means the exit animation has not finished, so dismiss animates
     * instead of closing.
     */
    public boolean isHideAnimationEnd = false;

    /**
     * 显示蒙版动画
     */
    public Animation showBgAnimation;

    /**
     * 隐藏蒙版动画
     */
    public Animation hideBgAnimation;

    public Context mContext;

    public OrientationEventListener orientationEventListener;
    /**
     * Rotation last applied to the window size; updatePopWin resizes only when the activity
     * reports a different value.
     */
    public int curRotation = 0;

    public BaseFullScreenPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public final void init() {
        /* 设置全屏尺寸 */
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);

        /* 设置背景图片，可使用户点击popupWindow消失 */
        setBackgroundDrawable(new BitmapDrawable());
        // The background plus outside touch and focus let a touch outside or the back key dismiss
        // the popup.
        setOutsideTouchable(true);
        setFocusable(true);
        initAnimation();
    }

    public final void initAnimation() {
        showAnimation = AnimationUtils.loadAnimation(mContext, R.anim.hwmconf_enter_bottom);
        // Fill-after keeps each view at the animation's end state, so a hidden view does not jump
        // back once the animation stops.
        showAnimation.setFillAfter(true);

        hideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.hwmconf_exit_bottom);
        hideAnimation.setFillAfter(true);

        showBgAnimation = AnimationUtils.loadAnimation(mContext, R.anim.hwmconf_enter_alpha);
        showBgAnimation.setFillAfter(true);

        hideBgAnimation = AnimationUtils.loadAnimation(mContext, R.anim.hwmconf_exit_alpha);
        hideBgAnimation.setFillAfter(true);

        // Resetting here means the first dismiss after init plays the exit animation.
        isHideAnimationEnd = false;
    }

    /**
     * 显示动画
     */
    public abstract void showAnimation();

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The sensor listener is created on first show and only re-enabled afterwards; the dismiss
        // listener set with it disables it again.
        if (orientationEventListener == null) {
            setOrientationListener(mContext);
        } else {
            orientationEventListener.enable();
        }
        showAnimation();
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 显示在指定位置
     */
    public void show() {

        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;

            // Recording the rotation at open time keeps the first sensor callback from resizing
            // the window needlessly.
            curRotation = LayoutUtil.getOrientation(activity);
            View rootView = activity.findViewById(android.R.id.content);
            DisplayMetrics dm = getDisplayMetrics(activity);
            int height = getHeight(dm);
            setWidth(dm.widthPixels);
            setHeight(height);

            showAtLocation(rootView, Gravity.TOP | Gravity.LEFT, 0, 0);
        } else {
            HCLog.e(TAG, "show failed. context must instance of Activity");
        }
    }

    public final DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Real metrics include the system bar areas, which is why getHeight subtracts the
        // navigation bar.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    /**
     * 消失动画
     */
    public abstract void dismissAnimation();

    @Override
    public void dismiss() {
        if (isHideAnimationEnd) {
            super.dismiss();
        } else {
            // First pass: the subclass starts its exit animation, and the window stays open until
            // hideAnimation ends. Once the flag is set it stays true unless initAnimation runs
            // again, so later calls close at once.
            dismissAnimation();
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // no op
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isHideAnimationEnd = true;
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // no op
                }
            });
        }
    }

    public final void setOrientationListener(Context context) {
        orientationEventListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The sensor reports unknown when the device lies flat, which gives no rotation to
                // act on.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if (context instanceof Activity) {
                    updatePopWin((Activity) context);
                }
            }
        };
        orientationEventListener.enable();
        setOnDismissListener(() -> orientationEventListener.disable());
    }

    public final void updatePopWin(Activity baseActivity) {
        int orientation = LayoutUtil.getOrientationByActivity(baseActivity);
        if (curRotation != orientation) {
            curRotation = orientation;
            // The resize is skipped when the activity is no longer alive, though curRotation has
            // already been updated.
            boolean isActivitySurviving = HCActivityManager.getInstance().isActivitySurviving(baseActivity);
            if (isActivitySurviving) {
                DisplayMetrics dm = getDisplayMetrics(baseActivity);
                int height = getHeight(dm);
                update(0, 0, dm.widthPixels, height);
            }
        }
    }

    /**
     * Example: a real height of 2340 with a shown 126-pixel navigation bar gives 2214; with the
     * bar hidden the full 2340 is used.
     */
    public final int getHeight(DisplayMetrics dm) {
        int navHeight = 0;
        if (LayoutUtil.isNavigationBarShow(mContext)) {
            navHeight = LayoutUtil.getNavigationBarHeight(mContext);
        }
        return dm.heightPixels - navHeight;
    }
}
