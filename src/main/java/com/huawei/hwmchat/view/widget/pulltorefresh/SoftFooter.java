/*
 * Footer row for the list. It wraps an inflated layout whose footer_content view is collapsed to
 * one pixel by hide and restored to its natural height by show. The bottom margin of that view can
 * also be read and set. The list calls hide when the footer is added and when a load ends, and
 * show when a load starts.
 */
package com.huawei.hwmchat.view.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hwmsdk.R;

public class SoftFooter extends LinearLayout {

    public Context mContext;

    /**
     * Every method here casts its layout params to LinearLayout.LayoutParams, so its parent in the
     * inflated layout must be a LinearLayout.
     */
    public View mContentView; //footerview布局

    public SoftFooter(Context context) {
        super(context);
        initView(context);
    }

    public SoftFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 获取当前的底边距, 以像素为单位
     */
    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) mContentView
                .getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * 设置底部的距离
     *
     * @param height 底部距离
     */
    public void setBottomMargin(int height) {
        // A negative value leaves the margin unchanged instead of clamping it.
        if (height < 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) mContentView
                .getLayoutParams();
        lp.bottomMargin = height;
        mContentView.setLayoutParams(lp);
    }

    /**
     * 隐藏footerView的内容
     */
    public void hide() {
        LayoutParams lp = (LayoutParams) mContentView
                .getLayoutParams();
        // One pixel keeps the footer row in the list while making it almost invisible.
        lp.height = 1;
        mContentView.setLayoutParams(lp);
    }

    /**
     * 展示footerView的内容体
     */
    public void show() {
        LayoutParams lp = (LayoutParams) mContentView
                .getLayoutParams();
        // Restores the view's natural height.
        lp.height = LayoutParams.WRAP_CONTENT;
        mContentView.setLayoutParams(lp);
    }

    /**
     * 加载实现底部的footerView的基类
     * 这只是一个单纯的布局(负载其内容体)
     * @param context 上下文信息
     */
    public final void initView(Context context) {
        mContext = context;
        //加载最上层
        LinearLayout appLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.hwmconf_chat_soft_footer, null);
        addView(appLayout);
        appLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        //这层目的只是为了监听底部展示, 不可见时高度为1
        mContentView = appLayout.findViewById(R.id.footer_content);
    }

}
