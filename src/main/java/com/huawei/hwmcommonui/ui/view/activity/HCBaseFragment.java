/*
 * Abstract base fragment that builds the same base layout as HCBaseActivity in onCreateView, with
 * an optional title bar above the content, then runs initViews and initData. It can register with
 * the default EventBus for its whole life, from onCreate to onDestroy, and it disposes the RxJava
 * disposables collected through addDisposable when it is destroyed. Only onClick and onBackClick
 * go through UiHook's click advice; the lifecycle methods run directly, and no status bar offset
 * is applied to the title or the content.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.hwmcommonui.ui.view.title.HCTitleWidget;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public abstract class HCBaseFragment extends Fragment implements View.OnClickListener, HCCommonLogic {

    // UiHook切面的连接点信息
    public static JoinPoint.StaticPart ajc$tjp_0;

    public static JoinPoint.StaticPart ajc$tjp_1;

    public static final String TAG = "HCBaseFragment";

    public RelativeLayout baseView; // 基本的Layout

    /**
     * Created lazily by addDisposable and disposed in onDestroy; stays null when nothing was
     * added.
     */
    public CompositeDisposable mCompositeDisposable;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("HCBaseFragment.java", HCBaseFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment",
                "android.view.View", "v", "", "void"), 100);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onBackClick", "com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment", "",
                "", "", "void"), 194);
    }

    /**
     * 是否是智慧专属小程序会议
     */
    public boolean isSmartProgram() {
        return false;
    }

    /**
     * 智慧专属小程序的ID
     */
    public String getSmartProgramID() {
        HCLog.i(TAG, "getSmartProgramID");
        return null;
    }

    /**
     * onResume后调用
     */
    @Override
    public void resumeData() {
        HCLog.i(TAG, "resumeData");
    }

    /**
     * Stays null when isShowTitleBar is false, and then the content is not anchored below a title.
     */
    public View titleView; // 标题的View
    public HCTitleWidget titleWidget;

    /**
     * 是否显示title header部分
     *
     * @return true为显示
     */
    public boolean isShowTitleBar() {
        return true;
    }

    /**
     * 是否需要订阅EventBus事件
     *
     * @return true为需要订阅
     */
    public abstract Boolean needEventBus();

    /**
     * 是否是一级界面，一级界面点击标题左侧按钮不返回
     *
     * @return true 为一级界面
     * false 为二级界面
     */
    public boolean isFirstLevelActivity() {
        // True makes the title's left button do nothing instead of finishing the host activity.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // needEventBus is asked again in onDestroy, so it must give the same answer both times for
        // register and unregister to pair up.
        if (needEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View mainRoot = inflater.inflate(R.layout.hwmconf_activity_base_layout, container, false);
        baseView = (RelativeLayout) mainRoot.findViewById(R.id.music_base_layout);
        if (isShowTitleBar()) {
            initTitleLayout();
        }
        if (isValidLayout(getLayoutResId())) {
            // Inflated without a parent; the params given to addView make it fill baseView, below
            // the title when there is one.
            View contentView = inflater.inflate(getLayoutResId(), null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (titleView != null) {
                params.addRule(RelativeLayout.BELOW, titleView.getId());
            }
            baseView.addView(contentView, params);
            initViews(contentView);
        }
        // Runs each time the view is created, which can happen more than once for one fragment
        // instance, and unlike in the activity it is not timed.
        initData(savedInstanceState);
        return mainRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeData();
    }

    @Override
    public void onDestroy() {
        HCLog.d(TAG, "fragment on onDestroy:" + this);
        super.onDestroy();
        // Unregisters only if it registered, following needEventBus.
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Skips the dispose when nothing was ever added or the container is already disposed.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Static body for onClick's join point; it only logs.
     */
    public static final void onClick_aroundBody0(HCBaseFragment fragment, View view, JoinPoint joinPoint) {
        HCLog.d(TAG, "onClick");
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, view, joinPoint};
            // The state order is fragment, then view, then join point.
            hook.aroundJoinClickPoint(new HCBaseFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void initTitleLayout() {
        titleWidget = new HCTitleWidget();
        titleView = titleWidget.createView(getActivity(), new HCTitleWidget.TitleWidgetClickListener() {
            @Override
            public void onLeftBtnClick() {
                // First-level screens ignore the left button; other screens go through onBackClick
                // and its advice.
                if (!isFirstLevelActivity()) {
                    HCLog.d(getTAG(), "onBackClick");
                    onBackClick();
                }
            }

            @Override
            public void onRefreshClick() {
                onRefresh();
            }
        });

        titleWidget.setTitleText(getTitleContentText());
        // Unlike the activity, no status bar margin is applied to the title.
        baseView.addView(titleView);
    }

    private void initViews(View contentView) {
        long initViewAndEventListenersBegin = System.currentTimeMillis();
        initViewAndEventListeners(contentView);
        long initViewAndEventListenersTimeDiff = System.currentTimeMillis() - initViewAndEventListenersBegin;
        if (initViewAndEventListenersTimeDiff > 20) {
            HCLog.w(getTAG(), "initViewAndEventListeners, too long time: " + initViewAndEventListenersTimeDiff);
        }
    }

    public String getTitleContentText() {
        return getString(R.string.hwmconf_new_app_name);
    }

    public void refreshTitleContentText() {
        // titleWidget is set only in initTitleLayout, so this needs the title bar to be shown.
        titleWidget.setTitleText(getTitleContentText());
    }

    public void refreshTitleContentText(String title) {
        // Searches the host activity's views, not only this fragment's, and logs an error instead
        // of failing when detached.
        if (getActivity() != null) {
            TextView tv_title = getActivity().findViewById(R.id.title_text);
            if (tv_title != null) {
                tv_title.setText(title);
            }
        } else {
            HCLog.e(TAG, "getActivity is null");
        }
    }

    /**
     * Finishes the host activity when attached; a detached fragment only logs.
     */
    public static final void onBackClick_aroundBody2(HCBaseFragment fragment, JoinPoint joinPoint) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        } else {
            HCLog.e(TAG, "getActivity is null");
        }
    }

    /**
     * Goes through UiHook's click advice like onClick, with the fragment and join point in the
     * state array.
     */
    public void onBackClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, joinPoint};
            hook.aroundJoinClickPoint(new HCBaseFragment$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void finishActivityDelay() {
        // The no-argument Handler posts to the calling thread's looper, so this must be called
        // from a thread that has one; the activity is checked only when the 2000 ms delay ends,
        // because the fragment may have been detached meanwhile.
        new Handler().postDelayed(() -> {
            if (getActivity() != null) {
                getActivity().finish();
            } else {
                HCLog.e(TAG, "getActivity is null");
            }
        }, 2000);
    }

    public void addDisposable(Disposable disposable) {
        // Creates the container on first use; everything added is disposed together in onDestroy.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Resource ids are positive, so zero or less skips the content view.
     */
    private boolean isValidLayout(int layoutId) {
        return layoutId > 0;
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws any Throwable unwrapped through the unchecked cast; the return type exists only
        // so callers can write throw rethrow(...).
        throw (T) thrown;
    }

}
