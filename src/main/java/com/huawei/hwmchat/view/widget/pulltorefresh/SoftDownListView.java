/*
 * Shows a chat message list that asks for older messages when the user drags down while the first
 * row is visible, and asks for more rows when scrolling stops with the footer row in view. Touch
 * moves and scroll-state changes both run loadMoreData, which checks isLoadMoreEnable, sets
 * mPullLoading and calls IXListViewListener.onLoadMore. The caller then calls stopLoadMore, and
 * resetHeaderHeight animates the header's height through mScroller, which computeScroll applies
 * frame by frame. The footer is added once in setAdapter and hidden until updateFooterView shows
 * it. stopFooterload hides it again. The view is its own scroll listener and passes scroll events
 * to OnXScrollListener, with the header row taken out of the first index.
 */
package com.huawei.hwmchat.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.huawei.hwmsdk.R;

/**
 * 加载历史消息列表
 *
 */
public class SoftDownListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * 过渡动画的时间
     */
    public static final int HIDE_DURATION = 400;

    /**
     * 回滚头界面的标记
     */
    public static final int SCROLLBACK_HEADER = 0;
    /**
     * Tolerance for comparing mLastY with its -1 sentinel, since the value is a float.
     */
    public static final float PRECISION = 0.001F;

    /**
     * 上下文信息
     */
    public Context context;

    /**
     * 当前的头界面
     */
    public SoftDownListViewHeader mHeaderView;

    /**
     * 头界面容器布局
     */
    public ViewGroup mHeaderViewContent;

    /**
     * Raw screen Y of the last touch event, or -1 when no event has been recorded yet.
     */
    public float mLastY = -1.0f;

    /**
     * 用来模拟展开收缩的过程, 累演平滑的过渡效果
     */
    public Scroller mScroller;

    /**
     * 状态变换监听
     */
    public AbsListView.OnScrollListener onScrollListener;

    /**
     * 监听加载历史消息
     */
    public IXListViewListener mListViewListener;

    public FooterLoadListener mFooterLoadListener;

    public OnXScrollListener mScrollListener;

    public OnSizeChangeListener onSizeChangeListener;

    /**
     * 头界面高度
     */
    public int mHeaderViewHeight;

    /**
     * 是否正在加载更多
     */
    public boolean mPullLoading;

    /**
     * Platform touch slop in pixels. A downward move of a third of it is enough to start a load.
     */
    public int mTouchSlop;

    /**
     * Vertical distance between the last two move events. It is positive when the finger moves
     * down, and it keeps its value after the gesture ends.
     */
    public float mTouchDisdance;

    /**
     * Selects what computeScroll animates. Only SCROLLBACK_HEADER is ever set.
     */
    public int mScrollBack;

    /**
     * Height from the first sizing (oldh == 0). Later size changes are measured against it.
     */
    public int defaultHeight;

    public SoftFooter mSoftFooter;

    /**
     * 标记footerView是否正在加载历史会话/共享通知
     */
    public boolean isFooterLoading;

    /**
     * 标记footerView是否已添加
     */
    public boolean mIsFooterReady;

    public boolean mEnableFooterLoad;

    /**
     * Total row count from the last onScroll call, including header and footer rows.
     */
    public int mTotalItemCount;

    /**
     * 是否支持下拉加载更多
     */
    public boolean mEnablePullLoad;

    public SoftDownListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public SoftDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public SoftDownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    public AbsListView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    /**
     * 初始化状态
     *
     * @param context 上下文信息
     */
    public final void initWithContext(Context context) {
        this.context = context;
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // The list listens to its own scroll events. Outside listeners go through
        // setOnXScrollListener, so this self-registration is not replaced.
        onScrollListener = this;
        this.setOnScrollListener(this);

        // 初始化头界面
        mHeaderView = new SoftDownListViewHeader(context);
        mHeaderViewContent = (ViewGroup) mHeaderView.findViewById(R.id.softdown_listview_header_content);
        addHeaderView(mHeaderView);
        //获取头界面的高度时,将其显示后再去获取
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // mHeaderViewHeight stays 0 until the first layout pass. The listener then removes
                // itself so it measures only once.
                mHeaderViewHeight = mHeaderViewContent.getHeight();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mSoftFooter = new SoftFooter(context);
        mIsFooterReady = false;
        isFooterLoading = false;
        mEnableFooterLoad = false;
    }

    public void savePullLoadEnable(boolean enableLoad) {
        mEnablePullLoad = enableLoad;
    }

    public void setFooterLoadEnable(boolean enable) {
        mEnableFooterLoad = enable;
    }

    /**
     * 业务侧进行设置adapter
     *
     * @param adapter 列表适配器
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added only on the first call, and before super.setAdapter, so the adapter
        // passed to ListView already has the footer row. It starts hidden at one pixel.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mSoftFooter);
            mSoftFooter.hide();
        }
        super.setAdapter(adapter);
    }

    /**
     * 重置加载历史会话的状态
     */
    public void turnPullLoadingFlagToFalse() {
        // Clears the loading flag without collapsing the header, unlike stopLoadMore.
        mPullLoading = false;
    }

    /**
     * 数据刷新完成后, 需要进行的状态恢复
     */
    public void stopLoadMore() {
        // Does nothing when no pull load is running, so repeated calls are harmless.
        if (mPullLoading) {
            mPullLoading = false;
            resetHeaderHeight();
        }
    }

    public void stopFooterload() {
        if (isFooterLoading) {
            isFooterLoading = false;
            mSoftFooter.hide(); //底部显示消失
        }
    }

    /**
     * 更新下拉状态是的头界面的展示
     */
    public void updateHeaderHeight() {
        // Fallback when the layout listener has not measured yet. For example, 25dp at density 3.0
        // gives 75px.
        if (mHeaderViewHeight == 0) {
            //默认值25dp
            mHeaderViewHeight = dip2px(context, 25);
        }
        mHeaderView.setVisibleHeight(mHeaderViewHeight);
        // Scrolls to the header row so the expanded header is visible.
        setSelection(0);
    }

    /**
     * 复位头界面高度信息
     */
    public final void resetHeaderHeight() {
        int height = mHeaderView.getVisibleHeight();
        // A collapsed header has nothing to animate.
        if (height == 0) { // 没有显示隐藏的头界面
            return;
        }
        //头界面正在加载且header显示的高度不大于初始化的高度直接返回
        if (mPullLoading && height <= mHeaderViewHeight) {
            return;
        }
        // Example: not loading and the header is 75px tall. finalHeight stays 0, and the scroll
        // goes from 75 by -75. If it is loading and the header is 120px with mHeaderViewHeight 75,
        // the scroll goes from 120 to 75.
        int finalHeight = 0; //初始化必须是0 下次展开才不会有问题
        if (mPullLoading) {
            finalHeight = mHeaderViewHeight;  //最终显示初始化的高度
            if (height <= finalHeight) {
                finalHeight = 0;
            }
        }
        mScrollBack = SCROLLBACK_HEADER;
        // Only starts mScroller. The height changes later in computeScroll, which invalidate
        // triggers. The full change takes 400ms.
        mScroller.startScroll(0, height, 0, finalHeight - height, HIDE_DURATION);
        invalidate();
    }

    public final void startLoadMore() {
        //加载进度展示
        mPullLoading = true;
        if (null != mListViewListener) {
            mListViewListener.onLoadMore();
        }
    }

    /**
     * 根据触碰实时展示头界面的扩展显示
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no ACTION_DOWN was seen, mLastY is seeded from this event so the first move distance
        // is 0 instead of a jump from -1.
        if (Math.abs(mLastY + 1.0f) < PRECISION) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                mTouchDisdance = (ev.getRawY() - mLastY);
                mLastY = ev.getRawY();
                // 检测这个拉动是不是正在拉顶部, 是否正在加载更多
                if (mEnablePullLoad) {
                    // Checked on every move, so a load starts as soon as a downward step at the
                    // top passes a third of the slop.
                    loadMoreData();
                }
            }
            break;
            default:
                break;
        }
        // The ListView still does its normal scrolling and fling handling.
        return super.onTouchEvent(ev);
    }

    public final void loadFooterData() {
        if (null != mFooterLoadListener) {
            mFooterLoadListener.onFooterLoadMore();
        }
    }

    public void updateFooterView() {
        isFooterLoading = true;
        mSoftFooter.show(); //底部显示
        // mTotalItemCount counts every row, so this jumps to the end and brings the shown footer
        // into view.
        setSelection(mTotalItemCount);
    }

    public void setFooterLoadListener(FooterLoadListener listener) {
        mFooterLoadListener = listener;
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame sets the header height to the scroller's current Y.
        // postInvalidate requests the next frame until computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisibleHeight(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    public void setOnXScrollListener(OnXScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * 状态改变方法回调
     *
     * @param view 列表
     * @param scrollState 滚动状态
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked again here because mTouchDisdance keeps the last move's value when the list
        // settles or flings.
        if (mEnablePullLoad) {
            loadMoreData();
        }
        if (null != mScrollListener) {
            mScrollListener.onXScrollStateChanged(view, scrollState);
        }
        //最后一个条目展示, 同时没有正在拉取历史会话时 需要加载更多历史会话
        if (mEnableFooterLoad && getLastVisiblePosition() == mTotalItemCount - 1 && !isFooterLoading) {
            loadFooterData();
        }
    }

    /**
     * 开始加载历史消息
     */
    public final void loadMoreData() {
        //监听到页面是在顶部
        if (isLoadMoreEnable()) {
            startLoadMore(); //正式加载会话
            // Resets the gesture distance so the same drag does not count again.
            mTouchDisdance = 0;
            mHeaderView.setState(SoftDownListViewHeader.STATE_REFRESHING);
        }
    }

    /**
     * 是否可用于加载更多
     */
    public final boolean isLoadMoreEnable() {
        // Example: a slop of 24px needs a downward step of at least 8px. Position 0 is the header
        // row, so the list must be at its very top, the header collapsed and no load running.
        return (this.getFirstVisiblePosition() == 0
                && mTouchDisdance >= mTouchSlop / 3.0F
                && mHeaderView.getVisibleHeight() == 0 && !mPullLoading);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            // The first index has the header rows removed and is clamped at 0. visibleItemCount
            // and totalCount are passed unchanged.
            mScrollListener.onXScroll(view, Math.max(0, firstVisibleItem - getHeaderViewsCount()), visibleItemCount,
                    totalItemCount);
        }
        mTotalItemCount = totalItemCount;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0) {
            defaultHeight = h;
        } else {
            int heightDifference = 0;
            // If either height equals the baseline, the change is the direct step. Otherwise it is
            // measured from the baseline. For example, 1800 to 1100 gives 700; then 1100 to 1000
            // gives 1800 - 1000 = 800. Either case calls the listener at 165px or more.
            if (defaultHeight == oldh || defaultHeight == h) {
                heightDifference = oldh - h;
            } else {
                heightDifference = defaultHeight - h;
            }
            if (Math.abs(heightDifference) >= 165) {
                handleSizeChange();
            }
        }
    }

    public void saveXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    /**
     * 获取头高度
     *
     * @return 头高度
     */
    public int headerViewHeight() {
        return mHeaderViewHeight;
    }

    /**
     * 监听滚动的接口
     */
    public interface OnXScrollListener {
        /**
         * 监听状态改变
         */
        void onXScrollStateChanged(AbsListView absListView, int state);

        /**
         * first has the header rows removed. totalCount still includes them.
         */
        void onXScroll(AbsListView absListView, int first, int count, int totalCount);
    }

    /**
     * 监听加载会话
     */
    public interface IXListViewListener {
        /**
         * Called when a pull at the top starts a load. stopLoadMore should follow once the data is
         * in.
         */
        void onLoadMore();
    }

    /**
     * Called when scrolling stops with the last row visible and no footer load running.
     */
    public interface FooterLoadListener {
        void onFooterLoadMore();
    }

    public interface OnSizeChangeListener {
        /**
         * Called after a height change of 165px or more, such as a soft keyboard opening.
         */
        void onSizeChange();
    }

    public void handleSizeChange() {
        // Posted so the listener runs after the current size change and layout pass rather than
        // inside them.
        post(new Runnable() {
            @Override
            public void run() {
                if (null != onSizeChangeListener) {
                    onSizeChangeListener.onSizeChange();
                }
            }
        });
    }

    public void setOnSizeChangeListener(OnSizeChangeListener sizeChangeListener) {
        onSizeChangeListener = sizeChangeListener;
    }

    /**
     * 根据手机分辨率从dp转成px
     */
    public final int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 25dp at density 2.75 gives 68.75 +
        // 0.5, truncated to 69.
        return (int) (dpValue * scale + 0.5f);
    }
}
