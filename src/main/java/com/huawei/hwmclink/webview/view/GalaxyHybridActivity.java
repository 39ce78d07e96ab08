/*
 * Hosts a configurable web page in a GHWebView whose settings come from a GHConfigModel, which is
 * filled either from a serialized "config_model" intent extra or from separate string extras.
 * ghConfigModel is set only by isShowTitleBar or setGHConfigModel; while it is null, the config
 * getters fall back to the base-class values, and initData finishes the activity. onCreate,
 * onDestroy and onBackClick each hand a closure to UiHook around-advice, and if that advice
 * proceeds, the static body methods hold the real lifecycle logic. For a smart program, a back
 * press registers an EventBus subscriber and schedules a finish in 3 seconds, and a
 * SnoResponseEvent with sno -10 cancels that finish.
 */
package com.huawei.hwmclink.webview.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.hwmbiz.util.DomainUtil;
import com.huawei.hwmclink.webview.control.WebLoaderControl;
import com.huawei.hwmclink.webview.model.GHConfigModel;
import com.huawei.hwmclink.webview.view.webview.GHWebView;
import com.huawei.hwmcommonui.ui.popup.loading.GlobalLoadingBuilder;
import com.huawei.hwmcommonui.ui.view.activity.HCBaseActivity;
import com.huawei.hwmcommonui.ui.view.webview.WebViewUtils;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.AndroidBug5497Workaround;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PropertyUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.URLUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.ralrerel.hcmobileframework.eventbus.SnoResponseEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CloudlinkRouter(value = "cloudlink://hwmeeting/galaxy")
public class GalaxyHybridActivity extends HCBaseActivity implements GalaxyHybridViewController {
    /**
     * onBackClickBody leaves the activity open when the page URL contains this fragment anywhere
     * and there is no web history to go back to.
     */
    public static final String CONTROLLER_MAIN_PAGE_URL = "/hcp/#/controller/schedule";
    /**
     * These three descriptors are built once by initJoinPoints, and each lifecycle wrapper passes
     * its own descriptor to Factory.makeJP.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint;
    public static JoinPoint.StaticPart onDestroyJoinPoint;
    public static JoinPoint.StaticPart onBackClickJoinPoint;

    static {
        // Runs at class load, so the join point descriptors exist before any instance's onCreate,
        // onDestroy or onBackClick builds a JoinPoint from them.
        initJoinPoints();
    }

    /**
     * A mutable static list of seven entries, read once per class load from
     * web_white_url.properties with the application context. refreshWhiteList rewrites the entries
     * in place, and initViewAndEventListeners checks the request URL against them to decide
     * whether to enable JavaScript.
     */
    public static final List<String> URL_WHITE_LIST = new ArrayList<String>() {
        {
            add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_1"));
            add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_2"));
            add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_3"));
            add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_4"));
            add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_5"));
            add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_6"));
            add(PropertyUtil.getValue(Utils.getApp(), "web_white_url.properties", "WHITE_URL_7"));
        }
    };
    public static final String TAG = GalaxyHybridActivity.class.getSimpleName();
    /**
     * MyHandle finishes the activity on this message code. handleSmartProgram sends it with a
     * delay, and a sno -10 event removes it.
     */
    public static final int HANDLE_MSG_JS_FINISH_ACTIVITY = 10;
    public GHWebView webView;
    public GHConfigModel ghConfigModel;
    public WebLoaderControl webLoaderControl;
    /**
     * initData sets this so the first resumeData call that follows only clears it and does not
     * reload the page just loaded.
     */
    public boolean isFirstStart = false;
    /**
     * When true, a later resumeData call (not the first one) clears the flag and reloads the page
     * through loadPage.
     */
    public boolean isNeedLoginStart = false;
    /**
     * Created in onCreateBody on the thread running onCreate; handleSmartProgram and the
     * subscriber check it for null before use.
     */
    public MyHandle handle;
    public GlobalLoadingBuilder mGlobalLoadingBuilder;
    /**
     * Holds the most recent subscriber registered by handleSmartProgram, so it can be replaced on
     * the next back press and unregistered in onDestroyBody.
     */
    private Object snoResponseSubscriber;

    /**
     * 初始化切面连接点静态信息
     */
    public static void initJoinPoints() {
        // The Factory is bound to this class and its source file name, and every static part built
        // below refers back to them.
        Factory factory = new Factory("GalaxyHybridActivity.java", GalaxyHybridActivity.class);
        // onCreate is described with one Bundle parameter named savedInstanceState; the onDestroy
        // and onBackClick signatures below take no parameters, and all three return void.
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.huawei.hwmclink.webview.view.GalaxyHybridActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 108);
        onDestroyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.huawei.hwmclink.webview.view.GalaxyHybridActivity", "", "",
                "", "void"), 124);
        onBackClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBackClick", "com.huawei.hwmclink.webview.view.GalaxyHybridActivity", "",
                "", "", "void"), 351);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The superclass stores the context that LanguageUtil.onAttach returns instead of newBase,
        // so resources resolve through the wrapped context.
        super.attachBaseContext(LanguageUtil.onAttach(newBase));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.hwmconf_galaxy_hybrid_activity;
    }

    /**
     * onCreate的实际逻辑
     */
    public static final void onCreateBody(GalaxyHybridActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // A static method cannot call super, so the base onCreate is reached through the private
        // superOnCreate helper.
        activity.superOnCreate(savedInstanceState);
        activity.handle = new MyHandle(activity);
        // When the activity is recreated from saved state, it finishes instead of rebuilding its
        // page, after the base onCreate and the handler setup have already run.
        if (savedInstanceState != null) {
            HCLog.i(TAG, "recreate by system, just finish");
            activity.finish();
        }
    }

    /**
     * 统计onCreate耗时
     */
    public static final void aroundOnCreate(GalaxyHybridActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Packs activity, bundle and join point into a state array, wraps them in a closure, and
        // lets UiHook.methodRunningTime run it as a proceeding join point.
        try {
            UiHook hook = UiHook.aspectOf();
            Object[] state = {activity, savedInstanceState, point};
            AroundClosure closure = new GalaxyHybridActivity$AjcClosure1(state);
            // 69648为AspectJ环绕闭包标志位
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.methodRunningTime(proceedingPoint);
                // unlink runs both on normal return and when the advice throws, so the closure is
                // never left linked after this call.
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable thrown) {
            // rethrow passes any Throwable on, checked ones included, without this method having
            // to declare it.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("JoinPointInsideAOP")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The runtime join point uses this as both this and target and carries the bundle as
            // its argument. UiHook.aroundJoinPageOpenPoint then receives a closure that leads to
            // aroundOnCreate, which in turn wraps the real body in methodRunningTime.
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            AroundClosure closure = new GalaxyHybridActivity$AjcClosure3(state);
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.aroundJoinPageOpenPoint(proceedingPoint);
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
    public void onResume() {
        super.onResume();
    }

    /**
     * onDestroy的实际逻辑
     */
    public static final void onDestroyBody(GalaxyHybridActivity activity, JoinPoint point) {
        // Teardown order: base onDestroy, then the JS callback keyed by smart program ID, then the
        // loader, then the model is written back to the intent, screen-on is released, and the
        // subscriber is unregistered.
        activity.superOnDestroy();
        if (activity.isSmartProgram() && activity.ghConfigModel != null) {
            TupCallbackManager.getInstance().removeJsCallback(activity.ghConfigModel.getSmartProgramID());
        }
        if (activity.webLoaderControl != null) {
            activity.webLoaderControl.onDestroy();
            activity.webLoaderControl = null;
        }
        if (activity.getIntent() != null) {
            // isShowTitleBar checks the "config_model" extra before "requestUrl", so any later
            // read of this same intent rebuilds from the saved model.
            activity.getIntent().putExtra("config_model", activity.ghConfigModel);
        }
        LayoutUtil.releaseScreenOn(activity);
        // The subscriber may already have unregistered itself after a sno -10 event, so it is
        // unregistered only if EventBus still reports it as registered.
        if (activity.snoResponseSubscriber != null
                && EventBus.getDefault().isRegistered(activity.snoResponseSubscriber)) {
            EventBus.getDefault().unregister(activity.snoResponseSubscriber);
        }
        activity.snoResponseSubscriber = null;
    }

    @SuppressWarnings("JoinPointInsideAOP")
    @Override
    public void onDestroy() {
        try {
            // Unlike onCreate, this path links the closure with linkClosureAndJoinPoint and passes
            // the result straight to UiHook.aroundJoinPageClosePoint.
            JoinPoint point = Factory.makeJP(onDestroyJoinPoint, this, this);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, point};
            hook.aroundJoinPageClosePoint(new GalaxyHybridActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 判断标题栏是否显示
     *
     * @return true显示标题栏
     */
    @Override
    public boolean isShowTitleBar() {
        // Besides answering the question, this method builds ghConfigModel from the intent. When
        // neither extra is present, the current model (possibly null) is kept.
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        if (intent.hasExtra("config_model")) {
            try {
                // If the extra is absent as a serializable, ghConfigModel becomes null and the
                // next line throws, which is caught here; the method then falls back to super. A
                // ClassCastException leaves the earlier model in place.
                ghConfigModel = (GHConfigModel) intent.getSerializableExtra("config_model");
                // The stored request URL is kept in decoded form, the same as a URL that arrives
                // through the requestUrl extra.
                ghConfigModel.setRequestURL(Uri.decode(ghConfigModel.getRequestURL()));
            } catch (Exception e) {
                HCLog.e(TAG, e.toString());
            }
        } else if (intent.hasExtra("requestUrl")) {
            String requestUrl = Uri.decode(intent.getStringExtra("requestUrl"));
            String pageTitle = Uri.decode(intent.getStringExtra("pageTitle"));
            String needLogin = intent.getStringExtra("needLogin");
            String serviceType = intent.getStringExtra("serviceType");
            String smartProgramID = intent.getStringExtra("smartProgramID");
            // Defaults used when extras are missing: the title is shown, and the request id is 0.
            String showTitle = "true";
            int requestId = 0;
            try {
                // Both reads share one try. A requestId that is missing or not numeric (for
                // example "abc") makes parseInt throw, which leaves requestId at 0 while the
                // showTitle already read is kept.
                showTitle = intent.hasExtra("isShowTitle") ? intent.getStringExtra("isShowTitle") : showTitle;
                requestId = Integer.parseInt(intent.getStringExtra("requestId"));
            } catch (Exception e) {
                HCLog.e(TAG, "parse requestId failed " + e.toString());
            }
            String smartProgramTitle = intent.getStringExtra("smartProgramTitle");
            String company = intent.getStringExtra("company");
            String level = intent.getStringExtra("level");
            ghConfigModel = new GHConfigModel();
            // Each setter runs only when its extra is present, so absent extras keep the values of
            // a new GHConfigModel.
            if (requestUrl != null) {
                ghConfigModel.setRequestURL(requestUrl);
            }
            ghConfigModel.setRequestId(requestId);
            if (pageTitle != null) {
                ghConfigModel.setPageTitle(pageTitle);
            }
            if (needLogin != null) {
                ghConfigModel.setNeedLogin(needLogin);
            }
            if (serviceType != null) {
                ghConfigModel.setServiceType(serviceType);
            }
            if (smartProgramID != null) {
                ghConfigModel.setSmartProgramID(smartProgramID);
            }
            if (smartProgramTitle != null) {
                ghConfigModel.setSmartProgramTitle(smartProgramTitle);
            }
            if (company != null) {
                ghConfigModel.setCompany(company);
            }
            if (level != null) {
                ghConfigModel.setLevel(level);
            }
            // parseBoolean ignores case, so "TRUE" gives true, while "yes" or a null isShowTitle
            // value gives false.
            ghConfigModel.setShowTitle(Boolean.parseBoolean(showTitle));
        }
        if (ghConfigModel == null) {
            return super.isShowTitleBar();
        }
        // The model is registered as its own JavaScript interface object;
        // initViewAndEventListeners later exposes it to the page under the name "webView".
        ghConfigModel.setJavascriptInterface(ghConfigModel);
        return ghConfigModel.isShowTitle();
    }

    @Override
    public boolean isShowStatusBar() {
        // This getter and the ones below return the base-class value while no model is set, except
        // isImmersionBar, which defaults to true, and isLandscapeOnPad, which defaults to false.
        if (ghConfigModel == null) {
            return super.isShowStatusBar();
        }
        return ghConfigModel.isShowStatusBar();
    }

    @Override
    public boolean isPreventScreenShot() {
        if (ghConfigModel == null) {
            return super.isPreventScreenShot();
        }
        return ghConfigModel.isPreventScreenShot();
    }

    @Override
    public boolean isWebViewTop() {
        if (ghConfigModel == null) {
            return super.isWebViewTop();
        }
        return ghConfigModel.isWebViewTop();
    }

    @Override
    public String getTitleContentText() {
        if (ghConfigModel != null && !StringUtil.isEmpty(ghConfigModel.getPageTitle())) {
            return ghConfigModel.getPageTitle();
        }
        return super.getTitleContentText();
    }

    @Override
    public boolean isImmersionBar() {
        if (ghConfigModel != null) {
            return ghConfigModel.isImmersionBar();
        }
        return true;
    }

    @Override
    public boolean isLandscapeOnPad() {
        if (ghConfigModel != null) {
            return ghConfigModel.isLandscapeOnPad();
        }
        return false;
    }

    /**
     * 初始化视图和转化事件监听
     *
     * @param view 视图
     */
    @Override
    public void initViewAndEventListeners(View view) {
        AndroidBug5497Workaround.assistActivity(this);
        LinearLayout webViewContainer = view.findViewById(R.id.webviewContainer);
        // The web view is built with the application context rather than the activity, then its
        // settings are applied before JavaScript is decided.
        webView = new GHWebView(getApplication());
        webView.settingWebView();
        // Passes every whitelist entry through DomainUtil.checkDomain before the request URL is
        // checked against the list.
        refreshWhiteList();
        boolean isJavaScriptEnabled;
        // JavaScript is turned off only when a model exists, its URL fails the whitelist check,
        // and CA certificate checks are not ignored; the rejected URL is then reported through
        // addUTInvalidUrl. With no model, JavaScript stays on.
        if (ghConfigModel != null && !URLUtils.isValidUrl(ghConfigModel.getRequestURL(), URL_WHITE_LIST)
                && !WebViewUtils.shouldIgnoreCaCertificate()) {
            isJavaScriptEnabled = false;
            webView.getSettings().setJavaScriptEnabled(false);
            Foundation.getUTHandle().addUTInvalidUrl(ghConfigModel.getRequestURL());
        } else {
            isJavaScriptEnabled = true;
            webView.getSettings().setJavaScriptEnabled(true);
        }
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // addView throws if the child already has a parent, so any existing parent gives the view
        // up before it is added to the container.
        ViewGroup viewGroup = (ViewGroup) webView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(webView);
        }
        webViewContainer.addView(webView);
        // The JavaScript bridge is added only when JavaScript was enabled above, so a URL that
        // fails the whitelist never gets the "webView" interface.
        if (isJavaScriptEnabled && ghConfigModel != null && ghConfigModel.getJavascriptInterface() != null) {
            webView.addJavascriptInterface(ghConfigModel.getJavascriptInterface(), "webView");
        }
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState 初始化bundle
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a model there is nothing to load, so the activity closes.
        if (ghConfigModel == null) {
            HCLog.e(TAG, "ghConfigModel is null!");
            finish();
            return;
        }
        isFirstStart = true;
        loadPage();
        // The screen stays on only when the model asks for it; otherwise any keep-on flag is
        // released.
        if (ghConfigModel.isKeepScreenOn()) {
            LayoutUtil.setKeepScreenOn(this);
        } else {
            LayoutUtil.releaseScreenOn(this);
        }
    }

    public final void loadPage() {
        // Runs on the UI thread. The loader is created lazily and reused, and it is rebuilt here
        // if onDestroyBody or MyHandle has set it to null.
        runOnUiThread(() -> {
            if (webLoaderControl == null) {
                webLoaderControl = new WebLoaderControl(this, ghConfigModel, webView);
            }
            webLoaderControl.loadPage();
        });
    }

    /**
     * 返回按钮的实际处理逻辑
     */
    public static final void onBackClickBody(GalaxyHybridActivity activity, JoinPoint point) {
        // Decision order: with no loader, normal back; for a smart program, a deferred finish;
        // otherwise go back in web history if possible; otherwise stay on the controller main page
        // or fall back to normal back.
        if (activity.webLoaderControl != null) {
            if (activity.isSmartProgram()) {
                activity.handleSmartProgram();
            } else if (activity.webLoaderControl.ghWebView.canGoBack()) {
                activity.webLoaderControl.ghWebView.goBack();
            } else {
                String backUrl = activity.webLoaderControl.ghWebView.getUrl();
                if (!TextUtils.isEmpty(backUrl)) {
                    if (backUrl.contains(CONTROLLER_MAIN_PAGE_URL)) {
                        HCLog.i(TAG, "on controller main page, do not finish");
                        return;
                    }
                }
                activity.superOnBackClick();
            }
        } else {
            activity.superOnBackClick();
        }
    }

    /**
     * 点击返回按钮时回调
     */
    @SuppressWarnings({"JoinPointInsideAOP"})
    @Override
    public void onBackClick() {
        try {
            // The back press goes through UiHook.aroundJoinClickPoint, with a closure that leads
            // to onBackClickBody.
            JoinPoint point = Factory.makeJP(onBackClickJoinPoint, this, this);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, point};
            hook.aroundJoinClickPoint(new GalaxyHybridActivity$AjcClosure7(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void handleSmartProgram() {
        // An anonymous subscriber gets its events on the main thread. A SnoResponseEvent with sno
        // -10 makes it unregister itself and cancel the pending finish, and any other sno is
        // ignored.
        Object subscriber = new Object() {
            /**
             * 小程序通知Sno响应
             * @param e Sno响应事件
             */
            @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
            public void subscriberSnoResponseEvent(SnoResponseEvent e) {
                if (-10 == e.getSno()) {
                    EventBus.getDefault().unregister(this);
                    if (handle != null) {
                        handle.removeMessages(HANDLE_MSG_JS_FINISH_ACTIVITY);
                    }
                }
            }
        };
        // The previous subscriber is dropped before the new one is registered, so repeated back
        // presses keep at most one subscriber from this activity.
        if (snoResponseSubscriber != null && EventBus.getDefault().isRegistered(snoResponseSubscriber)) {
            EventBus.getDefault().unregister(snoResponseSubscriber);
        }
        snoResponseSubscriber = subscriber;
        EventBus.getDefault().register(subscriber);
        if (handle != null) {
            // Schedules the finish for 3 * 1000 = 3000 ms later. Each back press adds another
            // message, and removeMessages in the subscriber cancels all of them at once.
            handle.sendEmptyMessageDelayed(HANDLE_MSG_JS_FINISH_ACTIVITY, 3 * 1000);
        }
    }

    /**
     * 更新网页
     */
    @Override
    public void onRefresh() {
        // Reloads the web view created in initViewAndEventListeners.
        webView.reload();
    }

    @Override
    public WebLoaderControl getWebLoaderControl() {
        return webLoaderControl;
    }

    @Override
    public GHWebView getGHWebView() {
        return webView;
    }

    @Override
    public void setGHConfigModel(GHConfigModel ghConfigModel) {
        this.ghConfigModel = ghConfigModel;
    }

    @Override
    public GHConfigModel getGHConfigModel() {
        return ghConfigModel;
    }

    /**
     * 显示加载数据提示dialog
     */
    @Override
    public void showLoading() {
        // The dialog builder is created on first use and reused until hideLoading sets it to null.
        if (mGlobalLoadingBuilder == null) {
            mGlobalLoadingBuilder = new GlobalLoadingBuilder(this).setCanceledOnTouchOutside(false);
        }
        mGlobalLoadingBuilder.show();
    }

    /**
     * 隐藏正在加载提示
     */
    @Override
    public void hideLoading() {
        if (mGlobalLoadingBuilder != null) {
            try {
                mGlobalLoadingBuilder.dismiss();
                // The builder is set to null only after a successful dismiss; on
                // IllegalArgumentException it is kept, and the next showLoading reuses it.
                mGlobalLoadingBuilder = null;
            } catch (IllegalArgumentException e) {
                HCLog.e(TAG, "dissmiss exception error.");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Activity getCurActivity() {
        return this;
    }

    @Override
    public String getTAG() {
        return "GalaxyHybridActivity";
    }

    /**
     * 设置Activity title
     *
     * @param title 标题内容
     */
    @Override
    public void setTitle(String title) {
        // This String overload updates the base activity's title bar text through
        // refreshTitleContentText.
        refreshTitleContentText(title);
    }

    /**
     * 再次resume时按需刷新网页
     */
    @Override
    public void resumeData() {
        // 第一次不需要刷新
        if (isFirstStart) {
            // The first resume after initData only consumes the flag, because initData has just
            // loaded the page.
            isFirstStart = false;
            return;
        }
        // 登录返回resume时，刷新页面
        if (isNeedLoginStart) {
            isNeedLoginStart = false;
            // The flag is cleared before the reload, so a later resume does not reload again
            // unless the flag is set once more.
            loadPage();
        }
    }


    public static void refreshWhiteList() {
        HCLog.i(TAG, "enter refreshWhiteList");
        // Each entry is replaced in place with DomainUtil.checkDomain's result. The list is
        // static, so every call rewrites the entries shared by all instances.
        for (int i = 0; i < URL_WHITE_LIST.size(); i++) {
            URL_WHITE_LIST.set(i, DomainUtil.checkDomain(URL_WHITE_LIST.get(i)));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the activity only weakly, so a delayed finish message does not keep a destroyed
     * activity reachable; the Handler is bound to the Looper of the thread that creates it.
     */
    public static class MyHandle extends Handler {
        public WeakReference<GalaxyHybridActivity> activityWeakReference;

        public MyHandle(GalaxyHybridActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            boolean isActive = false;
            // The message is handled only if the activity has not been cleared from the weak
            // reference.
            if (activityWeakReference != null && activityWeakReference.get() != null) {
                isActive = true;
            }
            if (!isActive) {
                HCLog.i(TAG, "null");
            } else {
                boolean isExist = true;
                // A destroyed or finishing activity is left alone, so the finish message does not
                // destroy the loader twice.
                if (activityWeakReference.get().isDestroyed() || activityWeakReference.get().isFinishing()) {
                    isExist = false;
                }
                if (msg.what == HANDLE_MSG_JS_FINISH_ACTIVITY && isExist) {
                    // Destroys the loader and sets it to null before finishing, so onDestroyBody
                    // later skips its own loader teardown.
                    activityWeakReference.get().webLoaderControl.onDestroy();
                    activityWeakReference.get().webLoaderControl = null;
                    activityWeakReference.get().finish();
                } else {
                    HCLog.i(TAG, "null");
                }

            }
            // The base handleMessage runs for every message, handled or not.
            super.handleMessage(msg);
        }
    }

    /**
     * These private helpers let the static body methods reach the base-class implementations,
     * which they cannot call with super directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superOnDestroy() {
        super.onDestroy();
    }

    private void superOnBackClick() {
        super.onBackClick();
    }
}
