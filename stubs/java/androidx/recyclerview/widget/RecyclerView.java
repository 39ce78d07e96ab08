// Stand-in for AndroidX RecyclerView: a list view whose adapter creates and binds one item view per position
// (reusing the holders of earlier passes by view type), laid out by its layout manager, scrolled by dragging or
// by code, telling its scroll listeners. Plain form: every item is laid out (no virtualising of the viewport) and
// changes show without animation.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private final Recycler recycler = new Recycler();
    private final State state = new State();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final AdapterDataObserver observer = new DataObserver();
    private final int touchSlop;
    private Adapter adapter;
    private LayoutManager layout;
    private final ItemAnimator itemAnimator = new DefaultItemAnimator();
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean allInvalid = true;
    private final Set<Integer> changedPositions = new HashSet<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private boolean passRebindsAll;
    private Set<Integer> passChanged = new HashSet<>();
    private int itemViewCacheSize = 2;
    private static final int POOL_SIZE_PER_TYPE = 5;
    private int firstVisible = NO_POSITION;
    private int lastVisible = NO_POSITION;
    private float lastTouchX;
    private float lastTouchY;
    private float downX;
    private float downY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike AndroidX, where this constructor reads the XML attributes and creates the layout
        // manager named by the layoutManager attribute, here the attrs go only to the superclass,
        // so a list inflated from XML has no layout manager until setLayoutManager is called.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- adapter and layout manager ----

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        recycler.clearAll();
        removeAllHolders();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        markAllInvalid();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layoutManager == layout) {
            return;
        }
        removeAllHolders();
        if (layout != null) {
            layout.recyclerView = null;
        }
        layout = layoutManager;
        if (layoutManager != null) {
            if (layoutManager.recyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layoutManager + " is already attached to a RecyclerView");
            }
            layoutManager.recyclerView = this;
        }
        markAllInvalid();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /** A hint that item changes never change the list's own size; every change lays the list out again here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** How many unused holders of a view type are kept for reuse (at least the pool's 5). */
    public void setItemViewCacheSize(int size) {
        // In AndroidX this size limits a separate cache of recently removed views kept by position
        // (default 2), apart from the recycled pool of 5 per view type. This stub merges both into
        // one per-type pool whose limit is max(5, size): a size of 2 still keeps 5 holders per
        // type, and a size of 8 keeps 8.
        itemViewCacheSize = size;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        setWillNotDraw(decorations.isEmpty() && getBackground() == null);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return decorations.size();
    }

    public void removeItemDecorationAt(int index) {
        if (index < 0 || index >= decorations.size()) {
            throw new IndexOutOfBoundsException(index + " is an invalid index for size " + decorations.size());
        }
        removeItemDecoration(decorations.get(index));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, state);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(canvas, this, state);
        }
    }

    /** The space the decorations ask for around a child. */
    Rect decorInsets(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        lp.decorInsets.setEmpty();
        Rect offsets = new Rect();
        for (ItemDecoration decoration : decorations) {
            offsets.setEmpty();
            decoration.getItemOffsets(offsets, child, this, state);
            lp.decorInsets.left += offsets.left;
            lp.decorInsets.top += offsets.top;
            lp.decorInsets.right += offsets.right;
            lp.decorInsets.bottom += offsets.bottom;
        }
        return lp.decorInsets;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    // ---- listeners ----

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /** No child attach listeners can be added to this list, so there are none to clear. */
    public void clearOnChildAttachStateChangeListeners() {
    }

    // ---- children and positions ----

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = holderOf(child);
        return holder == null ? NO_POSITION : holder.getAbsoluteAdapterPosition();
    }

    // ---- scrolling ----

    public int getScrollState() {
        return scrollState;
    }

    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
    }

    public void scrollToPosition(int position) {
        if (layout != null) {
            stopScroll();
            layout.scrollToPosition(position);
            awakenScrollBars();
        }
    }

    public void smoothScrollToPosition(int position) {
        if (layout != null) {
            layout.smoothScrollToPosition(this, state, position);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        if (layout == null) {
            return;
        }
        int dx = layout.canScrollHorizontally() ? x : 0;
        int dy = layout.canScrollVertically() ? y : 0;
        if (dx == 0 && dy == 0) {
            return;
        }
        int consumedX = dx == 0 ? 0 : layout.scrollHorizontallyBy(dx, recycler, state);
        int consumedY = dy == 0 ? 0 : layout.scrollVerticallyBy(dy, recycler, state);
        if (consumedX != 0 || consumedY != 0) {
            dispatchOnScrolled(consumedX, consumedY);
            invalidate();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // A RecyclerView scrolls by distance (scrollBy) or to a position (scrollToPosition); the view's own scroll
        // offset stays at 0.
    }

    @Override
    public int computeVerticalScrollOffset() {
        return layout == null ? 0 : layout.computeVerticalScrollOffset(state);
    }

    @Override
    public int computeVerticalScrollRange() {
        return layout == null ? 0 : layout.computeVerticalScrollRange(state);
    }

    @Override
    public int computeVerticalScrollExtent() {
        return layout == null ? 0 : layout.computeVerticalScrollExtent(state);
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return layout == null ? 0 : layout.computeHorizontalScrollOffset(state);
    }

    @Override
    public int computeHorizontalScrollRange() {
        return layout == null ? 0 : layout.computeHorizontalScrollRange(state);
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return layout == null ? 0 : layout.computeHorizontalScrollExtent(state);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastTouchX = event.getX();
                downY = lastTouchY = event.getY();
                return scrollState == SCROLL_STATE_SETTLING;
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(event)) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                    return true;
                }
                return scrollState == SCROLL_STATE_DRAGGING;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (layout == null || !(layout.canScrollVertically() || layout.canScrollHorizontally())) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastTouchX = event.getX();
                downY = lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && startsDrag(event)) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    scrollBy((int) (lastTouchX - event.getX()), (int) (lastTouchY - event.getY()));
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no fling here. AndroidX tracks the velocity at lift-off and, when it is
                // fast enough, moves to SCROLL_STATE_SETTLING and keeps scrolling. In this stub,
                // lifting or cancelling always returns straight to idle, so touch never leaves the
                // list settling.
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    private boolean startsDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        return (layout != null && layout.canScrollVertically() && dy > touchSlop && dy > dx)
            || (layout != null && layout.canScrollHorizontally() && dx > touchSlop && dx > dy);
    }

    void setScrollState(int newState) {
        if (newState == scrollState) {
            return;
        }
        scrollState = newState;
        if (layout != null) {
            layout.onScrollStateChanged(newState);
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, newState);
        }
    }

    void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, height);
            return;
        }
        // Lay the items out in the space offered, then take the size they need.
        state.measuring = true;
        layout.setMeasureSpecs(widthSpec, heightSpec);
        dispatchLayout();
        state.measuring = false;
        int contentWidth = getPaddingLeft() + getPaddingRight() + layout.contentWidth();
        int contentHeight = getPaddingTop() + getPaddingBottom() + layout.contentHeight();
        setMeasuredDimension(resolveSize(Math.max(contentWidth, getSuggestedMinimumWidth()), widthSpec),
            resolveSize(Math.max(contentHeight, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) {
            return;
        }
        layout.setMeasureSpecs(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
        dispatchLayout();
        dispatchScrolledIfRangeChanged();
    }

    /** A layout that changes which positions are in view tells the scroll listeners, with no distance. */
    private void dispatchScrolledIfRangeChanged() {
        int first = NO_POSITION;
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewHolder holder = holderOf(child);
            boolean inView = child.getRight() > getPaddingLeft() && child.getLeft() < getWidth() - getPaddingRight()
                && child.getBottom() > getPaddingTop() && child.getTop() < getHeight() - getPaddingBottom();
            if (holder != null && inView) {
                first = first == NO_POSITION ? holder.position : Math.min(first, holder.position);
                last = Math.max(last, holder.position);
            }
        }
        if (first != firstVisible || last != lastVisible) {
            firstVisible = first;
            lastVisible = last;
            dispatchOnScrolled(0, 0);
        }
    }

    private void dispatchLayout() {
        if (adapter == null) {
            removeAllHolders();
            return;
        }
        state.itemCount = adapter.getItemCount();
        passRebindsAll = allInvalid;
        passChanged = new HashSet<>(changedPositions);
        allInvalid = false;
        changedPositions.clear();
        layout.onLayoutChildren(recycler, state);
        recycler.recycleScrap();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        if (layout == null) {
            throw new IllegalStateException("RecyclerView has no LayoutManager");
        }
        return layout.generateDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        }
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- holders ----

    private static ViewHolder holderOf(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof LayoutParams ? ((LayoutParams) params).viewHolder : null;
    }

    private void markAllInvalid() {
        allInvalid = true;
        changedPositions.clear();
        requestLayout();
        invalidate();
    }

    private void removeAllHolders() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            detachChild(getChildAt(i));
        }
    }

    /** Puts an item view on the list: back where it was in this pass (no window events) or newly added. */
    void attachChild(View child) {
        ViewHolder holder = holderOf(child);
        if (holder.scrapped) {
            holder.scrapped = false;
            attachViewToParent(child, -1, child.getLayoutParams());
            return;
        }
        addViewInLayout(child, -1, child.getLayoutParams(), true);
        holder.owner = this;
        if (adapter != null) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    /** Takes an item view off the list for good. */
    void detachChild(View child) {
        ViewHolder holder = holderOf(child);
        if (holder != null && holder.scrapped) {
            holder.scrapped = false;
            removeDetachedView(child, false);
        } else {
            removeViewInLayout(child);
        }
        if (holder != null) {
            if (adapter != null) {
                adapter.onViewDetachedFromWindow(holder);
            }
            holder.owner = null;
        }
    }

    void scrapChild(int index) {
        View child = getChildAt(index);
        detachViewFromParent(index);
        holderOf(child).scrapped = true;
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            if (!observers.isEmpty()) {
                throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter "
                    + "has registered observers.");
            }
            this.hasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return hasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created. Ensure that you "
                    + "are not passing 'true' to the attachToRoot parameter of LayoutInflater.inflate(..., boolean "
                    + "attachToRoot)");
            }
            holder.itemViewType = viewType;
            return holder;
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (observers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeChanged(position, 1);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    /** Changes of content rebind the changed positions; changes of structure rebind every position. */
    private final class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            markAllInvalid();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (!allInvalid) {
                for (int i = positionStart; i < positionStart + itemCount; i++) {
                    changedPositions.add(i);
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            markAllInvalid();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            markAllInvalid();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            markAllInvalid();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        long itemId = NO_ID;
        RecyclerView owner;
        boolean scrapped;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getBindingAdapterPosition() {
            return getAbsoluteAdapterPosition();
        }

        public final int getAbsoluteAdapterPosition() {
            // After notifyItemInserted or notifyItemRangeRemoved, this gives NO_POSITION for every
            // holder until the next layout, because those calls mark everything invalid. AndroidX
            // instead returns the position shifted by the pending changes for a holder that was
            // not itself removed.
            if (owner == null || owner.allInvalid) {
                return NO_POSITION;
            }
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        public final long getItemId() {
            return itemId;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + position
                + " id=" + itemId + "}";
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder viewHolder;
        final Rect decorInsets = new Rect();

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

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.LayoutParams) source);
        }
    }

    /** The holders of a layout pass: those laid out before (scrap) and those waiting for reuse (pool). */
    public final class Recycler {
        private final List<ViewHolder> scrap = new ArrayList<>();
        private final SparseArray<List<ViewHolder>> pool = new SparseArray<>();

        public View getViewForPosition(int position) {
            if (position < 0 || position >= state.getItemCount()) {
                throw new IndexOutOfBoundsException("Invalid item position " + position + ". Item count:"
                    + state.getItemCount());
            }
            int type = adapter.getItemViewType(position);
            ViewHolder holder = null;
            boolean needsBind = true;
            for (int i = 0; i < scrap.size(); i++) {
                ViewHolder candidate = scrap.get(i);
                if (candidate.position == position && candidate.itemViewType == type) {
                    holder = scrap.remove(i);
                    needsBind = passRebindsAll || passChanged.contains(position);
                    break;
                }
            }
            if (holder == null) {
                holder = fromPool(type);
            }
            if (holder == null) {
                for (int i = 0; i < scrap.size(); i++) {
                    if (scrap.get(i).itemViewType == type) {
                        holder = scrap.remove(i);
                        break;
                    }
                }
            }
            if (holder == null) {
                holder = adapter.createViewHolder(RecyclerView.this, type);
            }
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            LayoutParams lp;
            if (params instanceof LayoutParams) {
                lp = (LayoutParams) params;
            } else {
                lp = (LayoutParams) (params == null ? generateDefaultLayoutParams() : generateLayoutParams(params));
                holder.itemView.setLayoutParams(lp);
            }
            lp.viewHolder = holder;
            if (needsBind) {
                bind(holder, position);
            }
            return holder.itemView;
        }

        @SuppressWarnings("unchecked")
        private void bind(ViewHolder holder, int position) {
            holder.position = position;
            holder.itemId = adapter.hasStableIds() ? adapter.getItemId(position) : NO_ID;
            holder.owner = RecyclerView.this;
            adapter.onBindViewHolder(holder, position);
        }

        private ViewHolder fromPool(int type) {
            List<ViewHolder> holders = pool.get(type);
            return holders == null || holders.isEmpty() ? null : holders.remove(holders.size() - 1);
        }

        /** Takes every laid-out child off the list, keeping its holder for this pass. */
        void scrapAll() {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                ViewHolder holder = holderOf(getChildAt(i));
                if (holder == null) {
                    continue;
                }
                scrapChild(i);
                scrap.add(0, holder);
            }
        }

        /** Holders that this pass did not use leave the list and go to the pool. */
        @SuppressWarnings("unchecked")
        void recycleScrap() {
            for (ViewHolder holder : scrap) {
                if (holder.scrapped) {
                    detachChild(holder.itemView);
                }
                holder.position = NO_POSITION;
                if (adapter != null) {
                    adapter.onViewRecycled(holder);
                }
                List<ViewHolder> holders = pool.get(holder.itemViewType);
                if (holders == null) {
                    holders = new ArrayList<>();
                    pool.put(holder.itemViewType, holders);
                }
                if (holders.size() < Math.max(POOL_SIZE_PER_TYPE, itemViewCacheSize)) {
                    holders.add(holder);
                }
            }
            scrap.clear();
        }

        void clearAll() {
            scrap.clear();
            pool.clear();
        }
    }

    /** What a layout pass works on. */
    public static class State {
        int itemCount;
        boolean measuring;

        public int getItemCount() {
            return itemCount;
        }

        public boolean isMeasuring() {
            return measuring;
        }
    }

    /** Lays the item views out and scrolls them. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        private int widthSpec;
        private int heightSpec;

        public abstract LayoutParams generateDefaultLayoutParams();

        public abstract void onLayoutChildren(Recycler recycler, State state);

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return 0;
        }

        public void scrollToPosition(int position) {
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            // The base LayoutManager in AndroidX only logs an error here and does not scroll,
            // leaving smooth scrolling to subclasses that override it. This stub jumps to the
            // position at once instead.
            recyclerView.scrollToPosition(position);
        }

        public void onScrollStateChanged(int state) {
        }

        public int computeVerticalScrollOffset(State state) {
            return 0;
        }

        public int computeVerticalScrollRange(State state) {
            return 0;
        }

        public int computeVerticalScrollExtent(State state) {
            return 0;
        }

        public int computeHorizontalScrollOffset(State state) {
            return 0;
        }

        public int computeHorizontalScrollRange(State state) {
            return 0;
        }

        public int computeHorizontalScrollExtent(State state) {
            return 0;
        }

        /** Width the items take, for a RecyclerView that wraps its content. */
        int contentWidth() {
            // AndroidX sizes a wrap-content list from the bounds of its laid-out children. Here, a
            // layout manager that does not override contentWidth and contentHeight reports 0, so
            // onMeasure gives the list only its padding and suggested minimum size in any
            // dimension that is not EXACTLY.
            return 0;
        }

        /** Height the items take, for a RecyclerView that wraps its content. */
        int contentHeight() {
            return 0;
        }

        void setMeasureSpecs(int widthSpec, int heightSpec) {
            this.widthSpec = widthSpec;
            this.heightSpec = heightSpec;
        }

        public int getWidthMode() {
            return MeasureSpec.getMode(widthSpec);
        }

        public int getHeightMode() {
            return MeasureSpec.getMode(heightSpec);
        }

        public int getWidth() {
            return MeasureSpec.getSize(widthSpec);
        }

        public int getHeight() {
            return MeasureSpec.getSize(heightSpec);
        }

        public int getPaddingLeft() {
            return recyclerView == null ? 0 : recyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return recyclerView == null ? 0 : recyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return recyclerView == null ? 0 : recyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return recyclerView == null ? 0 : recyclerView.getPaddingBottom();
        }

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return recyclerView == null ? null : recyclerView.getChildAt(index);
        }

        public int getItemCount() {
            Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }

        public int getPosition(View view) {
            ViewHolder holder = holderOf(view);
            return holder == null ? NO_POSITION : holder.getLayoutPosition();
        }

        public void requestLayout() {
            if (recyclerView != null) {
                recyclerView.requestLayout();
            }
        }

        public void detachAndScrapAttachedViews(Recycler recycler) {
            recycler.scrapAll();
        }

        public void addView(View child) {
            if (holderOf(child) == null) {
                throw new IllegalArgumentException("View " + child + " was not obtained from the Recycler");
            }
            recyclerView.attachChild(child);
        }

        /** Measures a child in the list's width (or height) with its margins and the decorations' offsets. */
        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = recyclerView.decorInsets(child);
            int widthSpec = childSpec(getWidth(), getWidthMode(), getPaddingLeft() + getPaddingRight()
                + lp.leftMargin + lp.rightMargin + insets.left + insets.right + widthUsed, lp.width, canScrollHorizontally());
            int heightSpec = childSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom()
                + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom + heightUsed, lp.height, canScrollVertically());
            child.measure(widthSpec, heightSpec);
        }

        private static int childSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            if (childDimension >= 0) {
                return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            }
            if (canScroll) {
                if (childDimension == LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
                    return MeasureSpec.makeMeasureSpec(size, parentMode);
                }
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (childDimension == LayoutParams.MATCH_PARENT) {
                return MeasureSpec.makeMeasureSpec(size, parentMode);
            }
            return MeasureSpec.makeMeasureSpec(size, parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED
                : MeasureSpec.AT_MOST);
        }

        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.decorInsets;
            child.layout(left + insets.left + lp.leftMargin, top + insets.top + lp.topMargin,
                right - insets.right - lp.rightMargin, bottom - insets.bottom - lp.bottomMargin);
        }

        public int getDecoratedMeasuredWidth(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + lp.decorInsets.left + lp.decorInsets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + lp.decorInsets.top + lp.decorInsets.bottom;
        }

        public void offsetChildrenVertical(int dy) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetTopAndBottom(dy);
            }
        }

        public void offsetChildrenHorizontal(int dx) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
        }
    }

    /** Draws around the items and asks for space beside them. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas canvas, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** How item changes would be animated; the plain list shows changes at once, so no duration is kept. */
    public abstract static class ItemAnimator {
        public void setMoveDuration(long moveDuration) {
        }

        public void setChangeDuration(long changeDuration) {
        }
    }
}
