/*
 * Shows a horizontal trail of department tabs. tabList holds the TabDept entries, updateData
 * rebuilds one BreadCrumbsItem per entry on the main thread, and calcScrollViewPosition pads the
 * row and scrolls it so the last tab stays visible. Each item reports a tap back through
 * onSuccess, which cuts the list after the tapped tab, redraws it and notifies the OnTabListener.
 * insertTab, clearTab and reverseOrder change tabList without redrawing, so the screen changes
 * only on the next updateData or addTab.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BreadCrumbsView extends FrameLayout implements HwmCallback {

    public static final String TAG = "BreadCrumbsView";
    public Context mContext;
    public HorizontalScrollView horizontalScrollView;
    public LinearLayout breadCrumbsLayout;
    public List<TabDept> tabList = new ArrayList<>();
    public OnTabListener onTabListener;

    public BreadCrumbsView(Context context) {
        super(context);
        init(context);
    }

    public BreadCrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BreadCrumbsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BreadCrumbsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        mContext = context;
        // The container is inflated without a parent and then added as this FrameLayout's only
        // child, so both inner views are looked up from v.
        View v = inflate(mContext, R.layout.hwmconf_breadcrumbs_container, null);
        breadCrumbsLayout = v.findViewById(R.id.hwmconf_breadcrombs_layout);
        horizontalScrollView = v.findViewById(R.id.horizontalscrollview);
        // A scrollbar thickness of zero keeps the bar from being drawn while scrolling still
        // works.
        horizontalScrollView.setScrollBarSize(0);
        addView(v);
    }

    public final void addTab(final TabDept tabDept) {
        tabList.add(tabDept);
        updateData();
    }

    public void insertTab(String deptName, String deptCode) {
        TabDept tabDept = new TabDept();
        tabDept.setDeptName(deptName);
        tabDept.setDepCode(deptCode);
        tabList.add(tabDept);
    }

    public void addTab(String deptName, String deptCode) {
        TabDept tabDept = new TabDept();
        tabDept.setDeptName(deptName);
        tabDept.setDepCode(deptCode);
        addTab(tabDept);
    }

    public void clearTab() {
        tabList.clear();
    }

    public final void updateData() {
        // The rebuild is posted to the main thread, so updateData may be called from any thread.
        // tabList is read when the callback runs, not when updateData is called. Errors are only
        // logged.
        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(ret -> {
            breadCrumbsLayout.removeAllViews();
            int count = tabList.size();
            for (int i = 0; i < count; i++) {
                TabDept tabDept = tabList.get(i);
                BreadCrumbsItem breadCrumbsItem = new BreadCrumbsItem(mContext);
                tabDept.setIndex(i);
                // Only the last tab is marked current. For example, with three tabs, only the tab
                // at index 2 is current.
                tabDept.setCurrent(i == count - 1);
                breadCrumbsItem.setTabDept(tabDept);
                breadCrumbsItem.setBreadCrumbsItemCallback(this);
                // A measure spec of 0 is UNSPECIFIED, which gives the item its natural width.
                breadCrumbsItem.measure(0, 0);
                breadCrumbsLayout.addView(breadCrumbsItem);
            }
            calcScrollViewPosition();
        }, ex -> HCLog.e(TAG, ex.toString()));
    }

    public final void calcScrollViewPosition() {
        // Children are counted before the spacer views are added, so count is the number of tabs.
        int count = breadCrumbsLayout.getChildCount();
        int width = 0;
        for (int i = 0; i < count; i++) {
            View view = breadCrumbsLayout.getChildAt(i);
            view.measure(0, 0);
            width += view.getMeasuredWidth();
        }
        // Adds room for the two 16 dp spacers. For example, at density 3 this adds 96 px.
        width += LayoutUtil.getScreenDensity() * 32;
        int breadCrumbsViewWidth = LayoutUtil.getScreenWidth(mContext);

        View topArrowView = new View(mContext);
        ViewGroup.LayoutParams topArrowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        topArrowParams.width = (int) (LayoutUtil.getScreenDensity() * 16);
        topArrowView.setLayoutParams(topArrowParams);

        View bottomArrowView = new View(mContext);
        ViewGroup.LayoutParams bottomArrowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bottomArrowParams.width = (int) (LayoutUtil.getScreenDensity() * 16);
        bottomArrowView.setLayoutParams(bottomArrowParams);
        // The leading spacer goes in front of the first tab.
        breadCrumbsLayout.addView(bottomArrowView, 0);
        if (topArrowParams.width > 0) {
            // With a single tab, only the leading spacer is added and no scroll is scheduled.
            if (count == 1) {
                return;
            }
            breadCrumbsLayout.addView(topArrowView);
        }
        // Scrolls only when the content is wider than the screen. For example, content of 1200 px
        // on a 1080 px screen gives scrollX 120.
        if (breadCrumbsViewWidth >= width) {
            return;
        }
        final int scrollX = width - breadCrumbsViewWidth;
        // Posting defers the scroll until after the pending layout pass, so it acts on the newly
        // added children.
        horizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.smoothScrollTo(scrollX, 0);
            }
        }, 0);
    }

    public void setOnTabListener(OnTabListener onTabListener) {
        this.onTabListener = onTabListener;
    }

    /**
     * 反转顺序
     */
    public void reverseOrder() {
        if (null != tabList) {
            Collections.reverse(tabList);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Items pass back their TabDept, whose index was set by updateData.
        if (!(data instanceof TabDept)) {
            return;
        }
        TabDept momentTab = (TabDept) data;
        int index = momentTab.getIndex();
        if (index < 0) {
            return;
        }
        // index becomes the length of the prefix to keep. For example, tapping index 1 of four
        // tabs keeps subList(0, 2), which is the first two tabs.
        index = index + 1;
        // Guards against an index from an item built before the list shrank.
        if (index > tabList.size()) {
            return;
        }
        // tabList becomes a subList view backed by the previous list.
        tabList = tabList.subList(0, index);
        updateData();
        onTabListener.onActivated(momentTab);
    }

    @Override
    public void onFailed(int code, String msg) {
    }

    public interface OnTabListener {
        void onActivated(TabDept tabDept);
    }

    /**
     * One crumb's data. index and current are overwritten by each updateData, so values set
     * elsewhere do not last.
     */
    public static class TabDept {
        public String deptName;
        public String depCode;
        public int index;
        public boolean current = false;

        public boolean isCurrent() {
            return current;
        }

        public void setCurrent(boolean current) {
            this.current = current;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getDepCode() {
            return depCode;
        }

        public void setDepCode(String depCode) {
            this.depCode = depCode;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
