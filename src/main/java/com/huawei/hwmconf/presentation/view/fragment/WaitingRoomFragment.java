/*
 * Hosts the meeting waiting room: a dark web view that loads the page URL given by
 * WaitingRoomPresenter, plus a half-time container whose visibility the presenter also sets. The
 * fragment builds its view tree once, keeps it in mParent, and forwards onCreate, onCreateView and
 * onDestroy to the presenter. A click on the main container or a short tap on the web page asks
 * the presenter to show or hide the toolbar. The presenter may be cleared by clearData and is
 * recreated on the next onCreateView, so each use checks it for null.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hwmcommonui.ui.view.webview.MobileWebViewEx;
import com.huawei.hwmcommonui.ui.view.webview.WebViewStyle;
import com.huawei.hwmconf.presentation.presenter.WaitingRoomPresenter;
import com.huawei.hwmconf.presentation.view.WaitingRoomView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class WaitingRoomFragment extends BaseFragment implements WaitingRoomView, View.OnClickListener {
    public static final String TAG = "WaitingRoomFragment";

    public WaitingRoomPresenter mWaitingRoomPresenter;

    public RelativeLayout mHalfTimeContainer;
    public FrameLayout mWaitingRoomContainer;
    public MobileWebViewEx mWaitingRoomPage;
    public View mParent;
    public View mMainContainer;

    public WaitingRoomFragment() {
        super();
        HCLog.i(TAG, " new WaitingRoomFragment");
    }

    /**
     * Creates the presenter up front so it already exists when onCreate forwards to it.
     */
    public static WaitingRoomFragment newInstance() {
        WaitingRoomFragment newFragment = new WaitingRoomFragment();

        // 初始化WaitingRoomPresenter
        newFragment.setPresenter();
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate start " + this);
        super.onCreate(savedInstanceState);

        // 调用Presenter的onCreate函数
        if (mWaitingRoomPresenter != null) {
            mWaitingRoomPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView start ");
        setIsPositionChanged(-1);
        // The tree is built only on the first call. Later calls reuse the cached mParent and its
        // web view instead of inflating again.
        if (mParent == null) {
            // 创建等候室页面View
            mParent = inflater.inflate(R.layout.hwmconf_fragment_waiting_room_layout, container, false);
            mWaitingRoomContainer = mParent.findViewById(R.id.waiting_room_container);
            mMainContainer = mParent.findViewById(R.id.main_container);
            mMainContainer.setOnClickListener(this);
            mWaitingRoomPage = initWebView();
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            mWaitingRoomPage.setLayoutParams(linearParams);
            // The touch listener only watches for taps and never consumes events, so the web view
            // still handles every touch.
            mWaitingRoomPage.setOnTouchListener(mTouchListener);
            mWaitingRoomContainer.addView(mWaitingRoomPage);
            mWaitingRoomPage.setVisibility(View.VISIBLE);
            mHalfTimeContainer = mParent.findViewById(R.id.half_time_container);
        }

        HCLog.i(TAG, "rotation: " + LayoutUtil.getRotation(getActivity()));

        // Rebuilds the presenter if clearData dropped it, then lets it set up the view.
        if (mWaitingRoomPresenter == null) {
            setPresenter();
        }
        if (mWaitingRoomPresenter != null) {
            mWaitingRoomPresenter.onCreateView();
        }

        return mParent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mWaitingRoomPresenter != null) {
            mWaitingRoomPresenter.onDestroy();
        }
    }

    @Override
    public void restoreView() {
        HCLog.d(TAG, " restoreView do nothing ");
    }

    /**
     * Replaces any existing presenter with a new one bound to this view.
     */
    public void setPresenter() {
        mWaitingRoomPresenter = new WaitingRoomPresenter(this);
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.d(TAG, " startMultiStreamScanRequest do nothing ");
    }

    /**
     * 释放Presenter引用
     */
    public void clearData() {
        // After this, clicks and taps do nothing until onCreateView creates a new presenter.
        mWaitingRoomPresenter = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_container) {
            // 主屏容器View点击事件触发Presenter工具栏显示/隐藏处理
            if (mWaitingRoomPresenter != null) {
                mWaitingRoomPresenter.showOrHideToolbar();
            }
        }
    }

    public final MobileWebViewEx initWebView() {
        // Built with the application context rather than the activity.
        MobileWebViewEx webView = new MobileWebViewEx(Utils.getApp());
        webView.setStyle(WebViewStyle.DARK);
        webView.setMaskBackgroundRes(WebViewStyle.DARK, R.color.hwmconf_color_normal_two);
        webView.getWbContent().setBackgroundColor(Utils.getApp().getResources().getColor(R.color.hwmconf_color_normal_two));
        webView.setTopMarginWeight(0);
        webView.setBottomMarginWeight(0);
        if (webView.getWbContent() != null && webView.getWbContent().getSettings() != null) {
            // LOAD_NO_CACHE makes the page load from the network each time rather than from the
            // web view cache.
            webView.getWbContent().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }


        return webView;
    }

    @Override
    public void loadWaitingRoomPage(String url) {
        // Calls that arrive before onCreateView has built the page are ignored; the two visibility
        // setters below behave the same way for their containers.
        if (mWaitingRoomPage != null) {
            mWaitingRoomPage.loadUrl(url, false, true);
        }
    }

    @Override
    public void setWaitingRoomPageVisibility(int visibility) {
        if (mWaitingRoomContainer != null) {
            mWaitingRoomContainer.setVisibility(visibility);
        }
    }

    @Override
    public void setHalfTimePageVisibility(int visibility) {
        if (mHalfTimeContainer != null) {
            mHalfTimeContainer.setVisibility(visibility);
        }
    }

    /**
     * Tells a tap from a drag by comparing the raw screen coordinates of down and up. For example,
     * down at (100, 200) and up at (105, 208) moves 5 and 8, both under 10, so the toolbar
     * toggles. Up at (115, 200) moves 15 and is treated as a drag.
     */
    public View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        private static final float CLICK_DRAG_TOLERANCE = 10;
        private float downRawX;
        private float downRawY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    final float upRawX = event.getRawX();
                    final float upRawY = event.getRawY();
                    final float upDx = upRawX - downRawX;
                    final float upDy = upRawY - downRawY;
                    if (Math.abs(upDx) < CLICK_DRAG_TOLERANCE && Math.abs(upDy) < CLICK_DRAG_TOLERANCE) {
                        if (mWaitingRoomPresenter != null) {
                            mWaitingRoomPresenter.showOrHideToolbar();
                        }
                    }
                    break;
                default:
                    // Every branch returns false, so the touch is never consumed.
                    return false;
            }
            return false;
        }
    };
}
