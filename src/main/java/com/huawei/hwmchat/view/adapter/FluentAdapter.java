/*
 * Holds back notifyDataSetChanged while the attached SoftDownListView is scrolling and runs it
 * once scrolling goes idle. setListView puts OnFluentScrollListener in place of the list's
 * existing scroll listener, keeps the old one as childScrollListener and forwards every callback
 * to it. The scroll listener records the latest scroll state and first visible item, and
 * notifyDataSetChanged, isStateException and onLoadForEach read these. When the state turns idle,
 * it runs onLoadForEach over the visible rows and then flushes any held refresh. With no list
 * attached, every refresh runs at once.
 */
package com.huawei.hwmchat.view.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.huawei.hwmchat.view.widget.pulltorefresh.SoftDownListView;
import com.huawei.hwmlogger.HCLog;

/**
 * 滑动过程中延迟notifyDataSetChanged，滑动停止后再刷新
 */
public abstract class FluentAdapter extends SingleUpdateAdapter {

    public static final String TAG = "FluentAdapter";

    /**
     * Null until setListView; the list helpers below then return neutral values.
     */
    public SoftDownListView mListView;

    /**
     * The list's earlier scroll listener, still served by forwarding so it keeps working.
     */
    public AbsListView.OnScrollListener childScrollListener;

    /**
     * True only while a refresh was skipped during scrolling; every path that runs the base
     * refresh clears it.
     */
    public boolean needNotifyDataSetChanged = false;

    public int mFirstVisibleItem = 0;

    /**
     * Starts idle so refreshes before any scrolling run immediately.
     */
    public int lastScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public void setListView (SoftDownListView listView) {
        mListView = listView;
        // A fresh list starts with no pending refresh.
        needNotifyDataSetChanged = false;
        addOnScrollListener();
    }

    public final void addOnScrollListener() {
        if (mListView == null) {
            return;
        }
        childScrollListener = mListView.getOnScrollListener();
        mListView.setOnScrollListener(new OnFluentScrollListener());
    }

    /**
     * 获取滑动状态
     */
    public boolean isScrollIdle() {
        return lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }

    /**
     * 获取是否手触滑动
     */
    public boolean isScrollTouch() {
        return AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == lastScrollState;
    }

    /**
     * 惯性滑动
     */
    public boolean isScrollFling() {
        return AbsListView.OnScrollListener.SCROLL_STATE_FLING == lastScrollState;
    }

    /**
     * 状态异常
     */
    public final boolean isStateException() {
        // Touch-scrolling while the first visible item is 0 counts as abnormal;
        // notifyDataSetChanged then resets the state and refreshes instead of deferring.
        return mFirstVisibleItem == 0 && isScrollTouch();
    }

    /**
     * 滑动变化
     */
    public void onScrollStateChange() {
        if (!isScrollIdle()){
            return;
        }

        onLoadForEach();
    }

    /**
     * 通知加载数据
     */
    public final void onLoadForEach() {
        if (mListView == null) {
            return;
        }

        // Child i sits at list position pos + i, and its adapter position subtracts the headers.
        // For example, with first visible 5 and one header, child 2 is list position 7, adapter
        // position 6. Header rows are skipped, and the loop ends past the adapter data or if
        // scrolling resumes.
        int pos = mListView.getFirstVisiblePosition(); //获取可视区域的列表第一条.
        int headerCount = mListView.getHeaderViewsCount();
        int count = getCount();
        for (int i = 0; i < getChildCount(); i++) {
            View tempView = getChildAt(i);
            if (tempView == null) {
                continue;
            }
            int listPosition = pos + i;
            if (listPosition < headerCount) {
                continue;
            }
            if (count <= listPosition - headerCount) {
                break;
            }
            onLoadForView(tempView, listPosition - headerCount);
            if (!isScrollIdle()) {
                break;
            }
        }
    }

    /**
     * Hook for subclasses; the default only logs.
     */
    public void onLoadForView(View view, int pos) {
        HCLog.d(TAG, " onLoadForView ");
    }

    /**
     * Skips the deferral and refreshes at once.
     */
    public void forceNotifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {

        if (mListView == null || isScrollIdle()) {
            needNotifyDataSetChanged = false;
            //滑动停止，继续执行基类方法
            super.notifyDataSetChanged();
            return;
        }

        //延迟notifyDataSetChanged操作
        ListAdapter listAdapter = mListView.getAdapter();

        if (listAdapter == null) {
            needNotifyDataSetChanged = false;
            super.notifyDataSetChanged();
            return;
        }

        // If the list and its adapter disagree on count, it refreshes now. In the abnormal touch
        // state, it resets to idle and refreshes. Otherwise it only marks the refresh pending, and
        // onScrollStateChanged runs it when idle.
        int listViewCount = mListView.getCount();
        int listAdapterCount = listAdapter.getCount();
        if (listViewCount != listAdapterCount) {
            needNotifyDataSetChanged = false;
        } else if (isStateException()) {
            //重设滚动状态
            lastScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            needNotifyDataSetChanged = false;
        } else {
            needNotifyDataSetChanged = true;
            return;
        }

        //执行基类方法
        super.notifyDataSetChanged();
    }

    public void updateSingle(int itemPos) {
        // Passes the attached list to the SingleUpdateAdapter overload.
        updateSingle(mListView, itemPos);
    }

    /**
     * 是否在底部
     */
    public boolean isLocatedAtBottom() {
        if (mListView == null) {
            return false;
        }
        int headCount = mListView.getHeaderViewsCount();
        int footerCount = mListView.getFooterViewsCount();
        int lastPosition = mListView.getLastVisiblePosition();
        // For example, 12 rows with one header and one footer and last visible position 10 give 10
        // + 1 + 1 = 12, and 12 <= 12 reads as bottom.
        return mListView.getCount() <= lastPosition + headCount + footerCount;
    }

    /**
     * 是否在顶部
     */
    public boolean isLocatedAtTop() {
        if (mListView == null) {
            return false;
        }
        int firstPosition = mListView.getFirstVisiblePosition();
        // Only the position is checked, so a partly scrolled first row still counts as top.
        return firstPosition == 0;
    }

    /**
     * Counts visible child views, not adapter items.
     */
    public final int getChildCount() {
        if (mListView == null) {
            return 0;
        }
        return mListView.getChildCount();
    }

    public final View getChildAt(int position) {
        if (mListView == null) {
            return null;
        }
        return mListView.getChildAt(position);
    }

    public int getPositionForView(View view) {
        if (mListView == null) {
            return AdapterView.INVALID_POSITION;
        }
        return mListView.getPositionForView(view);
    }

    public class OnFluentScrollListener implements AbsListView.OnScrollListener {

        private OnFluentScrollListener() {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The state is stored before onScrollStateChange so isScrollIdle sees it. Loading runs
            // first, then the child listener, then the held refresh.
            lastScrollState = scrollState;
            onScrollStateChange();

            if (childScrollListener != null) {
                childScrollListener.onScrollStateChanged(view, scrollState);
            }

            if (needNotifyDataSetChanged && isScrollIdle()) {
                needNotifyDataSetChanged = false;
                //滑动停止，执行基类方法
                FluentAdapter.super.notifyDataSetChanged();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Kept for isStateException.
            mFirstVisibleItem = firstVisibleItem;

            if (childScrollListener != null) {
                childScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
