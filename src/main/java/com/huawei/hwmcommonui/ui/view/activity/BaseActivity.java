/*
 * Base activity that runs one fixed setup sequence for every screen: it checks SDK initialisation,
 * requests an orientation, configures the status bar, reads intent extras, inflates the layout and
 * then calls the subclass hooks in order. A navigation bar, or a bare status-bar spacer, is
 * appended to the window's content FrameLayout, and the layout root's top margin is shifted to sit
 * below it; multi-window changes rebuild both. The activity also owns a shared loading dialog, an
 * RxJava disposable set, weakly held dialogs and an auto-rotate settings observer, and it releases
 * all of them in onDestroy. attachBaseContext applies locale and font scale, and onResume
 * recreates the activity when the locale has changed since then.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoading;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingBuilder;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationCallback;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationUtil;
import com.huawei.hwmcommonui.utils.FlymeOSStatusBarFontUtils;
import com.huawei.hwmcommonui.utils.OSUtils;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.MultiWindowModeUtils;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.SdkPreInit;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses supply the layout id and the initParamsFromIntent, initView, initNavigation,
 * setPresenter and initData hooks; onCreate, onNewIntent and onDestroy are final, so subclasses
 * can only join the lifecycle through these hooks and the boolean switches below.
 */
public abstract class BaseActivity extends AppCompatActivity implements ImmersionBarAction {
    public static final String BUILD_TYPE_DEBUG = "debug";

    public static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * 禁止截屏
     */
    public void preventScreenShot() {
        HCLog.i(TAG, " preventScreenShot isDebug : " + isDebug());
        // isDebug returns false in this class, so the window flag change always goes ahead.
        if (isDebug()) {
            return;
        }

        // runOnUiThread runs the change at once when called on the UI thread and posts it
        // otherwise, so this method can be called from any thread.
        runOnUiThread(()-> SecurityUtils.disableScreenshots(BaseActivity.this));
    }

    /**
     * 打开截屏
     */
    public void enableScreenShot() {
        HCLog.i(TAG, " enableScreenShot isDebug : " + isDebug());
        if (isDebug()) {
            return;
        }

        runOnUiThread(()-> SecurityUtils.enableScreenshots(BaseActivity.this));
    }

    // 构建时由 UiHook 切面织入页面打开与方法耗时的环绕处理
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it sees no restored fragments and no window setup yet;
        // the default only logs.
        callOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // When the SDK is not initialised the activity finishes before any hook runs, yet
        // onDestroy still runs later, so destroy and unregisterOrientationEventListener must
        // tolerate views, presenters and fields that were never set up.
        if (!SdkPreInit.getInstance().isInit()) {
            finish();
            return;
        }
        // The orientation is requested before the content view exists.
        setOrientation();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setUpStatusBar();
        // savedInstanceState is null on a fresh launch, so restoreView overrides must accept null.
        restoreView(savedInstanceState);
        // initParamsFromIntent is skipped when there are no extras; a BadParcelableException is
        // logged and creation continues, so any fields the subclass fills from extras keep their
        // defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            try {
                initParamsFromIntent(getIntent().getExtras());
            } catch (BadParcelableException e) {
                HCLog.e(TAG, "onCreate. parcelable exception:" + e.toString());
            }
        }
        // The inflated layout becomes child 0 of android.R.id.content; addNavigationBar,
        // removeNavigationBar and clearOnClickBlank all rely on that position.
        setContentView(bindLayout());
        initView();
        // initNavigation runs after initView, so the layout root already exists when a bar is
        // appended after it and the root's margin is adjusted.
        initNavigation();
        setPresenter();
        initData();
        if (isRegisterOrientationChangedListener()) {
            registerOrientationEventListener();
        }

        // The navigation bar is added after the layout root, so child 0 here is still the subclass
        // layout and not the bar.
        if (shouldClearOnClickBlank()) {
            clearOnClickBlank();
        }

        // On a rebuild from saved state where the activity manager's stack holds only one entry,
        // this activity finishes and that entry is dropped; with shouldFinish left at true a
        // restored lone screen never stays open.
        if (savedInstanceState != null && shouldFinish() && HCActivityManager.getActivityStack().size() == 1) {
            HCLog.w(TAG, "getActivityStack size is 1 finish current Activity");
            finish();
            HCActivityManager.getActivityStack().remove(0);
        }
    }

    /**
     * Car-vision devices are forced to landscape. Tablets, and phones whose subclass returns true
     * from needMonitorOrientationSensor, follow the auto-rotate setting and keep watching it.
     * Every other case uses getScreenOrientation, which is portrait by default.
     */
    public final void setOrientation() {
        HCLog.i(TAG, "setOrientation start");
        if (RomUtils.isCarVision()) {
            HCLog.i(TAG, " This device is car vision , change to LANDSCAPE . ");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            if (LayoutUtil.isTablet(getApplication())) {
                setTabletScreenOrientation();
                initRotationObserver();
            } else if (needMonitorOrientationSensor()) {
                setMobileScreenOrientation();
                initRotationObserver();
            } else {
                setScreenOrientation();
            }
        }
    }

    /**
     * Created only on the tablet and monitored-phone paths; it stays null otherwise, which is why
     * onDestroy checks it before stopping it.
     */
    public RotationObserver mRotationObserver;

    public void initRotationObserver() {
        // new Handler() binds to the looper of the calling thread; onCreate runs on the main
        // thread, so onChange is delivered there and may change the orientation directly.
        mRotationObserver = new RotationObserver(new Handler());
        mRotationObserver.startObserver();
    }

    public void callOnCreate(Bundle savedInstanceState) {
        HCLog.d(TAG, "callOnCreate");
    }

    /**
     * Called from onCreate only when isRegisterOrientationChangedListener returns true; the
     * default only logs.
     */
    public void registerOrientationEventListener() {
        HCLog.i(TAG, "registerOrientationEventListener");
    }

    /**
     * Called on every onDestroy, even when registration never happened, so overrides must handle
     * the unregistered case.
     */
    public void unregisterOrientationEventListener() {
        HCLog.i(TAG, "unregisterOrientationEventListener");
    }

    /**
     * On P and above the window may draw into short-edge display cutouts. A shown status bar
     * clears FLAG_FULLSCREEN, and in immersive mode it also becomes transparent, with content laid
     * out beneath it; a hidden status bar sets FLAG_FULLSCREEN.
     */
    public final void setUpStatusBar() {
        HCLog.i(TAG, "setUpStatusBar start");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        if (isShowStatusBar()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (isImmersionBar()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the M check;
                // older versions keep the default icon colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public CompositeDisposable mCompositeDisposable;

    /**
     * The composite is created lazily on first use, and every disposable added here is disposed
     * together in onDestroy. An RxJava CompositeDisposable that is already disposed disposes
     * anything added later straight away.
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(disposable);
    }

    /**
     * Layout resource id passed to setContentView in onCreate.
     */
    public abstract int bindLayout();

    /**
     * Called from onCreate with the launch extras and from onNewIntent with the new extras, which
     * then carry from_new_intent set to true; implementations must cope with being called more
     * than once per instance.
     */
    public abstract void initParamsFromIntent(Bundle bundle);

    public void restoreView(Bundle bundle) {
        HCLog.d(TAG, "restoreView, this is:" + this);
    }

    public abstract void initView();

    public abstract void initNavigation();

    public abstract void setPresenter();

    public abstract void initData();

    /**
     * Read only on the fallback path of setOrientation, that is, on non-car, non-tablet devices
     * without sensor monitoring.
     */
    public int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public boolean isRegisterOrientationChangedListener() {
        return false;
    }

    /**
     * 是否需要清除空白点击事件，需要子类重写。
     *
     * @return true：清除，false：不清除。
     */
    public boolean shouldClearOnClickBlank() {
        return true;
    }

    /**
     * 是否需要关闭Activity
     *
     * @return true : 关闭当前页面
     * false: 不关闭当前页面
     */
    public boolean shouldFinish() {
        // Consulted only when onCreate receives saved state and the activity stack holds exactly
        // one entry.
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            HCLog.i(TAG, "onNewIntent. class:" + getClass()
                    + "bundle class loader:" + bundle.getClassLoader());
            try {
                // Intent.getExtras returns a copy, so this marker reaches initParamsFromIntent
                // without changing the intent stored by the activity.
                bundle.putBoolean("from_new_intent", true);
                initParamsFromIntent(bundle);
            } catch (BadParcelableException e) {
                HCLog.e(TAG, "onNewIntent. parcelable exception:" + e.toString());
            }
        }
    }

    // 构建时由 UiHook 切面织入页面关闭的环绕处理
    @Override
    public final void onDestroy() {
        // Dialogs are dismissed and the settings observer is unregistered before super.onDestroy;
        // then the keyboard is hidden, the destroy hook and orientation-listener hook run, and
        // finally the disposables are disposed.
        dismissDialogsOnDestroy();
        if (mRotationObserver != null) {
            mRotationObserver.stopObserver();
        }
        super.onDestroy();
        hideSoftInput();
        destroy();
        unregisterOrientationEventListener();
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Weak references, so registering a dialog does not keep it alive; entries already cleared by
     * the collector are skipped.
     */
    public List<WeakReference<Dialog>> autoDismissDialogList;

    public final void dismissDialogsOnDestroy() {
        if (autoDismissDialogList != null) {
            for (WeakReference<Dialog> dialogWeakReference : autoDismissDialogList) {
                if (dialogWeakReference != null && dialogWeakReference.get() != null) {
                    Dialog dialog = dialogWeakReference.get();
                    if (dialog.isShowing()) {
                        if (dialog instanceof ShowInterceptDialog) {
                            ((ShowInterceptDialog) dialog).dismissDirectly();
                        } else {
                            dialog.dismiss();
                        }
                    }
                }
            }
            // Dropping the list makes a second call a no-op, and a later registration starts a new
            // list.
            autoDismissDialogList = null;
        }
    }

    /**
     * Adding the same dialog twice is harmless, because the isShowing check stops a second
     * dismiss.
     */
    public void addAutoDismissDialogOnDestroy(Dialog dialog) {
        if (autoDismissDialogList == null) {
            autoDismissDialogList = new ArrayList<>();
        }
        autoDismissDialogList.add(new WeakReference<>(dialog));
    }

    @Override
    public void attachBaseContext(Context context) {
        LanguageUtil.onAttach(context);
        // Captured once per instance; onResume compares the base context locale against it to
        // decide whether to recreate.
        preLocale = LanguageUtil.getLocale(context);
        // 修改字体大小 start
        Resources resources = context.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if(configuration != null) {
                float fontScale = LayoutUtil.calcFontScale(configuration);
                // 存储字体的大小
                PreferenceUtils.asyncSave("mjet_preferences",
                        "current_font_scale", fontScale, Utils.getApp());

                // 创建新的配置，使用更新后的字体大小
                Configuration newConfig = new Configuration();
                newConfig.fontScale = fontScale;
                newConfig.setLocale(configuration.locale);
                context = context.createConfigurationContext(newConfig);
            }
        }
        // 修改字体大小 end
        super.attachBaseContext(context);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the ones in onCreate, plays this close animation pair.
        overridePendingTransition(R.anim.hwmconf_close_enter_anim, R.anim.hwmconf_close_exit_anim);
    }

    /**
     * 关闭软键盘
     */
    public void hideSoftInput() {

        // Hides the keyboard using the focused view's window token, or the decor view's token when
        // nothing has focus. The method is also called from onDestroy after super.onDestroy, as
        // well as from back clicks and blank-area clicks.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        if (imm != null) {

            if (getWindow().getCurrentFocus() != null) {

                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

            } else {

                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

            }

        }

    }

    public void clearEditTextFocus() {
        // Only an EditText loses focus; any other focused view is left alone.
        View focused = getCurrentFocus();
        if (focused instanceof EditText) {
            focused.clearFocus();
        }
    }

    @Override
    public void destroy() {
        HCLog.d(TAG, "destroy, this is:" + this);
    }

    public void setMenuVisiable(int id, int visibility) {
        // An id that is not in the current layout is ignored without error.
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * With auto-rotate on (setting 1), the orientation follows the sensor. Otherwise it locks to
     * the current display rotation: ROTATION_270 gives reverse landscape, and ROTATION_90 gives
     * landscape unless LayoutUtil.isUseMagicWindow is true, in which case it gives portrait;
     * ROTATION_0 and ROTATION_180 give portrait. Example: auto-rotate off, rotation 90,
     * isUseMagicWindow false, gives SCREEN_ORIENTATION_LANDSCAPE.
     */
    public void setTabletScreenOrientation() {
        if (LayoutUtil.isTablet(getApplication())) {
            try {
                //判断系统是否开启屏幕旋转
                int screenchange = Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                HCLog.i(TAG, "setTabletScreenOrientation screenchange: " + screenchange);
                if (screenchange == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    HCLog.i(TAG, "setTabletScreenOrientation rotation: " + rotation);
                    int requestedOrientation = rotation == Surface.ROTATION_270 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE :
                            rotation == Surface.ROTATION_90 ? (!LayoutUtil.isUseMagicWindow(getApplication()) ?
                                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    setRequestedOrientation(requestedOrientation);
                }
            } catch (Settings.SettingNotFoundException e) {
                HCLog.i(TAG, " setTabletScreenOrientation: error ");
            }
        }
    }

    /**
     * Does nothing on tablets. With auto-rotate off, the lock is taken from the configuration of
     * Utils.getResContext rather than the display rotation, so only portrait or landscape can be
     * chosen, never reverse landscape; an undefined orientation leaves the request unchanged.
     */
    public void setMobileScreenOrientation() {
        if (!LayoutUtil.isTablet(getApplication())) {
            try {
                //判断系统是否开启屏幕旋转
                int screenchange = Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                HCLog.i(TAG, "setMobileScreenOrientation ScreenChange: " + screenchange);
                if (screenchange == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    int orientation = getConfigurationOrientation();
                    HCLog.i(TAG, "setMobileScreenOrientation Current Screen orientation : " + orientation);
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            } catch (Settings.SettingNotFoundException e) {
                HCLog.i(TAG, " setMobileScreenOrientation: error ");
            }
        }
    }

    public NavigationBar navigationBar;
    /**
     * Shared by every initNavigationBar overload: back hides the keyboard and then calls
     * onBackClicked, which defaults to onBackPressed, while sure calls onSureClicked, which
     * subclasses override.
     */
    public NavigationCallback mNavigationCallback = new NavigationCallback() {
        // 构建时由 UiHook 切面织入点击事件的环绕处理
        @Override
        public void onBackClick() {
            hideSoftInput();
            onBackClicked();
        }

        @Override
        public void onSureClick() {
            onSureClicked();
        }
    };

    /**
     * Builds a new bar on every call, with a 16-unit text sure button, and replaces the
     * navigationBar field.
     */
    public NavigationBar initNavigationBar(String back, String sure) {
        HCLog.i(TAG, "initNavigationBar");
        navigationBar = new NavigationUtil.Builder(this)
                .setBackStr(back)
                .setNavigationCallBack(mNavigationCallback)
                .setSureStr(sure)
                .setSureTextSize(16)
                .builder()
                .getNavigationBar();
        addNavigationBar(navigationBar);
        return navigationBar;
    }

    /**
     * Returns the existing bar when there already is one, so the arguments of any later call are
     * ignored.
     */
    public NavigationBar initNavigationBar(String back, int sure) {
        HCLog.i(TAG, "initNavigationBar");
        if (navigationBar != null) {
            return navigationBar;
        }
        navigationBar = new NavigationUtil.Builder(this)
                .setBackStr(back)
                .setNavigationCallBack(mNavigationCallback)
                .setSureImgResp(sure)
                .builder()
                .getNavigationBar();
        addNavigationBar(navigationBar);
        return navigationBar;
    }

    /**
     * Always builds a new bar, with a 14-unit sure text, a text colour and an image.
     */
    public NavigationBar initNavigationBar(String back, String sure, int sureTextColorId, int sureImg) {
        HCLog.i(TAG, "initNavigationBar");
        navigationBar = new NavigationUtil.Builder(this)
                .setBackStr(back)
                .setNavigationCallBack(mNavigationCallback)
                .setSureStr(sure)
                .setSureTextSize(14)
                .setSureTextColor(sureTextColorId)
                .setSureImgResp(sureImg)
                .builder()
                .getNavigationBar();
        addNavigationBar(navigationBar);
        return navigationBar;
    }

    /**
     * In multi-window mode the status-bar inset is 0; otherwise it is the real status bar height.
     */
    public final void addNavigationBar(NavigationBar navigationBar) {
        FrameLayout linearLayout = getWindow().getDecorView().findViewById(android.R.id.content);
        int statusHeight;
        if (MultiWindowModeUtils.isInMultiWindowMode()) {
            statusHeight = 0;
        } else {
            statusHeight = LayoutUtil.getStatusBarHeight(this);
        }
        int marginTop = statusHeight;
        if (linearLayout != null) {
            if (navigationBar != null) {
                // The back container's tag records the inset added last time, so calling this
                // again undoes the old inset before adding the new one. Example: layout height 56
                // with inset 24 becomes 80 with tag 24; in multi-window it becomes 80 minus 24
                // plus 0, which is 56, with tag 0; back out of multi-window the tag 0 is skipped,
                // giving 56 plus 24, which is 80.
                View navigationBarView = navigationBar.getmNavigationView().findViewById(R.id.navigation_back_container);
                // 适配状态栏高度并设置Padding
                navigationBarView.setPadding(0, statusHeight, 0, 0);
                // 减去上次记录的状态栏高度，再加上当前的状态栏高度
                ViewGroup.LayoutParams layoutParams = navigationBarView.getLayoutParams();
                Object tag = navigationBarView.getTag();
                if (tag instanceof Integer && (Integer) tag > 0) {
                    layoutParams.height -= (Integer) tag;
                }
                layoutParams.height += statusHeight;
                // The layout root is pushed down by the full bar height, status-bar inset
                // included.
                marginTop = layoutParams.height;
                navigationBarView.setLayoutParams(layoutParams);
                navigationBarView.setTag(statusHeight);

                linearLayout.addView(navigationBar.getmNavigationView());
            } else {
                View emptyView = new View(this);
                linearLayout.addView(emptyView);
                // addView has already given the spacer FrameLayout default params, so
                // getLayoutParams is not null here.
                ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                layoutParams.height = statusHeight;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                emptyView.setLayoutParams(layoutParams);
                // Kept so that onMultiWindowModeChanged can rebuild the spacer and
                // setNavigationBackgroundColor can tint it.
                emptyNavigationBar = emptyView;
            }
            // 基类加载布局根布局适配导航栏高度
            View view = linearLayout.getChildAt(0);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(0, marginTop, 0, 0);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Resets the layout root's top margin to 0, but leaves the navigationBar and
     * emptyNavigationBar fields as they are.
     */
    public void removeNavigationBar() {
        FrameLayout linearLayout = getWindow().getDecorView().findViewById(android.R.id.content);
        linearLayout.removeView(findViewById(R.id.navigation_back_container));
        // 基类加载布局根布局适配导航栏高度
        View view = linearLayout.getChildAt(0);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        view.setLayoutParams(layoutParams);
    }

    public View emptyNavigationBar;

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        HCLog.i(TAG, " onMultiWindowModeChanged isInMultiWindowMode : " + isInMultiWindowMode + " by " + this);

        if (navigationBar != null && navigationBar.getmNavigationView() != null) {
            ViewParent navigationViewParent = navigationBar.getmNavigationView().getParent();
            if (navigationViewParent instanceof ViewGroup) {
                HCLog.i(TAG, " onMultiWindowModeChanged refresh navigationBar ");
                ((ViewGroup) navigationViewParent).removeView(navigationBar.getmNavigationView());
                addNavigationBar(navigationBar);
            }
        }

        if (emptyNavigationBar != null && emptyNavigationBar.getParent() instanceof ViewGroup) {
            HCLog.i(TAG, " onMultiWindowModeChanged refresh emptyNavigationBar ");
            ((ViewGroup) emptyNavigationBar.getParent()).removeView(emptyNavigationBar);
            addNavigationBar(null);
        }
    }

    public void addEmptyNavigationBar() {
        addNavigationBar(null);
    }

    public final void setScreenOrientation() {
        int orientation = getScreenOrientation();
        HCLog.i(TAG, "activity is creating set orientation " + orientation);
        setRequestedOrientation(orientation);
    }

    public int getConfigurationOrientation() {
        // Reads the orientation from the Utils.getResContext resources, not from this activity's
        // own resources.
        Configuration configuration = Utils.getResContext().getResources().getConfiguration();
        return configuration.orientation;
    }

    /**
     * Passes on only portrait, landscape, reverse landscape, sensor and unspecified; any other
     * value, such as SCREEN_ORIENTATION_SENSOR_LANDSCAPE, changes nothing.
     */
    public void setScreenOrientation(int orientation) {
        HCLog.i(TAG, "setScreenOrientation orientation: " + orientation);

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public void onBackClicked() {
        this.onBackPressed();
    }

    public void onSureClicked() {
        HCLog.i(TAG, "on navigation bar sure btn clicked, this is:" + this);
    }

    public int getMyColor(int resId) {
        return getResources().getColor(resId);
    }


    /**
     * Checked in setUpStatusBar during onCreate and in onResume before setFontDark is applied.
     */
    public boolean isImmersionBar() {
        return true;
    }

    public boolean isShowStatusBar() {
        return true;
    }

    /**
     * Passed to setFontDark on every resume while isImmersionBar is true.
     */
    public boolean isStatusBarFontDark() {
        return true;
    }

    /**
     * True if need to monitor the auto-rotate setting to change screen orientation.
     *
     * @return True if need to monitor.
     */
    public boolean needMonitorOrientationSensor() {
        // Consulted only on devices that are neither car-vision nor tablets.
        return false;
    }

    @Override
    public void setFontDark(boolean isDark) {
        int statusBarFlag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (!OSUtils.isEMUI3_1() && isDark) {
            statusBarFlag = statusBarFlag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (getWindow() != null) {
            getWindow().getDecorView().setSystemUiVisibility(statusBarFlag);
        }

        if (OSUtils.isMIUI6Later()) {
            setMIUIStatusBarDarkFont(isDark);
        } else {
            HCLog.d(TAG, "other OS");
        }
    }

    /**
     * MIUI 6以后的系统，设置状态栏字体黑色
     *
     * @param isDarkFont 是否使用黑色字体
     */
    public final void setMIUIStatusBarDarkFont(boolean isDarkFont) {
        if (getWindow() == null) {
            return;
        }
        // Any reflection failure, including a device without the LayoutParams class, is logged and
        // ignored, so on such devices only the system UI flags take effect.
        Class<? extends Window> clazz = getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is not used.
            darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags",
                    Integer.TYPE, Integer.TYPE);

            //只需更改状态栏字体颜色
            setExtraFlagsMethod.invoke(getWindow(), isDarkFont ? darkModeFlag : 0, darkModeFlag);
        } catch (ClassNotFoundException | IllegalAccessException
                | IllegalArgumentException | InvocationTargetException
                | NoSuchFieldException | NoSuchMethodException
                | SecurityException e) {
            HCLog.e(TAG, "setMIUIStatusBarDarkFont ClassNotFoundException: " + e.toString());
        }
    }


    @Override
    public void setStatusBarVisible(boolean isVisible) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (isVisible) {
            window.setStatusBarColor(Color.WHITE);
            FlymeOSStatusBarFontUtils.setStatusBarFontDark(window, true);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setBackgroundDark(boolean isDark) {
        // The view lookup happens on the calling thread, and only the colour change is posted to
        // the UI thread; a layout without R.id.container is ignored.
        View view = findViewById(R.id.container);
        if (view != null) {
            runOnUiThread(() -> view.setBackgroundColor(isDark
                    ? getResources().getColor(R.color.hwmconf_black)
                    : getResources().getColor(R.color.hwmconf_white)));
        }
    }

    /**
     * Set in attachBaseContext and read in onResume.
     */
    public Locale preLocale;

    public final boolean isApkDebugAble() {
        // Reads the manifest debuggable flag; the static isDebug below does not depend on it.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isImmersionBar()) {
            // The status bar icon colour is set again on every resume.
            setFontDark(isStatusBarFontDark());
        }
        Locale current = LanguageUtil.getLocale(getBaseContext());
        // A null current locale never triggers a recreate. Example: preLocale en and a
        // base-context locale now zh leads to recreate, and the new instance records zh in its own
        // attachBaseContext.
        if (current != null && !current.equals(preLocale)) {
            HCLog.i(TAG, "International pre locale: "
                    + (preLocale != null ? preLocale.getLanguage() : "") + " new locale: "
                    + current.getLanguage());
            recreate();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (navigationBar != null) {
            navigationBar.setBackTextView(title.toString());
        }
    }

    public void setSureTextBgImg(int imgRes) {
        if (navigationBar != null) {
            navigationBar.setSureTextBgImg(imgRes);
        }
    }

    public void setSureText(String string) {
        if (navigationBar != null) {
            navigationBar.setSureTextView(string);
        }
    }

    public void setSureTextVisibility(int visibility) {
        if (navigationBar != null) {
            navigationBar.setSureTextVisibility(visibility);
        }
    }

    public void setMenuList(List<NavigationMenu> menuList) {
        if (navigationBar != null) {
            navigationBar.setMenuList(menuList);
        }
    }

    public void setNavigationBackgroundColor(int backimgColor) {
        // For the bar the value is handed to NavigationBar.setBackgroundColor unchanged; for the
        // spacer it is resolved as a colour resource id.
        if (navigationBar != null) {
            navigationBar.setBackgroundColor(backimgColor);
        } else if (emptyNavigationBar != null) {
            emptyNavigationBar.setBackgroundColor(getResources().getColor(backimgColor));
        }
    }

    /**
     * A click on any blank part of the layout root hides the keyboard and clears EditText focus;
     * setting the listener also makes the root clickable.
     */
    public final void clearOnClickBlank() {
        View contentView = findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            View root = ((ViewGroup) contentView).getChildAt(0);
            if (root != null) {
                root.setOnClickListener(view -> {
                    hideSoftInput();
                    clearEditTextFocus();
                });
            }
        }
    }

    /**
     * Single loading dialog per activity; it is read and written only inside runOnUiThread blocks.
     */
    public GlobalLoading mLoading;

    /**
     * The first call builds the dialog, in the default form or with an empty description and
     * false; later calls only show the existing dialog again and ignore isDefault.
     */
    public void showLoading(boolean isDefault) {
        runOnUiThread(() -> {
            if (mLoading == null) {
                mLoading = isDefault
                        ? new GlobalLoadingBuilder(BaseActivity.this).show()
                        : new GlobalLoadingBuilder(BaseActivity.this, "", false).show();
            } else {
                ShowInterceptDialog tempDialog = mLoading;
                tempDialog.show();
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(() -> {
            if (mLoading != null) {
                mLoading.dismiss();
                // Clearing the field makes the next showLoading build a new dialog, so a different
                // isDefault can then take effect.
                mLoading = null;
            }
        });
    }

    public void setLoadingDesc(String desc) {
        // Does nothing when no loading dialog exists. Called on the UI thread right after
        // showLoading, the dialog already exists, because runOnUiThread runs there at once.
        runOnUiThread(() -> {
            if (mLoading != null) {
                mLoading.setDesc(desc);
            }
        });
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Every field except uiMode is overwritten with the current resource configuration, so the
        // override changes only uiMode; a null override is passed through as it is.
        if (overrideConfiguration != null) {
            int equipmentMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getResources().getConfiguration());
            // 此处使用设备已设置的深色模式
            overrideConfiguration.uiMode = equipmentMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only the stored font scale is updated here; the context configured in attachBaseContext
        // is not rebuilt.
        super.onConfigurationChanged(newConfig);
        // 保存新的字体大小
        PreferenceUtils.asyncSave("mjet_preferences",
                "current_font_scale", LayoutUtil.calcFontScale(newConfig), Utils.getApp());
    }

    /**
     * 监听系统自动旋转设置的变化
     */
    public class RotationObserver extends ContentObserver {
        /**
         * Captured at construction from the enclosing activity and used for both register and
         * unregister.
         */
        public ContentResolver mContentResolver;

        public RotationObserver(Handler handler) {
            super(handler);
            mContentResolver = BaseActivity.this.getContentResolver();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (LayoutUtil.isTablet(getApplication())) {
                setTabletScreenOrientation();
            } else {
                setMobileScreenOrientation();
            }
        }

        public void startObserver() {
            // notifyForDescendants is false, so only the exact auto-rotate URI triggers onChange.
            mContentResolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            // Called from onDestroy so that the observer, which holds the activity, does not
            // outlive it.
            mContentResolver.unregisterContentObserver(this);
        }
    }
    /**
     * 判断横竖屏方向锁定
     *
     * @return true 锁定
     */
    public boolean isRotationLocked() {
        // If the setting is missing, cur stays 0, so the rotation counts as locked.
        int cur = 0;
        try {
            cur = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            HCLog.e(TAG, "get ACCELEROMETER_ROTATION SettingNotFoundException");
        }
        return cur == 0;
    }
}
