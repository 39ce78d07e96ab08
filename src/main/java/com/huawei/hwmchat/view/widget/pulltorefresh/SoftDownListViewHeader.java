/*
 * Header row for the pull-to-load list. Its visible height is the layout height of an inflated
 * container, which starts at 0. The list grows and shrinks it through setVisibleHeight and reads
 * it back with getVisibleHeight. setState records the state and shows the progress bar.
 */
package com.huawei.hwmchat.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.huawei.hwmsdk.R;

public class SoftDownListViewHeader extends LinearLayout {
    /**
     * 初始化的状态
     */
    public final static int STATE_NORMAL = 0;

    /**
     * 刷新中的状态
     */
    public final static int STATE_REFRESHING = 2;

    /**
     * 进度条
     */
    public ProgressBar mProgressBar;

    /**
     * 内部容器
     */
    public LinearLayout mContainer;

    /**
     * 当前状态
     */
    public int mState = STATE_NORMAL;

    public SoftDownListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    /**
     * @param context 上下文信息, 最好使用的是activity的上下文
     * @param attrs   应用于layout的属性
     */
    public SoftDownListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 用来初始化头界面
     *
     * @param context 上下文信息, 最好使用的是activity的上下文
     */
    public final void initView(Context context) {
        // 初始情况, 设置下拉刷新初始不可见
        LayoutParams params =new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        // 初始化头界面信息, 并且设置一个基线(容器的下方)
        mContainer =
                (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hwmconf_chat_softdownlistview_header, null);
        addView(mContainer, params);
        // Bottom gravity keeps the content against the lower edge while the container's height
        // grows from 0.
        setGravity(Gravity.BOTTOM);
        // Searched within the inflated container added above.
        mProgressBar = (ProgressBar) findViewById(R.id.softdown_listview_header_progressbar);
    }

    /**
     * 设置当前的状态
     */
    public void setState(int state) {
        // Repeating the current state is ignored. Any change, including back to STATE_NORMAL, sets
        // the progress bar VISIBLE.
        if (state == mState) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mState = state;
    }

    /**
     * 获取当前头界面显示高度
     *
     * @return 头界面显示高度
     */
    public int getVisibleHeight() {
        // Reads the layout parameter, not the measured height, so it returns the last value set (0
        // at start) even before layout.
        return mContainer.getLayoutParams().height;
    }

    /**
     * 设置头容器的高度
     */
    public void setVisibleHeight(int height) {
        // Negative heights are clamped to 0, so a scroll past zero collapses the header.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }
}
