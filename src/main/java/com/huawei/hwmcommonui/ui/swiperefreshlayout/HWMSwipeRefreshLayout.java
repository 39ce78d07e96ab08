/*
 * Tracks one vertical pull across onInterceptTouchEvent and onTouchEvent, which share downY and
 * dragging. The intercept path claims the gesture once the finger has moved down past the touch
 * slop. The touch path then decides on release whether the pull reached the refresh distance. The
 * refreshing flag blocks both paths until the owner clears it.
 */
package com.huawei.hwmcommonui.ui.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.huawei.hwmcommonui.utils.DensityUtil;

/**
 * Pull-to-refresh container: when its content is scrolled to the top, pulling down further than
 * {@link #REFRESH_DISTANCE_DP} and letting go starts a refresh and calls the listener. The
 * refresh lasts until setRefreshing(false). A disabled layout never refreshes.
 */
public class HWMSwipeRefreshLayout extends FrameLayout {
    /**
     * Called when the user pulled to refresh.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public static final int REFRESH_DISTANCE_DP = 64;

    private OnRefreshListener onRefreshListener;

    private boolean refreshing;

    private boolean dragging;

    private float downY;

    /**
     * Smallest downward move, in pixels, that counts as a drag rather than a tap; it comes from
     * the system's scaled touch slop.
     */
    private final int touchSlop;

    public HWMSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public HWMSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the child can still scroll up, the child keeps the gesture so its own content
        // scrolls first.
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        // Returning true steals the rest of the gesture from the child, so later events arrive in
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Consuming ACTION_DOWN is what makes the following MOVE and UP events come to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Example: at density 2.0, 64 dp becomes (int) (128 + 0.5) = 128 px, so a release
                // 128 px or more below downY refreshes.
                boolean pulledFarEnough = dragging && ev.getY() - downY >= DensityUtil.dp2px(getContext(), REFRESH_DISTANCE_DP);
                dragging = false;
                if (pulledFarEnough) {
                    // Set even when no listener is attached, so touches stay ignored until
                    // setRefreshing(false).
                    refreshing = true;
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
                return true;
            // ACTION_CANCEL and other actions end the drag without refreshing.
            default:
                dragging = false;
                return true;
        }
    }

    private boolean canChildScrollUp() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        // canScrollVertically(-1) is true while the content is not at its top; with no child, the
        // pull is always allowed.
        return child != null && child.canScrollVertically(-1);
    }
}
