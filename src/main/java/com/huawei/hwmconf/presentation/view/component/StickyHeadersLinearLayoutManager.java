package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical linear layout manager for an adapter with section headers (StickyHeaders): the
 * header of the section at the top stays pinned there until the next header pushes it up.
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders>
        extends LinearLayoutManager {
    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        pinHeader();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        pinHeader();
        return scrolled;
    }

    /**
     * Moves the last header above the top edge down to the top, stopping at the next header.
     */
    private void pinHeader() {
        View pinned = null;
        View next = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(0);
            child.setTranslationZ(0);
            int position = getPosition(child);
            if (!isHeader(position)) {
                continue;
            }
            if (child.getTop() <= 0) {
                pinned = child;
            } else if (next == null) {
                next = child;
            }
        }
        if (pinned == null) {
            return;
        }
        float offset = -pinned.getTop();
        if (next != null && next.getTop() < pinned.getHeight()) {
            offset -= pinned.getHeight() - next.getTop();
        }
        pinned.setTranslationY(offset);
        pinned.setTranslationZ(1f);
    }

    private boolean isHeader(int position) {
        RecyclerView.Adapter<?> adapter = getAdapter();
        return adapter instanceof StickyHeaders && position != RecyclerView.NO_POSITION
                && ((StickyHeaders) adapter).isStickyHeader(position);
    }

    private RecyclerView.Adapter<?> getAdapter() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null && first.getParent() instanceof RecyclerView) {
            return ((RecyclerView) first.getParent()).getAdapter();
        }
        return null;
    }
}
