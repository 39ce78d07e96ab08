// Stand-in for AndroidX RecyclerView's LinearLayoutManager: stacks every item of the list one after another
// (vertically or horizontally), shifted by the list's scroll offset, and tells which positions are in view.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;
    private boolean reverseLayout;
    private int scrollOffset;
    private int contentSize;
    private int crossSize;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int pendingOffset;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        this.reverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != this.orientation) {
            this.orientation = orientation;
            scrollOffset = 0;
            requestLayout();
        }
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        View[] views = new View[count];
        int[] starts = new int[count];
        contentSize = 0;
        crossSize = 0;
        // Every item is bound, added, measured and laid out here, in view or not; the library's
        // LinearLayoutManager fills only the visible area plus a margin and recycles views as they
        // scroll out.
        for (int i = 0; i < count; i++) {
            // With reverseLayout the last position lands at offset 0, so a list longer than the
            // viewport first shows its highest positions at the top; the library anchors position
            // 0 at the bottom or right edge instead.
            int position = reverseLayout ? count - 1 - i : i;
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            views[position] = child;
            starts[position] = contentSize;
            boolean vertical = orientation == VERTICAL;
            contentSize += vertical ? getDecoratedMeasuredHeight(child) : getDecoratedMeasuredWidth(child);
            crossSize = Math.max(crossSize, vertical ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child));
        }
        if (!state.isMeasuring()) {
            if (pendingPosition != RecyclerView.NO_POSITION && pendingPosition < count) {
                scrollOffset = starts[pendingPosition] - pendingOffset;
            }
            pendingPosition = RecyclerView.NO_POSITION;
            scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        }
        int offset = state.isMeasuring() ? 0 : scrollOffset;
        for (int position = 0; position < count; position++) {
            View child = views[position];
            int start = starts[position] - offset;
            int left = getPaddingLeft() + (orientation == VERTICAL ? 0 : start);
            int top = getPaddingTop() + (orientation == VERTICAL ? start : 0);
            layoutDecoratedWithMargins(child, left, top, left + getDecoratedMeasuredWidth(child),
                top + getDecoratedMeasuredHeight(child));
        }
    }

    @Override
    int contentWidth() {
        return orientation == VERTICAL ? crossSize : contentSize;
    }

    @Override
    int contentHeight() {
        return orientation == VERTICAL ? contentSize : crossSize;
    }

    private int viewport() {
        return orientation == VERTICAL ? getHeight() - getPaddingTop() - getPaddingBottom()
            : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxScroll() {
        return Math.max(0, contentSize - viewport());
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx) : 0;
    }

    private int scrollBy(int delta) {
        int target = Math.max(0, Math.min(scrollOffset + delta, maxScroll()));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        if (orientation == VERTICAL) {
            offsetChildrenVertical(-consumed);
        } else {
            offsetChildrenHorizontal(-consumed);
        }
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // The item's start is always placed at the list's start edge; the library leaves an item
        // already in view where it is and otherwise scrolls only far enough to show it.
        scrollToPositionWithOffset(position, 0);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        pendingPosition = position;
        pendingOffset = offset;
        requestLayout();
    }

    public int findFirstVisibleItemPosition() {
        return find(true);
    }

    public int findLastVisibleItemPosition() {
        return find(false);
    }

    /** The lowest (or highest) position whose item shows inside the list's padded area. */
    private int find(boolean first) {
        int start = orientation == VERTICAL ? getPaddingTop() : getPaddingLeft();
        int end = start + viewport();
        int found = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childStart = orientation == VERTICAL ? child.getTop() : child.getLeft();
            int childEnd = orientation == VERTICAL ? child.getBottom() : child.getRight();
            boolean visible = childStart < end && childEnd > start;
            int position = getPosition(child);
            if (visible && position != RecyclerView.NO_POSITION
                && (found == RecyclerView.NO_POSITION || (first ? position < found : position > found))) {
                found = position;
            }
        }
        return found;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return orientation == VERTICAL ? scrollOffset : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return orientation == VERTICAL ? contentSize : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return orientation == VERTICAL ? Math.min(viewport(), contentSize) : 0;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollOffset : 0;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return orientation == HORIZONTAL ? contentSize : 0;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return orientation == HORIZONTAL ? Math.min(viewport(), contentSize) : 0;
    }
}
