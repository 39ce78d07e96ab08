/*
 * Resizes an activity's content child whenever the visible window area changes, so the layout
 * shrinks to fit above the soft keyboard. The constructor attaches a global layout listener to the
 * first child of android.R.id.content. On each layout pass the listener compares the bottom of the
 * visible frame with the last value it applied. If the value changed, it either fixes the child's
 * height or restores MATCH_PARENT, then requests a new layout. If the content view or its child is
 * missing, no listener is registered.
 */
package com.huawei.hwmfoundation.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

// Shrinks the content view to the visible display frame while the soft keyboard is shown
public class AndroidBug5497Workaround {

    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    public int previousUseAbleHeight;

    public View mContextChildView;

    public FrameLayout.LayoutParams frameLayoutParams;

    /**
     * The instance is kept alive by the listener lambda that captures it, so discarding the result
     * is fine.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    public AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        mContextChildView = content.getChildAt(0);

        if (mContextChildView != null) {
            mContextChildView.getViewTreeObserver().addOnGlobalLayoutListener(() -> possiblyResizeChildOfContent());
            frameLayoutParams = (FrameLayout.LayoutParams) mContextChildView.getLayoutParams();
        }
    }

    public final void possiblyResizeChildOfContent() {
        int useAbleHeight = computeUsableHeight();
        if (useAbleHeight != previousUseAbleHeight) {
            // Example: root 2000 and bottom 1200 give a diff of 800, which is above 500, so the
            // height becomes 1200. A bottom of 1900 gives a diff of 100, so the child reverts to
            // MATCH_PARENT.
            int heightDiff = mContextChildView.getRootView().getHeight() - useAbleHeight; // Navi and SoftKeyboard exclusive
            if (heightDiff > (mContextChildView.getRootView().getHeight() / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = mContextChildView.getRootView().getHeight() - heightDiff;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mContextChildView.requestLayout();
            previousUseAbleHeight = useAbleHeight;
        }
    }

    public final int computeUsableHeight() {
        Rect r = new Rect();
        mContextChildView.getWindowVisibleDisplayFrame(r);
        // Uses bottom rather than height, so the value includes any area above the visible frame's
        // top, such as the status bar.
        return (r.bottom);
    }
}
