/*
 * Frame layout that lets the user drag a popup dialog's content downward and dismiss it. When
 * enabled, onInterceptTouchEvent takes over a gesture once vertical travel reaches the touch slop.
 * onTouchEvent then scrolls the content with the finger, keeps it from rising above its rest
 * position, and on release either snaps back or tells the listener to dismiss. Dragging is handled
 * only in portrait and outside multi-window mode.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.MultiWindowModeUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;

public class PopupDialogContainerView extends FrameLayout {

    public PopupDialogContainerView(Context context) {
        this(context, null);
    }

    public PopupDialogContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupDialogContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * touchDownY is the gesture start used for the slop test, while startY is the last finger
     * position, updated on every move so scrolling follows incremental deltas.
     */
    public float touchDownY;
    public float startY;

    public interface SetOnSlideListener{
        void popupDialogDismiss();
    }

    public SetOnSlideListener mOnSlideListener;

    public void setOnSlideListener(SetOnSlideListener onSlideListener) {
        mOnSlideListener = onSlideListener;
    }

    public boolean mScrolling;

    /**
     * 是否允许拦截并处理touch事件
     */
    public boolean enableTouchEvent = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableTouchEvent) {
            // While disabled, the value left from earlier events is returned without being
            // updated.
            return mScrolling;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownY = ev.getY();
                //当前触点的y坐标值，相对于本View左上角
                startY=ev.getY();
                mScrolling = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int diff = (int) Math.abs(touchDownY - ev.getY());
                // For example, with a slop of 8 px, a 10 px move up or down starts interception,
                // and child views then receive ACTION_CANCEL.
                mScrolling = diff >= ViewConfiguration.get(getContext()).getScaledTouchSlop();
                break;
            }
            case MotionEvent.ACTION_UP: {
                mScrolling = false;
                break;
            }
            default: {
                break;
            }
        }
        return mScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //只有非多窗口且竖屏时才处理滑动
        if(MultiWindowModeUtils.notInMultiWindowMode() &&
                LayoutUtil.getOrientation(HCActivityManager.getInstance().getResumeActivity()) == Configuration.ORIENTATION_PORTRAIT){
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // Dragging down 30 px gives moveY 30, and scrollBy(0, -30) makes scrollY -30
                    // so the content moves down. Dragging above the start would make scrollY
                    // positive, which the check below resets to 0.
                    int moveY = (int) (event.getY() - startY);

                    //按手指移动的距离滚动内容
                    scrollBy(0, -moveY);
                    startY = event.getY();
                    if (getScrollY() > 0) {
                        scrollTo(0, 0);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    startY = event.getY();
                    // Returning true on DOWN claims the gesture so that the later MOVE and UP
                    // events reach this view.
                    return true;
                case MotionEvent.ACTION_UP:
                    //抬起时位于上半部分则复位，否则关闭弹框
                    float y = event.getY();
                    // This compares the finger's y, not the scroll offset. For a 1000 px tall
                    // view, a release at y 400 snaps back and a release at y 600 dismisses.
                    if (y < (getHeight() / 2.0f)) {
                        scrollTo(0, 0);
                    } else {
                        if (mOnSlideListener != null) {
                            mOnSlideListener.popupDialogDismiss();
                        }
                    }
                    break;
            }
        }
        // The parent handler still runs for every event, so for MOVE and UP the FrameLayout result
        // is what gets returned.
        return super.onTouchEvent(event);
    }

    /**
     * 设置是否允许拦截并处理touch事件
     */
    public void setEnableTouchEvent(boolean enable){
        this.enableTouchEvent = enable;
    }
}
