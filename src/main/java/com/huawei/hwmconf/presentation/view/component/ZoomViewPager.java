/*
 * A ViewPager that lets a page swipe happen only when the current page, taken from a ZoomAdapter,
 * is not zoomed in or is scrolled to its left or right edge, and no annotation is running. Both
 * onInterceptTouchEvent and onTouchEvent call interceptTouchEvent first. That method refreshes the
 * cached page-state fields from the current item and tracks whether the gesture is a single-finger
 * drag. Only when it returns true does the event reach ViewPager's own handling. onMeasure also
 * makes the pager square when its height is not fixed.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.adapter.ZoomAdapter;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.CpuLevel;

public class ZoomViewPager extends ViewPager {
    public static final String TAG = ZoomViewPager.class.getSimpleName();

    /**
     * Page that the adapter returned for the current item, refreshed on every event that passes
     * the ZoomAdapter and null checks in interceptTouchEvent.
     */
    public SwitchPager pager = null;

    /**
     * True while the gesture is a one-finger drag: set on ACTION_DOWN, cleared when a second
     * pointer goes down, and recomputed from the pointer count on each move.
     */
    public boolean dragAction = false;

    //当前是否放大整个画面
    public boolean notZoom = false;

    /**
     * leftEdge and rightEdge are copied from the current page on each event; when either is true
     * the pager may swipe even while zoomed.
     */
    public boolean leftEdge = false;

    public boolean rightEdge = false;

    public boolean isAnnotStart = false;

    public ZoomViewPager(Context context) {
        super(context);
    }

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @TimeConsume(limit = 500)
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // When the height mode is AT_MOST or UNSPECIFIED, the height is forced to the measured
        // width, so a pager 1080 px wide measures 1080 x 1080.
        int mode = MeasureSpec.getMode(heightMeasureSpec);

        // 已确定大小，不处理
        if (mode == MeasureSpec.EXACTLY) {
            return;
        }

        int width = this.getMeasuredWidth();

        // 高度未确定时按宽度设为正方形
        int height = width;

        this.setMeasuredDimension(width, height);
    }

    public final boolean interceptTouchEvent(MotionEvent motionEvent) {
        // Without a ZoomAdapter, or without a page for the current item, true is returned and
        // ViewPager handles the event with no filtering.
        if (!(getAdapter() instanceof ZoomAdapter)) {
            return true;
        }

        SwitchPager pager = ((ZoomAdapter) getAdapter()).currentPager(this.getCurrentItem());
        if (null == pager) {
            return true;
        }
        this.pager = pager;
        notZoom = this.pager.notZoom();
        leftEdge = this.pager.leftEdge();
        rightEdge = this.pager.rightEdge();
        isAnnotStart = ConfUIConfig.getInstance().isAnnotationStart();

        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {  //多点触控
            case MotionEvent.ACTION_DOWN: {
                dragAction = true;
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                dragAction = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                dragAction = motionEvent.getPointerCount() == 1;
                break;
            }

            // Up, pointer-up and cancel leave dragAction at its last value.
            default: {
                break;
            }
        }

        boolean isUnzoomedOrAtEdge = (notZoom || leftEdge || rightEdge);

        // Example: a zoomed-in page at neither edge makes isUnzoomedOrAtEdge false, so the drag
        // stays with the page for panning; once the page reaches its left edge, the same drag
        // moves the pager.
        return !isAnnotStart && isUnzoomedOrAtEdge && dragAction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // 低端机不拦截非文档共享区域事件
        if (CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW) || !ConfShareUtil.isOtherSharing()) {
            // Reached only above the super-low CPU level or when no one else is sharing; otherwise
            // nothing is intercepted. An IllegalArgumentException from ViewPager's handling is
            // logged and the event is not intercepted.
            try {
                if (!interceptTouchEvent(motionEvent)) {
                    return false;
                }

                return super.onInterceptTouchEvent(motionEvent);
            } catch (IllegalArgumentException e) {
                HCLog.e(TAG, e.toString());
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // This path has no CPU or sharing check; a false filter result means the pager does not
        // consume the event.
        try {
            if (!interceptTouchEvent(motionEvent)) {
                return false;
            }

            return super.onTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, e.toString());
        }
        return false;
    }
}
