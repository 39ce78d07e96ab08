/*
 * Base presenter that lazily creates a large-view display strategy and registers itself as its
 * callback only while the fragment is really visible. onResume and a visible hint create and
 * attach it; onStop, onDestroy and a hidden hint detach the callback and drop the strategy, so the
 * next attach builds a new one. Zoom and edge checks read the native share view directly.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.interactor.DisplayModeChangeCallBack;
import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategy;
import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategyImpl;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

/**
 * Fragment Presenter 基类
 */
public abstract class BaseFragmentPresenter implements FragmentPresenter, DisplayModeChangeCallBack {
    public static final String TAG = "BaseFragmentPresenter";

    /**
     * 是否创建成功
     */
    public boolean isCreateViewFinished = false;

    /**
     * 当前是否可见
     */
    public volatile boolean mUserVisibleHint = false;

    /**
     * 是否初始化成功
     */
    public boolean isViewInitFinished = false;

    public LargeViewDisplayStrategy mDisplayStrategy;

    /**
     * 判断当前主流程是否处于最前台
     *
     * @return isVisible and isForeground
     */
    public boolean isRealVisibleToUser() {
        boolean isConfFragmentForeground = ConfUIConfig.getInstance().isForeground();
        // Visible only when this fragment's hint is set and the conference UI reports being in the
        // foreground; either false gives false.
        return mUserVisibleHint && isConfFragmentForeground;
    }

    /**
     * 初始化分享策略代理类
     *
     * @return false 表示已初始化过，true表示新初始化
     */
    public final boolean initDisplayStrategy() {
        boolean isNewInit = false;
        // The return value tells onResume whether a fresh instance was built, so the initial view
        // event fires only once.
        if (null == mDisplayStrategy) {
            isNewInit = true;
            mDisplayStrategy = new LargeViewDisplayStrategyImpl();
            HCLog.i(TAG, "initDisplayStrategy new instance : " + mDisplayStrategy);
        } else {
            HCLog.i(TAG, "initDisplayStrategy, has inited");
        }
        return isNewInit;
    }

    /**
     * 设置分享回调
     *
     * @param callBack 回调
     */
    public final void setDisplayModeChangeCallback(DisplayModeChangeCallBack callBack) {
        // Does nothing while no strategy exists, so a callback passed before initDisplayStrategy
        // is lost.
        if (null != mDisplayStrategy) {
            HCLog.i(TAG, "setDisplayModeChangeCallback : " + callBack);
            mDisplayStrategy.setDisplayModeChangeCallback(callBack);
        }
    }

    /**
     * presenter onDestroy 移除callback
     */
    @Override
    public void onDestroy() {
        HCLog.i(TAG, "enter onDestroy ");
        isViewInitFinished = false;
        isCreateViewFinished = false;
        // The callback is cleared before the reference is dropped, so the old strategy stops
        // calling back into this presenter.
        setDisplayModeChangeCallback(null);
        mDisplayStrategy = null;
    }

    /**
     * presenter onStop 移除分享代理
     */
    public void onStop() {
        setDisplayModeChangeCallback(null);
        mDisplayStrategy = null;
    }

    /**
     * presenter onPause 仅打印日志
     */
    public void onPause() {
        HCLog.i(TAG, "enter presenter onPause ");
    }

    public void onResume() {
        boolean isNewInit = initDisplayStrategy();
        setDisplayModeChangeCallback(this);
        // Only a newly created strategy gets MODE_VIEW_INIT; one already built by
        // setUserVisibleHint is not initialised twice.
        if (isNewInit) {
            if (null != mDisplayStrategy) {
                mDisplayStrategy.updateFactorEvent(LargeViewDisplayStrategyImpl.FactorEventType.MODE_VIEW_INIT, null);
            }
        } else {
            HCLog.i(TAG, "resume from onCreate, no need to update UI twice");
        }
    }

    /**
     * 可见性变更的时候调用
     *
     * @param isVisibleToUser 是否可见
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Written before isRealVisibleToUser reads it below.
        mUserVisibleHint = isVisibleToUser;
        // 当前用户是否可见 && 当前Fragment处于最前台
        if (isRealVisibleToUser()) {
            // 初始化共享分享策略代理类
            initDisplayStrategy();
            setDisplayModeChangeCallback(this);
        } else {
            // 不可见的Fragment 移除回调
            setDisplayModeChangeCallback(null);
            // The next visible hint or resume then creates a new strategy and reports it as a new
            // init.
            mDisplayStrategy = null;
        }
    }

    public void onPageSelected() {
        // Sets only the flag; unlike setUserVisibleHint it creates no strategy and attaches no
        // callback.
        mUserVisibleHint = true;
    }

    public boolean notZoom() {
        // Inverts isZoom, so true means the shared view is not zoomed.
        return !NativeSDK.getConfShareApi().getShareView().isZoom();
    }

    public boolean leftEdge() {
        return NativeSDK.getConfShareApi().getShareView().isLeftEdge();
    }

    public boolean rightEdge() {
        return NativeSDK.getConfShareApi().getShareView().isRightEdge();
    }
}
