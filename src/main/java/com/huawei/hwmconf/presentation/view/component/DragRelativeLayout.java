package com.huawei.hwmconf.presentation.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Floating view that follows a drag, snaps to the nearer side edge on release, and reports clicks,
 * out-of-range moves and drops near the screen bottom through its listeners.
 */
public class DragRelativeLayout extends RelativeLayout {
    public static final String TAG = DragRelativeLayout.class.getSimpleName();

    public float dX, dY;

    public DragRelativeLayoutCallback dragRelativeLayoutCallback;

    public ClickListener mClickListener;

    public static final float CLICK_DRAG_TOLERANCE = 10; // movement below this distance counts as a click

    public float downRawX, downRawY;

    public float parentWidth, parentHeight;

    public boolean dragged = false;

    public long actionDownTime, actionMoveTime;

    public int touchDelayTime = 500; // default 0.5s

    public int mStatusBarHeight; // 状态栏高度

    public boolean forceToInterceptEvent;

    public int safeDistanceToEdge; // 拖动动画在对应父布局靠边时，距离父布局边缘的距离

    public float resetPosX;

    public float resetPosY;

    /**
     * listen for parent width or height change
     */
    public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    public DragRelativeLayout(Context context) {
        super(context);
        init();

    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (forceToInterceptEvent) {
            // intercept all event by default,
            // otherwise, touch event will pass to child view when move
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * 初始化状态栏高度
     */
    public final void init() {
        mStatusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
        safeDistanceToEdge = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
    }

    /**
     * set whether to intercept all event on or not
     *
     * @param forceToInterceptEvent boolean
     */
    public void setForceToInterceptEvent(boolean forceToInterceptEvent) {
        this.forceToInterceptEvent = forceToInterceptEvent;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isOritationPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                actionDownTime = System.currentTimeMillis();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Offset between the view position and the raw touch point, so each move places
                // the view at raw + offset and the grabbed spot stays under the finger. Example:
                // view x=100, touch rawX=130 gives dX=-30; a move to rawX=200 puts the view at
                // 170.
                dX = getX() - downRawX;
                dY = getY() - downRawY;
                // Parent size is captured on every down; the release clamp, the side choice and
                // the global layout listener's change check all use these values.
                View parent = (View) getParent();
                parentWidth = parent.getWidth();
                parentHeight = parent.getHeight();
                return true; // Consumed
            case MotionEvent.ACTION_MOVE:
                actionMoveTime = System.currentTimeMillis();
                float newX = event.getRawX() + dX;
                float newY = event.getRawY() + dY;
                setX(newX);
                setY(newY);

                // Shows the drop-target hint once the view leaves the parent bounds, or once the
                // press has lasted longer than touchDelayTime.
                checkMoveOutRange(newX, newY);

                bringToFront();

                return true; // Consumed
            case MotionEvent.ACTION_UP:
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();
                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;
                // The hint is always dismissed on release, before deciding between click and drag.
                onDismissAnimationCallback();
                // A click needs both axes under 10 px from the down point; it returns false and
                // does not snap or set dragged.
                if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) { // A click
                    if (mClickListener != null) {
                        mClickListener.onClickView();
                    }
                    return false;
                }

                // A drag
                dragged = true;

                // Reports the release quadrant (1 to 4) from viewLocation.
                windowDragTrack(viewLocation(parentWidth, parentHeight, upRawX, upRawY));

                // Y is clamped to at most parentHeight - height - safeDistanceToEdge and at least
                // safeDistanceToEdge, plus the status bar in portrait. Example: parent 2000, view
                // 300, edge 24, status bar 80: getY 50 gives 104, getY 1800 gives 1676.
                float halfParentWidth = parentWidth / 2;

                // 限制Y方向的高度，取父布局和在父布局的高度小值牵制默认的高度，然后按照父布局在Y方向减去距离边缘的距离，否则可能会处于状态栏
                // 如果距离父布局上边缘的距离为0的话，控件会处于状态栏后面（遮挡状态栏），因此竖屏时默认添加状态栏的高度
                final float newYPos = Math.max(Math.min(parentHeight - getHeight() - safeDistanceToEdge, getY()),
                        safeDistanceToEdge + (isOritationPortrait ? mStatusBarHeight : 0));

                // Releasing below screenHeight - height/3 (integer division) calls onOutCallback
                // and skips the snap, so the view stays where it was dropped.
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                // 抬起位置位于屏幕底部（悬浮窗三分之一高度范围内）时，回调移出
                if (upRawY > LayoutUtil.getScreenHeight(getContext()) - getHeight() / 3) {
                    if (dragRelativeLayoutCallback != null) {
                        dragRelativeLayoutCallback.onOutCallback();
                    }
                    return true;
                }

                // The side is chosen by the release x, while keepSide uses the view center.
                if (upRawX <= halfParentWidth) { // If the touch point is in the left half of the parent
                    animate()
                            .setInterpolator(linearInterpolator)
                            .setDuration(100)
                            .x(safeDistanceToEdge)
                            .y(newYPos)
                            .start();
                } else { // If the touch point is in the right half of the parent
                    animate()
                            .setInterpolator(linearInterpolator)
                            .setDuration(100)
                            .x(parentWidth - getWidth() - safeDistanceToEdge)
                            .y(newYPos)
                            .start();
                }

                bringToFront();

                return true; // Consumed
            // Every other action, including ACTION_CANCEL, dismisses the hint and returns the view
            // to the last reset position.
            default:
                doActionCancelLogic();
                HCLog.d(TAG, " onTouchEvent do nothing " + event.getAction());
        }

        return false;
    }

    /**
     * A stored reset position of (0, 0) counts as none recorded, so a reset point at the exact
     * origin is never restored here.
     */
    public final void doActionCancelLogic() {
        onDismissAnimationCallback();
        // cancel event then back position
        if (resetPosX != 0 || resetPosY != 0) {
            resetPosition(resetPosX, resetPosY);
        }
    }

    /**
     * Valid range in parent coordinates is 0 to parentWidth - width on x and 0 to parentHeight -
     * height on y.
     */
    public final void checkMoveOutRange(float x, float y) {
        boolean outX = x > parentWidth - getWidth() || x < 0;
        boolean outY = y > parentHeight - getHeight() || y < 0;
        boolean longClick = (actionMoveTime - actionDownTime) > touchDelayTime;
        if (outX || outY || longClick) {
            // 浮窗移出范围边界就显示drag请拖动到此处模板
            onShowAnimationCallback();
        }
    }

    /**
     * Asks every ancestor not to intercept, so a scrolling parent cannot take over a drag; this
     * runs for every event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * dragged is cleared even when the call returns early.
     */
    public void resetPosition(float x, float y) {
        // skip when the view size is not measured yet
        dragged = false;
        // Before measurement the position is neither applied nor stored as the cancel target.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        this.resetPosX = x;
        this.resetPosY = y;

        setX(x);
        setY(y);
        bringToFront();
    }

    /**
     * keep this view always at the left or right of the parent view
     * <p>
     * recommend when the view width or height change, or the parent view width or height change
     */
    public void addParentLayoutChangeListener() {
        // At most one listener is registered at a time, however often this is called.
        if (null == onGlobalLayoutListener) {
            onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // Views not yet dragged by the user are left where they are.
                    if (isDragged()) {
                        View parent = (View) getParent();
                        int currentParentWidth = parent.getWidth();
                        float currentParentHeight = parent.getHeight();
                        // keepSide reads the parent size itself, so the stored values are
                        // refreshed again afterwards.
                        if (currentParentHeight != parentHeight || currentParentWidth != parentWidth) // is keepSide before record parent view height|width
                        {
                            keepSide();
                            parentHeight = currentParentHeight;
                            parentWidth = currentParentWidth;
                        }
                    }

                }
            };

            getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }

    }

    /**
     * remove the parent width or height change listener
     */
    public void removeParentLayoutChangeListener() {
        if (null != onGlobalLayoutListener) {
            getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            onGlobalLayoutListener = null;
        }
    }

    /**
     * keep this view always at the left or right of the parent view in UI
     * <p>
     * recommend use after the view rotate
     */
    public void keepSide() {
        // getWidth() / 2 is integer division; a view exactly centered counts as left.
        float currentCenter = getX() + getWidth() / 2;

        boolean isOritationPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        View parent = (View) getParent();

        parentWidth = parent.getWidth();
        parentHeight = parent.getHeight();

        float halfParentWidth = parentWidth / 2;

        // 限制Y方向的高度，取父布局和在父布局的高度小值牵制默认的高度，然后按照父布局在Y方向减去距离边缘的距离，否则可能会处于状态栏
        // 如果距离父布局上边缘的距离为0的话，控件会处于状态栏后面（遮挡状态栏），因此竖屏时默认添加状态栏的高度
        final float newYPos = Math.max(Math.min(parentHeight - getHeight() - safeDistanceToEdge, getY()),
                safeDistanceToEdge + (isOritationPortrait ? mStatusBarHeight : 0));

        if (currentCenter <= halfParentWidth) { // If the center of the view is in the left half of the parent
            setX(safeDistanceToEdge);
            setY(newYPos);
        } else { // If the center of the view is in the right half of the parent
            setX(parentWidth - getWidth() - safeDistanceToEdge);
            setY(newYPos);
        }
    }

    public interface ClickListener {
        /**
         * on click listener
         */
        void onClickView();
    }

    /**
     * check if the view has been dragged
     *
     * @return dragged
     */
    public boolean isDragged() {
        return dragged;
    }

    /**
     * Sends the location code as "status" of a window_drag UI event; a JSONException is only
     * logged.
     */
    public final void windowDragTrack(int location) {
        HCLog.i(TAG, "windowDragTrack location :" + location);
        try {
            JSONObject jsonObject = new JSONObject().put("status", location);
            Foundation.getUTHandle().addUTUiUserClick("InMeeting", "window_drag", jsonObject);
        } catch (JSONException e) {
            HCLog.e(TAG, "[windowDragTrack]: " + e.toString());
        }
    }

    public void setTouchDelayTime(int touchDelayTime) {
        this.touchDelayTime = touchDelayTime;
    }

    public interface DragRelativeLayoutCallback {
        void onShowOrDismissAnimationCallback(boolean isShow);

        void onOutCallback();
    }

    public void setDragCallback(DragRelativeLayoutCallback dragRelativeLayoutCallback) {
        this.dragRelativeLayoutCallback = dragRelativeLayoutCallback;
    }

    public final void onShowAnimationCallback() {
        if (dragRelativeLayoutCallback != null) {
            dragRelativeLayoutCallback.onShowOrDismissAnimationCallback(true);
        }
    }

    public final void onDismissAnimationCallback() {
        if (dragRelativeLayoutCallback != null) {
            dragRelativeLayoutCallback.onShowOrDismissAnimationCallback(false);
        }
    }

    /**
     * Codes: 4 upper left, 1 upper right, 3 lower left, 2 lower right. Points on a middle line
     * count as upper or left; parent 1000x2000 with release (500, 1000) gives 4.
     */
    public final int viewLocation(float parentWidth, float parentHeight, float upRawX, float upRawY) {
        float halfWidth = parentWidth / 2;
        float halHeight = parentHeight / 2;

        if (upRawX <= halfWidth && upRawY <= halHeight) {
            // upper left corner
            return 4;
        } else if (upRawX > halfWidth && upRawY <= halHeight) {
            // upper right corner
            return 1;
        } else if (upRawX <= halfWidth && upRawY > halHeight) {
            // lower left corner
            return 3;
        } else {
            // lower right corner
            return 2;
        }
    }
}
