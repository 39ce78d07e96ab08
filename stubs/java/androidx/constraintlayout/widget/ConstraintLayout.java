// Stand-in for AndroidX ConstraintLayout: lays its children out by their constraints to the parent (left/right,
// top/bottom, with the bias between them when both sides are held); a child without constraints sits at the
// top-left corner, as in the real layout. Plain form: no constraints between siblings, chains or guidelines.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A child with a 0dp size is measured as exactly zero here, whereas ConstraintLayout
            // stretches such a child between its constraints.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        width = Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerLeft = getPaddingLeft();
        int innerRight = r - l - getPaddingRight();
        int innerTop = getPaddingTop();
        int innerBottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = place(innerLeft, innerRight, child.getMeasuredWidth(), lp.leftMargin, lp.rightMargin,
                lp.leftToLeft == LayoutParams.PARENT_ID, lp.rightToRight == LayoutParams.PARENT_ID, lp.horizontalBias);
            int top = place(innerTop, innerBottom, child.getMeasuredHeight(), lp.topMargin, lp.bottomMargin,
                lp.topToTop == LayoutParams.PARENT_ID, lp.bottomToBottom == LayoutParams.PARENT_ID, lp.verticalBias);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** Where a child starts on one axis: after the start side, before the end side, or between them by the bias. */
    private static int place(int start, int end, int size, int startMargin, int endMargin, boolean toStart, boolean toEnd,
        float bias) {
        if (toStart && toEnd) {
            int free = (end - endMargin) - (start + startMargin) - size;
            return start + startMargin + Math.round(free * bias);
        }
        if (toEnd) {
            return end - endMargin - size;
        }
        return start + startMargin;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;

        public int leftToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int bottomToBottom = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;

        /**
         * Reads only size and margins. The layout_constraint attributes in XML are not parsed
         * here, so children inflated from XML stay unconstrained and sit at the top-left, unlike
         * in ConstraintLayout.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
