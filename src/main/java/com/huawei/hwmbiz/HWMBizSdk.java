/*
 * Holds process-wide static state for the business SDK and hands out its API objects. One of the
 * two init overloads must run first. That call stores the Application, starts TupHelper and
 * DBConfig with it, registers the UI and API hook listeners, passes the push API to Login, and
 * installs the private-config database on Setting. Most getters then ask the ApiFactory singleton
 * for an instance keyed by an implementation class and pass it the stored Application, so a getter
 * called before init passes null. Every member except isReloginWhileLaunchInConfMain is
 * synchronized on the class, so init, the setters and the getters do not interleave.
 */
package com.huawei.hwmbiz;

import android.app.Application;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.hwmbiz.contact.api.CorporateContactInfoApi;
import com.huawei.hwmbiz.contact.api.ExternalContactInfoApi;
import com.huawei.hwmbiz.contact.api.HeadPortraitInfoApi;
import com.huawei.hwmbiz.contact.api.MobilePhoneApi;
import com.huawei.hwmbiz.contact.api.MyAccountInfoApi;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.MobilePhoneImpl;
import com.huawei.hwmbiz.contact.api.impl.MyAccountInfoImpl;
import com.huawei.hwmbiz.feedback.FeedbackApi;
import com.huawei.hwmbiz.feedback.impl.FeedbackApiImpl;
import com.huawei.hwmbiz.login.LoginInfoApi;
import com.huawei.hwmbiz.login.api.CtdConfigApi;
import com.huawei.hwmbiz.login.api.LoginApiV2;
import com.huawei.hwmbiz.login.api.PrivacyApi;
import com.huawei.hwmbiz.login.api.impl.CtdConfigImpl;
import com.huawei.hwmbiz.login.api.impl.LoginApiImpl;
import com.huawei.hwmbiz.login.api.impl.PrivacyApiImpl;
import com.huawei.hwmbiz.login.impl.LoginInfoImpl;
import com.huawei.hwmbiz.push.PushApi;
import com.huawei.hwmbiz.receiver.LocaleChangeReceiver;
import com.huawei.hwmbiz.report.ReportApi;
import com.huawei.hwmbiz.report.impl.ReportApiImpl;
import com.huawei.hwmbiz.setting.Setting;
import com.huawei.hwmbiz.setting.api.PrivateConfigApi;
import com.huawei.hwmbiz.setting.api.UsgConfigApi;
import com.huawei.hwmbiz.setting.api.UsgLoginConfigApi;
import com.huawei.hwmbiz.setting.api.impl.PrivateConfigImpl;
import com.huawei.hwmbiz.setting.api.impl.PublicConfigImpl;
import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmbiz.setting.api.impl.UsgLoginConfigImpl;
import com.huawei.hwmbiz.setting.db.impl.DBPrivateConfigImpl;
import com.huawei.hwmconf.sdk.dao.ConfSysDaoApi;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.ApiHookDispatcher;
import com.huawei.hwmfoundation.hook.ApiHookListener;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.hook.uihook.UiHookDispatcher;
import com.huawei.hwmfoundation.hook.uihook.UiHookListener;
import com.huawei.hwmlogger.HCLog;

public class HWMBizSdk {
    public static final String TAG = "HWMBizSdk";

    /**
     * Only the init overloads assign this. Every factory getter except getReportApi passes it to
     * ApiFactory, so it must be set before those getters run.
     */
    public static Application sApplication;

    /**
     * The first init overload or setBizSdkConfig assigns this. The second init overload never
     * touches it, so after that overload alone it keeps whatever value it already had.
     */
    public static BizSdkConfig bizSdkConfig;

    public static IBizOpenApi sBizOpenApi;

    /**
     * Copied once from the config during the first init overload. setBizSdkConfig does not refresh
     * it, so a config installed later does not change this flag.
     */
    public static boolean sReloginWhileLaunchInConfMain;

    /**
     * 必须先调次接口
     * @param application 应用appilcation
     * @param sdkConfig 传入配置
     */
    public synchronized static void init(Application application, BizSdkConfig sdkConfig, IBizOpenApi bizOpenApi) {
        // A null application or config returns without changing any static state. A null
        // bizOpenApi is not checked and is stored as given.
        if (application == null || sdkConfig == null) {
            return;
        }

        sApplication = application;
        sBizOpenApi = bizOpenApi;

        // TupHelper and DBConfig receive the Application before the hook, push and database steps
        // below run.
        TupHelper.getInstance().init(application);
        DBConfig.setApplication(sApplication);
        bizSdkConfig = sdkConfig;
        // The feedback and relogin flags are copied from the config only at this point. Later
        // changes to the config object are not pushed to TupConfig or to
        // sReloginWhileLaunchInConfMain.
        TupConfig.setNeedFeedback(bizSdkConfig.isNeedFeedback());
        sReloginWhileLaunchInConfMain = bizSdkConfig.isReloginWhileLaunchInConfMain();

        // Crash reporting starts only when Foundation has a reporter installed. Otherwise the step
        // is skipped with no error.
        if (Foundation.getCrashReporter() != null) {
            Foundation.getCrashReporter().initCrashReport();
        }

        // Each init call passes the config's listeners to the dispatchers again. The listeners are
        // taken from the config as given.
        UiHookDispatcher.addHookListener(bizSdkConfig.getUiHookListener());
        ApiHookDispatcher.addHookListener(bizSdkConfig.getApiHookListener());

        Login.setPushApi(bizSdkConfig.getPushApi());

        Setting.setDbPrivateConfigApi(DBPrivateConfigImpl.getInstance(sApplication));

        // Only this overload registers the locale-change receiver. The second overload does not.
        LocaleChangeReceiver.registerReceiver(sApplication);
    }

    /**
     * @param application 应用appilcation
     * @param uiHookListener UI显示hook
     * @param apiHookListener API hook
     * @param releaseCacheWhileLogout 登出是否清除缓存
     */
    public synchronized static void init(Application application,
        UiHookListener uiHookListener,
        ApiHookListener apiHookListener,
        PushApi pushApi,
        boolean isSaveLoginInfo,
        boolean releaseCacheWhileLogout) {
        // Unlike the first overload, this one has no null check and does not set bizSdkConfig or
        // sBizOpenApi. It writes the save-login-info and release-cache flags straight into Login
        // instead of reading them from a config.
        sApplication = application;
        TupHelper.getInstance().init(application);
        DBConfig.setApplication(sApplication);
        if (Foundation.getCrashReporter() != null) {
            Foundation.getCrashReporter().initCrashReport();
        }
        UiHookDispatcher.addHookListener(uiHookListener);
        ApiHookDispatcher.addHookListener(apiHookListener);
        Login.setPushApi(pushApi);
        Login.setSaveLoginInfo(isSaveLoginInfo);
        Login.setReleaseCacheWhileLogout(releaseCacheWhileLogout);

        Setting.setDbPrivateConfigApi(DBPrivateConfigImpl.getInstance(sApplication));
    }

    public synchronized static Application getApplication() {
        return sApplication;
    }

    public synchronized static BizSdkConfig getBizSdkConfig() {
        return bizSdkConfig;
    }

    /**
     * 本方法用于动态修改config中的参数，会覆盖init时的参数
     * @param sdkConfig 动态配置
     */
    public synchronized static void setBizSdkConfig(BizSdkConfig sdkConfig) {
        // Replaces the whole config reference. Values copied out during init stay as they were:
        // the relogin flag, TupConfig's feedback flag, the hook listeners and the push API.
        bizSdkConfig = sdkConfig;
    }

    /**
     * 获取本地配置接口
     * @return 本地配置接口
     */
    public synchronized static PublicConfigImpl getPublicConfigApi() {
        // Returns the concrete PublicConfigImpl type rather than an interface, so callers depend
        // on the implementation class.
        return ApiFactory.getInstance().getApiInstance(PublicConfigImpl.class, sApplication, false);
    }

    /**
     * 获取本地私有配置接口
     * @return 本地私有配置接口
     */
    public synchronized static PrivateConfigApi getPrivateConfigApi() {
        // Uses the factory's releasable-instance method. Every other getter here uses
        // getApiInstance.
        return ApiFactory.getInstance().getApiReleasableInstance(PrivateConfigImpl.class, sApplication, false);
    }

    /**
     * 获取会议SDK数据库的操作类
     * @return 会议SDK数据库
     */
    public synchronized static ConfSysDaoApi getConfSysDaoApi() {
        return ApiFactory.getInstance().getApiInstance(ConfSysDaoImpl.class, sApplication, false);
    }

    /**
     * 获取登录信息操作接口
     * @return 登录信息操作接口
     */
    public synchronized static LoginInfoApi getLoginInfoApi() {
        return ApiFactory.getInstance().getApiInstance(LoginInfoImpl.class, sApplication, true);
    }

    /**
     * 获取登录接口
     * @return 登录接口
     */
    public synchronized static LoginApiV2 getLoginApiV2() {
        // Logs the stored Application at error level on every call. A null in the log shows that
        // init had not run when the login API was requested.
        HCLog.e(TAG, " getLoginApi sApplication: " + sApplication);
        return ApiFactory.getInstance().getApiInstance(LoginApiImpl.class, sApplication, true);
    }

    public synchronized static CtdConfigApi getCtdConfigApi() {
        return ApiFactory.getInstance().getApiInstance(CtdConfigImpl.class, sApplication, true);
    }


    public synchronized static CorporateContactInfoApi getCorporateContactInfoApi() {
        return ApiFactory.getInstance().getApiInstance(CorporateContactInfoImpl.class, sApplication, true);
    }

    public synchronized static ExternalContactInfoApi getExternalContactInfoApi() {
        return ApiFactory.getInstance().getApiInstance(ExternalContactInfoImpl.class, sApplication, true);
    }

    public synchronized static MobilePhoneApi getMobilePhoneApi() {
        return ApiFactory.getInstance().getApiInstance(MobilePhoneImpl.class, sApplication, true);
    }

    public synchronized static HeadPortraitInfoApi getHeadPortraitInfoApi() {
        return ApiFactory.getInstance().getApiInstance(HeadPortraitInfoImpl.class, sApplication, true);
    }

    public synchronized static FeedbackApi getFeedbackApi() {
        return ApiFactory.getInstance().getApiInstance(FeedbackApiImpl.class, sApplication, true);
    }

    public synchronized static UsgConfigApi getUsgConfigApi() {
        return ApiFactory.getInstance().getApiInstance(UsgConfigImpl.class, sApplication, false);
    }

    public synchronized static UsgLoginConfigApi getUsgLoginConfigApi() {
        return ApiFactory.getInstance().getApiInstance(UsgLoginConfigImpl.class, sApplication, false);
    }

    public synchronized static IBizOpenApi getBizOpenApi() {
        return sBizOpenApi;
    }

    public synchronized static void setBizOpenApi(IBizOpenApi bizOpenApi) {
        sBizOpenApi = bizOpenApi;
    }

    /**
     * Not synchronized, unlike the other accessors. It reads the flag copied during the first init
     * overload.
     */
    public static boolean isReloginWhileLaunchInConfMain() {
        return sReloginWhileLaunchInConfMain;
    }

    public synchronized static PrivacyApi getPrivacyApi() {
        return ApiFactory.getInstance().getApiInstance(PrivacyApiImpl.class, sApplication, true);
    }

    public synchronized static MyAccountInfoApi getMyAccountInfoApi() {
        return ApiFactory.getInstance().getApiInstance(MyAccountInfoImpl.class, sApplication, true);
    }

    /**
     * 获取上报接口
     * @return 上报接口
     */
    public synchronized static ReportApi getReportApi() {
        // The only getter that passes no Application to the factory. Its two-argument call differs
        // from all the others.
        return ApiFactory.getInstance().getApiInstance(ReportApiImpl.class, false);
    }
}
