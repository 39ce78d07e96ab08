/*
 * Abstract base activity that places each screen in a shared base layout with an optional title
 * bar, sets up the status bar, screenshot blocking and orientation, and logs a warning when the
 * hooks initViewAndEventListeners, initData or resumeData take over 20 ms. onCreate, onDestroy,
 * onClick and onBackClick do not do their work inline: each packs itself, its arguments and a join
 * point built from a static part set in ajc$preClinit into a state array, wraps it in a closure
 * and hands it to a UiHook around advice, which reaches the matching static body method when it
 * proceeds.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hwmcommonui.ui.view.title.HCTitleWidget;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public abstract class HCBaseActivity extends AppCompatActivity implements View.OnClickListener, HCCommonLogic {

    public static final String BUILD_TYPE_DEBUG = "debug";

    // UiHook切面的连接点信息
    public static JoinPoint.StaticPart ajc$tjp_0;

    public static JoinPoint.StaticPart ajc$tjp_1;

    public static JoinPoint.StaticPart ajc$tjp_2;

    public static JoinPoint.StaticPart ajc$tjp_3;

    public static final String TAG = "HCBaseActivity";

    /**
     * Set in onCreate from the base layout; the title bar and the content view are added to it as
     * children, so initTitleLayout needs it set first.
     */
    public RelativeLayout baseView; // 基本的Layout

    public HCTitleWidget titleWidget;

    /**
     * Stays null when isShowTitleBar is false; onCreate uses that to choose between placing
     * content below the title and offsetting it by the status bar height.
     */
    public View titleView; // 标题的View

    static {
        // Runs ajc$preClinit during class initialisation, so the static parts exist before any
        // instance builds a join point.
        ajc$preClinit();
    }

    /**
     * Builds the four static parts ajc$tjp_0 to ajc$tjp_3, for the executions of onCreate,
     * onDestroy, onClick and onBackClick in that order; each of those methods passes its own part
     * to Factory.makeJP.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("HCBaseActivity.java", HCBaseActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 42);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity", "",
                "", "", "void"), 154);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity",
                "android.view.View", "v", "", "void"), 160);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onBackClick", "com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity", "",
                "", "", "void"), 253);
    }

    /**
     * True makes setUpStatusBar draw a transparent status bar with the layout running under it,
     * and onCreate then does not push the content down by the status bar height.
     */
    public abstract boolean isImmersionBar();

    /**
     * debug包设置允许截屏
     *
     * @return true为打开
     */
    public static boolean isDebug() {
        // Returns false in every case, so preventScreenShot and enableScreenShot never take their
        // early return.
        return false;
    }

    /**
     * 平板上是否横屏显示
     *
     * @return true:平板横屏显示，false：竖屏显示
     */
    public abstract boolean isLandscapeOnPad();

    /**
     * 是否是智慧专属小程序会议
     */
    public boolean isSmartProgram() {
        return false;
    }

    /**
     * 是否显示title header部分
     *
     * @return true为显示
     */
    public boolean isShowTitleBar() {
        return true;
    }

    /**
     * 是否显示状态栏
     *
     * @return true为显示
     */
    public boolean isShowStatusBar() {
        return true;
    }

    /**
     * 是否防截屏，默认不防截屏，子类可以重写该方法
     */
    public boolean isPreventScreenShot() {
        return false;
    }

    /**
     * 顶部是否是webview，不是且非沉浸式时内容下移状态栏高度
     */
    public boolean isWebViewTop() {
        return false;
    }

    /**
     * Runs the setup in a fixed order: super.onCreate, the base layout and baseView, the title bar
     * (which needs baseView), the status bar, the content view and initViews, the timed initData,
     * then the orientation.
     */
    public static final void onCreate_aroundBody0(HCBaseActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.hwmconf_activity_base_layout);
        activity.baseView = (RelativeLayout) activity.findViewById(R.id.music_base_layout);
        if (activity.isShowTitleBar()) {
            activity.initTitleLayout();
        }
        activity.setUpStatusBar();
        // Layout ids of zero or less mean there is no content view; inflation and initViews are
        // skipped, but initData still runs.
        if (activity.isValidLayout(activity.getLayoutResId())) {
            // Inflated without a parent, so the RelativeLayout params are set by hand before it is
            // added to baseView.
            View contentView = activity.getLayoutInflater().inflate(activity.getLayoutResId(), null);
            RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // With a title bar the content sits below it; without one, content that is neither
            // under a web view top nor in immersive mode gets a top margin equal to the status bar
            // height, e.g. a reported height of 72 gives a margin of 72.
            if (activity.titleView != null) {
                layoutParams.addRule(RelativeLayout.BELOW, activity.titleView.getId());
            } else {
                if (!activity.isWebViewTop() && !activity.isImmersionBar()) {
                    layoutParams.topMargin = DeviceUtil.getStatusBarHeight(activity.getApplicationContext());
                }
            }
            contentView.setLayoutParams(layoutParams);
            activity.baseView.addView(contentView);
            activity.initViews(contentView);
        }
        // Times initData with wall-clock millis: 35 ms logs a warning with 35, while exactly 20 ms
        // does not, since the test is strictly greater.
        long initDataBegin = System.currentTimeMillis();
        activity.initData(savedInstanceState);
        long initDataTimeDiff = System.currentTimeMillis() - initDataBegin;
        if (initDataTimeDiff > 20) {
            HCLog.w(activity.getTAG(), "initData, too long time: " + initDataTimeDiff);
        }
        // Only tablets whose subclass asks for landscape get landscape; phones and every other
        // case are locked to portrait.
        if (LayoutUtil.isTablet(activity) && activity.isLandscapeOnPad()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置横屏显示
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏显示
        }
    }

    // 统计onCreate执行耗时
    public static final void onCreateAroundBody(HCBaseActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        // Hands the activity, bundle and join point to UiHook's methodRunningTime advice through a
        // new stack-linked closure.
        try {
            UiHook hook = UiHook.aspectOf();
            Object[] state = {activity, savedInstanceState, joinPoint};
            AroundClosure closure = new HCBaseActivity$AjcClosure1(state);
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            // The closure is unlinked on both normal return and exception, so its stack link never
            // outlives this call.
            try {
                hook.methodRunningTime(proceedingJoinPoint);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the join point and hands the body to UiHook's page-open advice, which decides
        // when it runs. Anything thrown comes back out unchanged through rethrow.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            UiHook hook = UiHook.aspectOf();
            // The order here, activity then bundle then join point, is what AjcClosure3.run
            // unpacks.
            Object[] state = {this, savedInstanceState, joinPoint};
            AroundClosure closure = new HCBaseActivity$AjcClosure3(state);
            ProceedingJoinPoint proceedingJoinPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.aroundJoinPageOpenPoint(proceedingJoinPoint);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called once from the onCreate body after the title bar is added; the overrides
     * isShowStatusBar and isImmersionBar decide the window flags.
     */
    public final void setUpStatusBar() {
        HCLog.i(TAG, "setUpStatusBar start");
        // From Android P the window may lay out into short-edge display cutouts, so content can
        // reach under a notch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getWindow() != null) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        }
        // A shown status bar clears fullscreen; a hidden one sets FLAG_FULLSCREEN in the else
        // branch.
        if (isShowStatusBar()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (isImmersionBar()) {
                //需要设置这个 flag 才能调用 Window#setStatusBarColor(int)
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //清除半透明状态 flag
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //设置状态栏颜色透明
                getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
                // From Android M the layout also runs under the status bar and its icons are drawn
                // dark for a light background; on older versions only the transparent colour
                // applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Posts the change to the UI thread, so it can be called from any thread; the change happens
     * after the current UI-thread work, not before this returns.
     */
    public void preventScreenShot() {
        if (isDebug()) {
            return;
        }
        runOnUiThread(() -> {
            SecurityUtils.disableScreenshots(HCBaseActivity.this);
        });
    }

    public void enableScreenShot() {
        if (isDebug()) {
            return;
        }
        runOnUiThread(() -> {
            SecurityUtils.enableScreenshots(HCBaseActivity.this);
        });
    }

    /**
     * Reads FLAG_DEBUGGABLE from the installed application info, which is set for debuggable
     * builds.
     */
    public final boolean isApkDebugAble() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        HCLog.d(TAG, "activity on onResume:" + this);
        // The non-short-circuit & evaluates both sides; blocking applies only when the subclass
        // asks for it and the app is not debuggable, and every other resume enables screenshots
        // again, so each resume sets the state one way or the other.
        if (isPreventScreenShot() & !isApkDebugAble()) {
            preventScreenShot();
        } else {
            enableScreenShot();
        }
        // Times resumeData the same way initData is timed, warning when it takes over 20 ms.
        long resumeDataBegin = System.currentTimeMillis();
        resumeData();
        long resumeDataTimeDiff = System.currentTimeMillis() - resumeDataBegin;
        if (resumeDataTimeDiff > 20) {
            HCLog.w(getTAG(), "initData, too long time: " + resumeDataTimeDiff);
        }
    }

    /**
     * Body that onDestroy's advice reaches through AjcClosure5; a static method cannot call super,
     * so it goes through superOnDestroy.
     */
    public static final void onDestroyBody(HCBaseActivity activity, JoinPoint joinPoint) {
        HCLog.d(TAG, "activity on onDestroy:" + activity);
        activity.superOnDestroy();
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            UiHook hook = UiHook.aspectOf();
            // The order, activity then join point, matches what AjcClosure5.run unpacks.
            Object[] state = {this, joinPoint};
            hook.aroundJoinPageClosePoint(new HCBaseActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body that onClick's click advice reaches through AjcClosure7; it only logs.
     */
    public static final void onClickBody(HCBaseActivity activity, View view, JoinPoint joinPoint) {
        HCLog.i(TAG, "onClick");
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, view);
            UiHook hook = UiHook.aspectOf();
            // The order, activity then view then join point, matches AjcClosure7.run.
            Object[] state = {this, view, joinPoint};
            hook.aroundJoinClickPoint(new HCBaseActivity$AjcClosure7(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Needs baseView already set; it runs before the content view is added, so the content can be
     * placed below the title's id.
     */
    public final void initTitleLayout() {
        titleWidget = new HCTitleWidget();
        // The left button calls onBackClick, so it goes through the same advice and finish as the
        // hardware back key; the refresh button calls onRefresh.
        titleView = titleWidget.createView(this, new HCTitleWidget.TitleWidgetClickListener() {
            @Override
            public void onLeftBtnClick() {
                HCLog.d(getTAG(), "onBackClick");
                onBackClick();
            }

            @Override
            public void onRefreshClick() {
                onRefresh();
            }
        });

        titleWidget.setTitleText(getTitleContentText());
        baseView.addView(titleView);
        // The inner title layout gets a top margin equal to the status bar height, keeping the
        // title below the status bar, e.g. a reported height of 72 pushes it down 72.
        int top = LayoutUtil.getStatusBarHeight(this);
        View titleLayout =
                titleView.findViewById(R.id.hwmconf_widget_titlebar_common_layout);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        lp.setMargins(0, top, 0, 0);
        titleLayout.setLayoutParams(lp);
    }

    /**
     * Times initViewAndEventListeners and warns when it takes over 20 ms; called only when the
     * content layout id is valid.
     */
    public final void initViews(View contentView) {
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

    /**
     * titleWidget is set only by initTitleLayout, so this needs the title bar to have been shown.
     */
    public void refreshTitleContentText() {
        titleWidget.setTitleText(getTitleContentText());
    }

    public void refreshTitleContentText(String title) {
        // Looks the title text view up in the activity and does nothing when it is absent, so it
        // does not rely on titleWidget.
        TextView tv_title = findViewById(R.id.title_text);
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    /**
     * Body that onBackClick's advice reaches through AjcClosure9.
     */
    public static final void onBackClickBody(HCBaseActivity activity, JoinPoint joinPoint) {
        activity.finish();
    }

    /**
     * Shares UiHook's click advice with onClick, with AjcClosure9 carrying the activity and join
     * point.
     */
    public void onBackClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, joinPoint};
            hook.aroundJoinClickPoint(new HCBaseActivity$AjcClosure9(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // Only the first key-down of a back press is handled here: it calls onBackClick and
        // returns false without passing the event to super. Key-ups, repeats and other keys take
        // the normal dispatch path.
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN
            && event.getRepeatCount() == 0) {
            onBackClick();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Resource ids are positive, so zero or less means no content layout.
     */
    public final boolean isValidLayout(int layoutId) {
        return layoutId > 0;
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any Throwable, checked ones included, be thrown without
        // wrapping; the RuntimeException return type only lets callers write throw rethrow(...),
        // and the method never returns.
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate body call super.onCreate, which a static method cannot do directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lets onDestroyBody reach super.onDestroy in the same way.
     */
    private void superOnDestroy() {
        super.onDestroy();
    }

}
