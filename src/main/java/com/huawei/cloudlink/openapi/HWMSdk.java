/*
 * Starts and tears down the meeting UI SDK for an Android application, and holds the process-wide
 * state that the rest of the SDK reads back. init and initAsync choose between two paths. The
 * rooms path hands the work to a separate rooms SDK. The mobile path runs preInit (logging, user
 * tracking, Foundation), starts the native SDK through initSdk, and then sets up the business SDK,
 * ConfUI switches and handles, lifecycle observers, notification channels and the server address.
 * The static fields sApplication, sSdkConfig, utHandle and nativeSdkInitTime are written by early
 * steps and read by later ones, so the order of steps inside the mobile path matters. Timing and
 * config usage are reported to user tracking on background threads, and uninit ends an active call
 * or meeting before it optionally kills the process.
 */
package com.huawei.cloudlink.openapi;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.huawei.cloudlink.applicationdi.ActivityLifecycleHandle;
import com.huawei.cloudlink.applicationdi.ApiHookListener2;
import com.huawei.cloudlink.applicationdi.ApplicationEventHandler;
import com.huawei.cloudlink.applicationdi.CallEndNotifyCallback;
import com.huawei.cloudlink.applicationdi.ConfEndedNotifyCallback;
import com.huawei.cloudlink.applicationdi.ConfStateNotifyCallback2;
import com.huawei.cloudlink.applicationdi.JavaLoggerHandler;
import com.huawei.cloudlink.applicationdi.LoggerHandle;
import com.huawei.cloudlink.applicationdi.LoginConfigNotifyHandler;
import com.huawei.cloudlink.applicationdi.LoginNotifyHandler;
import com.huawei.cloudlink.applicationdi.P2PConfNotifyHandler;
import com.huawei.cloudlink.applicationdi.PermissionHandle;
import com.huawei.cloudlink.applicationdi.SchedulerHandle;
import com.huawei.cloudlink.applicationdi.ThreadpoolHandle;
import com.huawei.cloudlink.applicationdi.UserTrackHandler;
import com.huawei.cloudlink.applicationdi.UtUiHookListener;
import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.UiSdkApiFactory;
import com.huawei.cloudlink.openapi.api.impl.CloudLinkOpenApiImpl;
import com.huawei.cloudlink.openapi.api.impl.RoomsOpenApiImpl;
import com.huawei.cloudlink.openapi.dependency.ScreenShareNotificationHandler;
import com.huawei.cloudlink.openapi.dependency.kickout.KickOutDefaultHandle;
import com.huawei.cloudlink.openapi.model.HWMEnableFeatureType;
import com.huawei.cloudlink.security.KmcConfig;
import com.huawei.cloudlink.smartrooms.openapi.api.IServerSettingStrategy;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.cloudlink.tup.impl.TupKmc;
import com.huawei.cloudlink.tup.impl.TupPublicDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwmbiz.BizSdkConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.dependency.IReminderStrategy;
import com.huawei.hwmbiz.dynamicmodel.enums.USGDynamicModelEnum;
import com.huawei.hwmbiz.feedback.model.ImportantLogEnum;
import com.huawei.hwmbiz.impl.BizOpenApiImpl;
import com.huawei.hwmbiz.login.cache.LoginSettingCache;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmbiz.mapper.OpenSDKConfigMapper;
import com.huawei.hwmbiz.setting.api.impl.PublicConfigImpl;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ApplicationObserver;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.hms5gkit.Hms5GKitUtil;
import com.huawei.hwmconf.presentation.presenter.CallObserverV2;
import com.huawei.hwmconf.presentation.presenter.ConfCtrlObserver;
import com.huawei.hwmconf.presentation.presenter.ConfMgrObserver;
import com.huawei.hwmconf.presentation.presenter.ConfShareObserver;
import com.huawei.hwmconf.presentation.presenter.ConfStateObserver;
import com.huawei.hwmconf.presentation.presenter.DeviceObserver;
import com.huawei.hwmconf.presentation.presenter.ShareObserver;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.sdk.ConfConfig;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.constant.UTConstants;
import com.huawei.hwmfoundation.depency.IHms5GKitHandle;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmfoundation.depency.IUTHandle;
import com.huawei.hwmfoundation.foregroundservice.HCFgService;
import com.huawei.hwmfoundation.foregroundservice.HCNotificationMgr;
import com.huawei.hwmfoundation.foregroundservice.HWForegroundServiceManager;
import com.huawei.hwmfoundation.hook.annotation.HookUtField;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmfoundation.utils.AssetsUtil;
import com.huawei.hwmfoundation.utils.BuildConfigUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.route.RouterMap;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.applicationdi.AudioRouterLogger;
import com.huawei.hwmsdk.applicationdi.MmrHMELogger;
import com.huawei.hwmsdk.applicationdi.MobileMcuHMELogger;
import com.huawei.hwmsdk.applicationdi.SmartRoomsMcuHMELogger;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.LogLevel;
import com.huawei.hwmsdk.enums.LoginState;
import com.huawei.hwmsdk.enums.NetConnectType;
import com.huawei.hwmsdk.enums.NetworkAccessType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.AppInfoParam;
import com.huawei.hwmsdk.model.param.LogParam;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.result.LoginStateInfo;
import com.huawei.hwmsdk.model.result.NetWorkModeInfo;
import com.huawei.hwmsdk.model.result.SupportCapability;
import com.huawei.hwrouter.audiorouter.HWAudioManager;
import com.huawei.imsdk.HwMClient;
import com.huawei.media.data.Conference;
import com.huawei.media.oldvideo.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述 HWMSDk 入口类
 */
@OpenSdkClass(name = "HWMSdk")
public class HWMSdk {

    /**
     * Log tag used by every HCLog call in this class.
     */
    public static final String TAG = HWMSdk.class.getSimpleName();

    /**
     * Method name that isCalledFromApplicationOnCreate looks for on the current stack; the
     * framework's Instrumentation.callApplicationOnCreate frame is on the stack while
     * Application.onCreate runs.
     */
    public static final String APPLICATION_ON_CREATE_TAG = "callApplicationOnCreate";

    /**
     * Host application, set by initForVision and by both mobile paths. initSdk (for the ring
     * language locale), copyAssetFiles, RouterMap init and getApplicationContext all read it, so
     * it must be assigned before initSdk runs.
     */
    public static Application sApplication;

    /**
     * Guard against initializing twice: init returns early when it is true, and initAsync reports
     * failure. It is set before the heavy work starts, so it already reads true while an
     * asynchronous init is still running.
     */
    public static boolean isInited = false;

    /**
     * The config passed to init; defaults for the close-camera strategy and the kick-out handle
     * are written into this same object. getSdkConfig, setServerConfig and getOpenApi read it, and
     * the last one expects it to be non-null.
     */
    public static OpenSDKConfig sSdkConfig;

    /**
     * User-tracking handle chosen in preInit: the caller's own handle from the config, else the
     * built-in UserTrackHandler. It is passed to Foundation.init and to both hook listeners in
     * initBizSdk, so preInit has to run before either of them.
     */
    public static IUTHandle utHandle;

    /**
     * Milliseconds spent inside NativeSDK.init, measured by initSdk; addUiSdkInitUt subtracts it
     * from the total to get the time spent outside the native SDK. It stays 0 on the rooms path,
     * which does not call initSdk in this class.
     */
    public static long nativeSdkInitTime = 0L;

    /**
     * Synchronous entry point. Once isInited is set it returns without doing anything; otherwise
     * it routes on isRoomsMode. The synchronized modifier only serializes it with itself and
     * initAsync, not with the background thread that initAsync starts.
     */
    public static synchronized void init(Application application, OpenSDKConfig sdkConfig) {
        if (isInited) {
            return;
        }

        if (sdkConfig.isRoomsMode()) {
            initForVision(application, sdkConfig);
        } else {
            initForMobile(application, sdkConfig);
        }
    }

    /**
     * Rooms path. It records the application and the config, and fills the same two defaults as
     * the mobile path: a close-camera strategy that always returns true, and the default kick-out
     * handle. preInit, initSdk and the ConfUI setup are not run on this path.
     */
    public static void initForVision(Application application, OpenSDKConfig sdkConfig) {
        isInited = true;
        sApplication = application;
        sSdkConfig = sdkConfig;
        if (sSdkConfig.getCloseCameraStrategy() == null) {
            sSdkConfig.setCloseCameraStrategy(() -> true);
        }
        if (sdkConfig.getKickOutHandle() == null) {
            sSdkConfig.setKickOutHandle(new KickOutDefaultHandle());
        }
        // The defaults above are set before OpenSDKConfigMapper converts the config for the rooms
        // SDK.
        com.huawei.cloudlink.smartrooms.uisdk.HWMSdk.init(application, OpenSDKConfigMapper.transOpenSDKConfig(sdkConfig));
        // 会议结束通知全局监听
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(new ConfEndedNotifyCallback());

        //设置业务UI SDK实例
        HWMBizSdk.setBizOpenApi(BizOpenApiImpl.getInstance(application));
    }

    /**
     * Prepares logging, user tracking and Foundation before any other SDK part starts. startTime
     * comes from the caller's uptime clock, while the second logged value is wall-clock time, so
     * the two numbers cannot be compared directly.
     */
    public static void preInit(Application application, OpenSDKConfig sdkConfig, long startTime) {
        StringBuilder sb = new StringBuilder();

        sb.append("init start: " + startTime).append("\n");
        sb.append("init ut: " + System.currentTimeMillis()).append("\n");

        ILoggerHandle handle;
        IJavaLoggerHandler javaLoggerHandler;
        // The default logger is built first because the default Java logger takes its directory
        // from handle.getLogPath(); a Java logger supplied by the caller does not need it.
        if (sdkConfig.getLoggerHandle() == null) {
            handle = new LoggerHandle(application);
        } else {
            handle = sdkConfig.getLoggerHandle();
        }
        if (sdkConfig.getJavaLoggerHandler() == null) {
            javaLoggerHandler = new JavaLoggerHandler(handle.getLogPath());
        } else {
            javaLoggerHandler = sdkConfig.getJavaLoggerHandler();
        }

        if (sdkConfig.getUtHandle() == null) {
            utHandle = UserTrackHandler.getInstance(application);
        } else {
            utHandle = sdkConfig.getUtHandle();
        }

        // App and tenant IDs are pushed only into the built-in tracker; an IUTHandle supplied by
        // the caller receives no such calls.
        if (utHandle instanceof UserTrackHandler) {
            ((UserTrackHandler) utHandle).setAppId(sdkConfig.getAppId());
            ((UserTrackHandler) utHandle).setTenantId(sdkConfig.getTenantId());
        }

        // This runs before initFoundation and before the mobile path clones the config, so the
        // remote-control overrides are seen by the ConfUI setters, TupConfig and the config usage
        // report.
        resetConfigInRemoteControlMode(sdkConfig);
        initFoundation(application, sdkConfig, handle, javaLoggerHandler);

        HCLog.i(TAG, sb.toString());
    }

    /**
     * In remote-control mode, switches off chat, screen share, share and QR invites, participant
     * invite, chair transfer on leave, breakout and record confirmation by writing into the config
     * itself. In any other mode the config is left untouched.
     */
    public static void resetConfigInRemoteControlMode(OpenSDKConfig sdkConfig) {
        if (!sdkConfig.isRemoteControlMode()) {
            return;
        }
        sdkConfig.setNeedConfChat(false);
        sdkConfig.setNeedScreenShare(false);
        sdkConfig.setSupportShareInvite(false);
        sdkConfig.setSupportQrShare(false);
        sdkConfig.setSupportParticipantInvite(false);
        sdkConfig.setSupportTransferChairOnLeave(false);
        sdkConfig.enableFeature(HWMEnableFeatureType.HWM_FEATURE_TYPE_BREAKOUT_CONF, false);
        sdkConfig.enableFeature(HWMEnableFeatureType.HWM_FEATURE_TYPE_CONFIRM_RECORD, false);
    }

    /**
     * Hands the dependency handles to Foundation, then sets the app ID, log retention days,
     * multi-app login flag, version string and publish time. The thread pool, scheduler and
     * permission handles are always the built-in ones, and one argument is passed as null.
     */
    public static void initFoundation(Application application, OpenSDKConfig openSDKConfig, ILoggerHandle handle,
                                       IJavaLoggerHandler javaLoggerHandler) {
        Foundation.init(openSDKConfig.getCrashReportHandle(), handle, new ThreadpoolHandle(), null,
                new SchedulerHandle(), new PermissionHandle(), javaLoggerHandler,
                HWForegroundServiceManager.getInstance(), utHandle);
        Foundation.setAppid(openSDKConfig.getAppId());
        Foundation.setLogKeepDays(openSDKConfig.getLogKeepDays());
        Foundation.setIsSupportMultiAppLogin(openSDKConfig.isSupportMultiAppLogin());

        String version;

        // When the host is the SDK's own app package, the build version name is used; any other
        // host app gets the fixed SDK version string.
        if (application.getPackageName().equalsIgnoreCase("com.huawei.cloudlink")) {
            version = BuildConfigUtil.getVersionName(application);
        } else {
            version = "100.7.8";
        }

        Foundation.setVersion(version);
        // getTimeStamp returns -1 when the built-in time text cannot be parsed, and that value is
        // stored as it is.
        Foundation.setPublishTimestamp(getTimeStamp());

        initHms5GKit();
    }

    /**
     * Registers a 5G kit handle whose init and release both run only when RomUtils reports the
     * matching ROM and the API level is at least Q (29). Any Throwable, including a kit class
     * missing at runtime, is caught and logged, so the call returns normally.
     */
    public static void initHms5GKit() {
        Foundation.setHms5GKitHandle(new IHms5GKitHandle() {
            @Override
            public void initHms5GKit(Context context) {
                if (RomUtils.isHarmonyOS() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        Hms5GKitUtil.INSTANCE.initHms5GKit(context);
                    } catch (Throwable e) {
                        HCLog.e(TAG, "Hms5GKitUtil not inited, not found Hms5GKit class");
                    }
                } else {
                    HCLog.i(TAG, "Hms5GKitUtil initHms5GKit failed, not HarmonyOS 3.0+");
                }
            }

            @Override
            public void releaseHms5GKit() {
                if (RomUtils.isHarmonyOS() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        Hms5GKitUtil.INSTANCE.releaseHms5GKit();
                    } catch (Throwable e) {
                        HCLog.e(TAG, "Hms5GKitUtil not release, not found Hms5GKit class");
                    }
                } else {
                    HCLog.i(TAG, "Hms5GKitUtil releaseHms5GKit failed, not HarmonyOS 3.0+");
                }
            }
        });
    }

    /**
     * 初始化移动会议SDK
     *
     * @param application
     * @param sdkConfig
     */
    public static void initForMobile(Application application, OpenSDKConfig sdkConfig) {
        // Uptime at entry; the same value goes to preInit for logging and to addUiSdkInitUt as the
        // start of the total time.
        long startTime = SystemClock.uptimeMillis();
        // preInit runs before the thread check below, so logging is already available for the
        // error that check may raise.
        preInit(application, sdkConfig, startTime);
        // The main-thread rule is enforced only when the config asks for init at app start. A call
        // on the wrong thread throws IllegalStateException before isInited is set, so a later call
        // from the main thread can run again, although preInit has already initialized Foundation
        // once.
        if (sdkConfig.isInitOnAppStart()) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                HCLog.e(TAG, "HWMSdk.init must be called in Main Thread \n " + Log.getStackTraceString(new Throwable()));
                throw new IllegalStateException("HWMSdk.init must be called in Main Thread");
            }
            // Not being inside Application.onCreate only logs a warning with the stack trace; init
            // carries on.
            if (!isCalledFromApplicationOnCreate()) {
                HCLog.w(TAG, "HWMSdk.init is recommended called in Application's onCreate \n "
                        + Log.getStackTraceString(new Throwable()));
            }
        } else {
            HCLog.i(TAG, "init with no initOnAppStart config");
        }

        // From here on, a repeat call to init returns at once.
        isInited = true;
        sApplication = application;
        sSdkConfig = sdkConfig;
        // Snapshot taken before the defaults below are filled in, and used only for the config
        // usage report. If cloning fails it stays null, and that report is dropped with an error
        // log.
        OpenSDKConfig cloneConfig = null;
        try {
            cloneConfig = sSdkConfig.clone();
        } catch (CloneNotSupportedException e) {
            HCLog.e(TAG, "OpenSDKConfig clone failed");
        }
        // A missing close-camera strategy is replaced by one that always returns true.
        if (sSdkConfig.getCloseCameraStrategy() == null) {
            sSdkConfig.setCloseCameraStrategy(() -> true);
        }

        // 初始化TUP
        TupHelper.getInstance().init(application);

        // 设置被踢处理方式
        if (sdkConfig.getKickOutHandle() == null) {
            sSdkConfig.setKickOutHandle(new KickOutDefaultHandle());
        }

        // The TUP flags are set from the config before initSdk starts the native SDK. Virtual
        // background defaults to on when the capability map has no entry for it.
        TupConfig.setNeedScreenShare(sdkConfig.isNeedScreenShare());
        TupConfig.setNeedConfChat(sdkConfig.isNeedConfChat());
        TupConfig.setSupportVirtualBackground(enableCapability(
            HWMEnableFeatureType.HWM_ENABLE_FEATURE_TYPE_VIRTUAL_BACKGROUND,
            sdkConfig.getEnabledCapabilities(), true));
        // 初始化UIsdk
        initSdk(application, sdkConfig);

        // ui层相关配置初始化
        ConfUI.setIsUiSdk(!"HUAWEI CLOUD Meeting".equals(sdkConfig.getAppId()));
        ConfUI.setHideAttendeeHasLeftConf(sdkConfig.isHideAttendeeHasLeftConf());
        ConfUI.setSupportQrShare(sdkConfig.isSupportQrShare());
        ConfUI.setSupportParticipantInvite(sdkConfig.isSupportParticipantInvite());
        ConfUI.setSupportShareInvite(sdkConfig.isSupportShareInvite());
        ConfUI.setSupportTransferChairOnLeave(sdkConfig.isSupportTransferChairOnLeave());
        ConfUI.setDisableIncomingNotification(sdkConfig.isDisableIncomingNotification());
        // Defaults differ by feature: record confirmation, saving anonymous nick names and audio
        // disconnect default to off, and custom virtual background images default to on. Each one
        // goes through enableCapability, so an explicit entry in the map wins.
        ConfUI.setEnableConfConfirmRecord(enableCapability(HWMEnableFeatureType.HWM_FEATURE_TYPE_CONFIRM_RECORD,
                sdkConfig.getEnabledCapabilities(), false));
        ConfUI.setEnableSaveAnonymousNickName(enableCapability(
            HWMEnableFeatureType.HWM_FEATURE_TYPE_SAVE_NICK_NAME_WHEN_ANONYMOUS_JOIN,
            sdkConfig.getEnabledCapabilities(), false));
        ConfUI.setAllowCustomVrbgByUser(enableCapability(HWMEnableFeatureType.HWM_FEATURE_TYPE_CUSTOM_VIRTUALBG_IMAGE,
                sdkConfig.getEnabledCapabilities(), true));
        ConfUI.setIsRemoteControlMode(sdkConfig.isRemoteControlMode());
        ConfUI.setSupportDisconnectAudio(enableCapability(
            HWMEnableFeatureType.HWM_ENABLE_FEATURE_SUPPORT_DISCONNECT_AUDIO, sdkConfig.getEnabledCapabilities(),
            false));
        ConfUI.setFloatingWindowHandle(sdkConfig.getFloatingWindowHandle());
        ConfUI.setConfLeaveConfPopwindowHandle(sdkConfig.getConfLeaveConfPopwindowHandle());

        // Runs after preInit has set utHandle, because the hook listeners wrap it.
        initBizSdk(application, sdkConfig);

        //注册关键生命周期
        new ApplicationEventHandler().registerEventBus();

        //注册路由
        RouterMap.getInstance().init(sApplication);

        // Called on the main thread here, which androidx lifecycle requires for addObserver;
        // initAsync has to post this same call to the main looper.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(ApplicationObserver.getInstance());

        // 注册会议相关observer
        initObserver();

        // 添加1v1相关UI层notification的初始化
        TupConfig.setScreenShareNotificationHandle(new ScreenShareNotificationHandler());
        ConfUI.setConfTitlePopwindowHandle(sdkConfig.getConfTitlePopwindowHandle());

        // A new ActivityLifecycleHandle is registered each time this path runs; init's isInited
        // guard prevents a second registration through init.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleHandle());

        // 注入ConfUI中的组件
        injectConfUIHandle(sdkConfig);
        ConfUI.initShowHideFloatWindowHandle();

        Login.setApplication(application);
        // The server CA handle and the site type are forwarded to Login only when present;
        // otherwise Login keeps whatever it already had.
        if (sdkConfig.getServerCaHandle() != null) {
            Login.setServerCaHandle(sdkConfig.getServerCaHandle());
        }
        if (sdkConfig.getSiteTypeStrategy() != null) {
            Login.setSiteType(sdkConfig.getSiteTypeStrategy().getSiteType());
        }

        // 初始化通知渠道和前台服务
        HCNotificationMgr.init(Utils.getApp(),
                ConfUI.getNotificationChanelStrategy().buildChannelName(),
                Utils.getResContext().getString(R.string.hwmconf_notification_channel_normal),
                ConfUI.getNotificationChanelStrategy().buildChannelId(),
                "cloudlink_channelId_normal");
        // The notification manager and the foreground service get the same channel name, localized
        // description, channel ID and fallback ID, all built from ConfUI's channel strategy.
        // Utils.getApp depends on Utils.setApplication, which initSdk called earlier.
        HCFgService.init(application,
                ConfUI.getNotificationChanelStrategy().buildChannelName(),
                Utils.getResContext().getString(R.string.hwmconf_notification_channel_normal),
                ConfUI.getNotificationChanelStrategy().buildChannelId(),
                "cloudlink_channelId_normal");
        // Depends on ConfUI.setIsUiSdk above, which is false only for one fixed app ID; for that
        // app the address setup is skipped.
        initUiSdkServerAddress(application, sdkConfig);

        //初始化Toast
        ToastBuilder.getInstance();

        // Reported from the snapshot, so it shows the config as it was after the remote-control
        // reset but before the defaults were filled in.
        addOpenSdkConfigUt(cloneConfig);

        // totalTime covers preInit up to this point. For example, a start of 1000 and an end of
        // 1800 give 800 ms, of which nativeSdkInitTime is a part.
        long endTime = SystemClock.uptimeMillis();
        long totalTime = endTime - startTime;
        HCLog.i(TAG, "init end: " + totalTime);
        addUiSdkInitUt(startTime, endTime, totalTime);
    }

    /**
     * 异步初始化会议SDK
     * 完全初始化ui sdk,完成后回调通知
     *
     * @param application
     * @param sdkConfig
     * @param onInitCompletedCallback
     */
    public static synchronized void initAsync(Application application, OpenSDKConfig sdkConfig, SdkCallback<Integer> onInitCompletedCallback) {
        // The inited check and flag are handled under the lock; the remaining work runs on a new
        // thread, so this method returns at once. A second call after init has started gets
        // onFailed(UISDK_COMMON_ERROR) instead of a silent return.
        if (isInited) {
            if (onInitCompletedCallback != null) {
                onInitCompletedCallback.onFailed(SDKERR.UISDK_COMMON_ERROR);
            }
            HCLog.e(TAG, "UISDK already inited");
            return;
        }
        isInited = true;
        // Everything below runs on a new plain thread, so the native, business and UI setup all
        // happen off the main thread; unlike initForMobile, there is no main-thread or onCreate
        // check here.
        new Thread(() -> {
            // Rooms mode reports success with 0 as soon as initForVision returns.
            if (sdkConfig.isRoomsMode()) {
                initForVision(application, sdkConfig);
                if (onInitCompletedCallback != null) {
                    onInitCompletedCallback.onSuccess(0);
                }
            } else {
                long startTime = SystemClock.uptimeMillis();
                preInit(application, sdkConfig, startTime);
                isInited = true;
                sApplication = application;
                sSdkConfig = sdkConfig;
                // Same snapshot role as in initForMobile: it is taken before the defaults are set
                // and stays null if cloning fails.
                OpenSDKConfig cloneConfig = null;
                try {
                    cloneConfig = sSdkConfig.clone();
                } catch (CloneNotSupportedException e) {
                    HCLog.e(TAG, "OpenSDKConfig clone failed");
                }
                if (sSdkConfig.getCloseCameraStrategy() == null) {
                    sSdkConfig.setCloseCameraStrategy(() -> true);
                }

                // 初始化TUP
                TupHelper.getInstance().init(application);

                // 设置被踢处理方式
                if (sdkConfig.getKickOutHandle() == null) {
                    sSdkConfig.setKickOutHandle(new KickOutDefaultHandle());
                }

                TupConfig.setNeedScreenShare(sdkConfig.isNeedScreenShare());
                TupConfig.setNeedConfChat(sdkConfig.isNeedConfChat());
                TupConfig.setSupportVirtualBackground(enableCapability(
                    HWMEnableFeatureType.HWM_ENABLE_FEATURE_TYPE_VIRTUAL_BACKGROUND,
                    sdkConfig.getEnabledCapabilities(), true));
                // 初始化UIsdk
                initSdk(application, sdkConfig);

                // ui层相关配置初始化
                ConfUI.setIsUiSdk(!"HUAWEI CLOUD Meeting".equals(sdkConfig.getAppId()));
                ConfUI.setHideAttendeeHasLeftConf(sdkConfig.isHideAttendeeHasLeftConf());
                ConfUI.setSupportQrShare(sdkConfig.isSupportQrShare());
                ConfUI.setSupportParticipantInvite(sdkConfig.isSupportParticipantInvite());
                ConfUI.setSupportShareInvite(sdkConfig.isSupportShareInvite());
                ConfUI.setSupportTransferChairOnLeave(sdkConfig.isSupportTransferChairOnLeave());
                ConfUI.setDisableIncomingNotification(sdkConfig.isDisableIncomingNotification());
                ConfUI.setEnableConfConfirmRecord(enableCapability(HWMEnableFeatureType.HWM_FEATURE_TYPE_CONFIRM_RECORD,
                        sdkConfig.getEnabledCapabilities(), false));
                ConfUI.setAllowCustomVrbgByUser(enableCapability(HWMEnableFeatureType.HWM_FEATURE_TYPE_CUSTOM_VIRTUALBG_IMAGE,
                        sdkConfig.getEnabledCapabilities(), true));
                ConfUI.setIsRemoteControlMode(sdkConfig.isRemoteControlMode());
                ConfUI.setSupportDisconnectAudio(enableCapability(
                    HWMEnableFeatureType.HWM_ENABLE_FEATURE_SUPPORT_DISCONNECT_AUDIO,
                    sdkConfig.getEnabledCapabilities(), false));
                ConfUI.setFloatingWindowHandle(sdkConfig.getFloatingWindowHandle());
                ConfUI.setConfLeaveConfPopwindowHandle(sdkConfig.getConfLeaveConfPopwindowHandle());
                ConfUI.setEnableSaveAnonymousNickName(enableCapability(
                    HWMEnableFeatureType.HWM_FEATURE_TYPE_SAVE_NICK_NAME_WHEN_ANONYMOUS_JOIN,
                    sdkConfig.getEnabledCapabilities(), false));
                initBizSdk(application, sdkConfig);

                //注册关键生命周期
                new ApplicationEventHandler().registerEventBus();

                //注册路由
                RouterMap.getInstance().init(sApplication);

                // Counted down once the main-thread observer registration has run, so this thread
                // can wait for it before reporting success.
                CountDownLatch latch = new CountDownLatch(1);

                HCLog.i(TAG, "start register ApplicationObserver");
                // 在主线程注册ApplicationObserver
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Lifecycle observers must be added on the main thread, so only this call is
                    // posted there while the rest of the setup continues on this thread.
                    ProcessLifecycleOwner.get().getLifecycle().addObserver(ApplicationObserver.getInstance());
                    latch.countDown();
                    HCLog.i(TAG, "add application observer finished");
                });
                // 注册会议相关observer
                initObserver();
                // 添加1v1相关UI层notification的初始化
                TupConfig.setScreenShareNotificationHandle(new ScreenShareNotificationHandler());
                ConfUI.setConfTitlePopwindowHandle(sdkConfig.getConfTitlePopwindowHandle());

                application.registerActivityLifecycleCallbacks(new ActivityLifecycleHandle());

                // 注入ConfUI中的组件
                injectConfUIHandle(sdkConfig);
                ConfUI.initShowHideFloatWindowHandle();

                Login.setApplication(application);
                if (sdkConfig.getServerCaHandle() != null) {
                    Login.setServerCaHandle(sdkConfig.getServerCaHandle());
                }
                if (sdkConfig.getSiteTypeStrategy() != null) {
                    Login.setSiteType(sdkConfig.getSiteTypeStrategy().getSiteType());
                }
                // 初始化通知渠道和前台服务
                HCNotificationMgr.init(Utils.getApp(),
                        ConfUI.getNotificationChanelStrategy().buildChannelName(),
                        Utils.getResContext().getString(R.string.hwmconf_notification_channel_normal),
                        ConfUI.getNotificationChanelStrategy().buildChannelId(),
                        "cloudlink_channelId_normal");
                HCFgService.init(application,
                        ConfUI.getNotificationChanelStrategy().buildChannelName(),
                        Utils.getResContext().getString(R.string.hwmconf_notification_channel_normal),
                        ConfUI.getNotificationChanelStrategy().buildChannelId(),
                        "cloudlink_channelId_normal");

                // Follows the same isUiSdk rule as the synchronous path.
                initUiSdkServerAddress(application, sdkConfig);

                //初始化Toast
                ToastBuilder.getInstance();
                // 添加配置信息到UT
                addOpenSdkConfigUt(cloneConfig);

                long endTime = SystemClock.uptimeMillis();
                long totalTime = endTime - startTime;

                addUiSdkInitUt(startTime, endTime, totalTime);

                // 最多等待3秒ApplicationObserver注册完成
                try {
                    // Waits at most 3000 ms. The boolean returned by await is not checked, so
                    // onSuccess still fires if the post has not run by then, and an interrupt is
                    // only logged.
                    latch.await(3000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    HCLog.e(TAG, "InterruptedException");
                }
                HCLog.i(TAG, "init end: " + totalTime);
                // This path only ever reports success with 0; it never calls onFailed.
                if (onInitCompletedCallback != null) {
                    onInitCompletedCallback.onSuccess(0);
                }
            }
        }).start();
    }

    /**
     * Builds the business SDK config from the open config, wraps utHandle in UI and API hook
     * listeners, fixes the UI SDK version, attaches a reminder strategy and then initializes the
     * business SDK.
     */
    public static void initBizSdk(Application application, OpenSDKConfig sdkConfig) {
        BizSdkConfig bizSdkConfig = new BizSdkConfig().setNeedScreenShare(sdkConfig.isNeedScreenShare())
                .setNeedFeedback(sdkConfig.isNeedFeedback())
                .setNeedConfChat(sdkConfig.isNeedConfChat())
                .setUiHookListener(new UtUiHookListener(utHandle))
                .setApiHookListener(new ApiHookListener2(utHandle))
                .setPushApi(sdkConfig.getPushApi())
                .setBizNotificationHandler(sdkConfig.getBizNotificationHandler())
                .setConfEventInfoListener(sdkConfig.getConfEventInfoListener())
                .setReloginWhileLaunchInConfMain(sdkConfig.isReloginWhileLaunchInConfMain())
                .setInMeetingChatStrategy(sdkConfig.getInMeetingChatStrategy())
                .setPushExternalFrameStrategy(sdkConfig.getPushExternalVideoFrameStrategy())
                .setUiSDKVersion("100.7.8")
                .setResourceDynamicDownload(sdkConfig.isResourceDynamicDownload())
                .setConfLinkHandle(sdkConfig.getConfLinkHandle())
                .setClmNotifyHandler(sdkConfig.getNotifyHandler())
                .setUiConfigChangeHandler(sdkConfig.getUiConfigChangeHandler());
        // Reminders from the business layer: both dialog types show the same centered confirm
        // dialog and differ only in the button text resource. Toasts are centered and use the
        // resource context.
        IReminderStrategy iReminderStrategy = new IReminderStrategy() {
            @Override
            public void showAlertDialogTypeOne(String content) {
                showAlertDialog(content, R.string.hwmconf_dialog_confirm_btn_str);
            }

            @Override
            public void showAlertDialogTypeTwo(String content) {
                showAlertDialog(content, R.string.hwmconf_conflict_i_know);
            }

            @Override
            public void showToast(String content) {
                ToastBuilder.getInstance()
                        .setContextReference(Utils.getResContext())
                        .setText(content)
                        .setGravity(Gravity.CENTER)
                        .showToast();
            }
        };
        bizSdkConfig.setReminderStrategy(iReminderStrategy);
        // Passes the shared BizOpenApiImpl instance; initForVision sets that same instance
        // directly on HWMBizSdk.
        HWMBizSdk.init(application, bizSdkConfig, BizOpenApiImpl.getInstance(application));
    }

    /**
     * Reports config usage on a Foundation worker thread after a one-second sleep; if the sleep is
     * interrupted, this is logged and the report still runs.
     */
    public static void addOpenSdkConfigUt(OpenSDKConfig openSdkConfig) {
        Foundation.getThreadHandle().start(() -> {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                HCLog.e(TAG, "Thread.sleep Interrupted");
            }
            // 添加OpenSDKConfig初始化配置到UT打点
            doAddOpenSdkConfigUt(openSdkConfig);
        });
    }

    /**
     * Uses reflection on the fields declared by the config's runtime class (not its superclasses).
     * It keeps those annotated with HookUtField whose value is non-null and sends their
     * setter-style names as one comma-separated string. Primitive fields come back boxed and are
     * never null, so annotated primitives are always listed.
     */
    public static void doAddOpenSdkConfigUt(OpenSDKConfig openSdkConfig) {
        if (openSdkConfig == null) {
            HCLog.e(TAG, "doAddOpenSdkConfigUt failed config is null");
            return;
        }
        try {
            // 获取OpenSdkConfig的所有成员变量
            Field[] fields = openSdkConfig.getClass().getDeclaredFields();
            StringBuffer configure = new StringBuffer();
            // 遍历成员变量
            for (Field field : fields) {
                HookUtField hookUtField = field.getAnnotation(HookUtField.class);
                if (hookUtField != null) {
                    // Private fields are made readable here; a field that still cannot be read
                    // ends the report through the IllegalAccessException handler.
                    field.setAccessible(true);
                    Object object = field.get(openSdkConfig);
                    if (object != null) {
                        //将有值的成员变量添加到UT记录中
                        configure.append("set");
                        // The annotation name becomes a setter-style token; for example,
                        // "needConfChat" turns into "setNeedConfChat".
                        String annotationValue = hookUtField.name();
                        // An empty annotation name aborts the whole report: the method returns
                        // before anything is sent.
                        if (annotationValue.length() < 1) {
                            HCLog.e(TAG, "Invalid filed name:" + annotationValue.length());
                            return;
                        }
                        configure.append(annotationValue.substring(0, 1)
                                .toUpperCase(Locale.ENGLISH));
                        configure.append(annotationValue.substring(1));
                        configure.append(",");
                    }
                }
            }
            // Drops the trailing comma, so "setAppId,setNeedConfChat," becomes
            // "setAppId,setNeedConfChat". With no matching fields the string stays empty and is
            // still sent.
            if (configure.length() > 0) {
                configure.deleteCharAt(configure.length() - 1);
            }
            Foundation.getUTHandle().addUTActionCounter("ut_event_open_sdk_config", null, configure.toString());
        } catch (IllegalAccessException e) {
            HCLog.e(TAG, "doAddOpenSdkConfigUt fail to get field value");
        }
    }

    /**
     * Sends two tracking records on a worker thread. The first is a biz API record with start,
     * end, total, native and remaining times. The second is an open API "init" event with the
     * total as its duration and a success result.
     */
    public static void addUiSdkInitUt(long startTime, long endTime, long initUiSdk) {
        Foundation.getThreadHandle().start(() -> {
            // UI SDK初始化耗时总统计
            UtilSpecialParam utilSpecialParam = new UtilSpecialParam();
            utilSpecialParam.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
            utilSpecialParam.setArg1("ut_event_biz_api");
            utilSpecialParam.setArg2("ut_event_common_android_ui_sdk_init");
            JSONObject times = new JSONObject();
            try {
                times.put("startTime", startTime);
                times.put("endTime", endTime);
                times.put("initUiSdk", initUiSdk);
                times.put("initNativeSdk", nativeSdkInitTime);
                // Time spent outside the native SDK; for example, a total of 800 ms with 300 ms in
                // NativeSDK.init gives 500.
                times.put("initUiSdkOther", initUiSdk - nativeSdkInitTime);
            } catch (JSONException e) {
                HCLog.e(TAG, "[addUiSdkInitUt] json exception");
            }
            utilSpecialParam.setArgs(times.toString());
            PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(utilSpecialParam);
            // 接口耗时UT打点
            if (initUiSdk <= 0L) {
                HCLog.w(TAG, "[addUiSdkInitUt] invalid total time");
                return;
            }
            Api api = new Api("init", new Object[]{initUiSdk});
            // 开始启动耗时统计
            PrivateNativeSDK.getPrivateUtilsApi().startEvent(api.getApiName());

            UtilSpecialParam utilSpecialParam1 = new UtilSpecialParam();
            utilSpecialParam1.setEventId(UTConstants.EventIdEnum.OPEN_API.getEventId());
            String methodName = api.getApiName();
            // indexOf returns -1 when the name has no underscore, so "init" gives a start of 0 and
            // the whole name is used; a name like "a_init" would give "init".
            int method = methodName.indexOf("_") + 1;
            String methodSimpleName = "";
            // If the underscore is the last character, method equals the length and the simple
            // name stays empty.
            if (method < methodName.length()) {
                methodSimpleName = methodName.substring(method);
            }
            utilSpecialParam1.setArg1("ut_event_open_api");
            utilSpecialParam1.setArg2(methodSimpleName);
            utilSpecialParam1.setArg3(String.valueOf(initUiSdk));
            JSONObject param = new JSONObject();
            try {
                param.put("errorCode", "0");
                param.put("errorMsg", "success");
            } catch (JSONException e) {
                HCLog.e(TAG, "[addUiSdkInitUt] failed ");
            }
            utilSpecialParam1.setArgs(param.toString());
            PrivateNativeSDK.getPrivateUtilsApi().finishEvent(methodName, utilSpecialParam1);
        });
    }

    /**
     * Copies optional UI handles from the config into ConfUI and skips nulls, which leaves
     * ConfUI's current value in place; then it injects the strategies. The share handle is the
     * exception and is set even when it is null.
     */
    public static void injectConfUIHandle(OpenSDKConfig sdkConfig) {

        // All five toolbar handles come from the one proxy and are set together, only when the
        // proxy exists.
        if (sdkConfig.getToolBarMenuProxy() != null) {
            ConfUI.setToolbarMenuHandle(sdkConfig.getToolBarMenuProxy().getCallAudioToolbarHandle(),
                    sdkConfig.getToolBarMenuProxy().getCallVideoToolbarHandle(),
                    sdkConfig.getToolBarMenuProxy().getConfAudioToolbarHandle(),
                    sdkConfig.getToolBarMenuProxy().getConfVideoToolbarHandle(),
                    sdkConfig.getToolBarMenuProxy().getConfWebinarToolbarHandle());
        }

        ConfUI.setShareHandle(sdkConfig.getShareHandle());
        if (sdkConfig.getOnMenuItemClickListener() != null) {
            ConfUI.setOnMenuItemClickListener(sdkConfig.getOnMenuItemClickListener());
        }
        if (sdkConfig.getConfRouteDifferenceHandle() != null) {
            ConfUI.setConfRouteDifferenceHandle(sdkConfig.getConfRouteDifferenceHandle());
        }
        if (sdkConfig.getAddAttendeesHandle() != null) {
            ConfUI.setAddAttendees(sdkConfig.getAddAttendeesHandle());
        }
        if (sdkConfig.getInMeetingDifferenceHandle() != null) {
            ConfUI.setInMeetingDifferenceHandle(sdkConfig.getInMeetingDifferenceHandle());
        }
        if (sdkConfig.getInComingHandle() != null) {
            ConfUI.setInComingHandle(sdkConfig.getInComingHandle());
        }
        if (sdkConfig.getHideExternalLabelHandle() != null) {
            ConfUI.setHideExternalLabelHandle(sdkConfig.getHideExternalLabelHandle());
        }
        if (sdkConfig.getWatermarkHandle() != null) {
            ConfUI.setWatermarkHandle(sdkConfig.getWatermarkHandle());
        }
        if (sdkConfig.getRecallDifferenceHandle() != null) {
            ConfUI.setRecallDifferenceHandle(sdkConfig.getRecallDifferenceHandle());
        }
        if (sdkConfig.getAnonymousJoinConfDifferenceHandle() != null) {
            ConfUI.setAnonymousJoinConfDifferenceHandle(sdkConfig.getAnonymousJoinConfDifferenceHandle());
        }

        injectConfUIStrategy(sdkConfig);
    }

    /**
     * Same null-skipping rule as injectConfUIHandle, applied to the device, incoming-UI, contact
     * query, notification, feedback dialog and menu strategies.
     */
    public static void injectConfUIStrategy(OpenSDKConfig sdkConfig) {
        if (sdkConfig.getDeviceStrategyWhenConfAccept() != null) {
            ConfUI.setDeviceStrategyWhenConfAccept(sdkConfig.getDeviceStrategyWhenConfAccept());
        }

        if (sdkConfig.getUiStrategyWhenConfIncoming() != null) {
            ConfUI.setUiStrategyWhenConfIncoming(sdkConfig.getUiStrategyWhenConfIncoming());
        }

        if (sdkConfig.getQueryContactInfoStrategy() != null) {
            ConfUI.setQueryContactInfoStrategy(sdkConfig.getQueryContactInfoStrategy());
        }

        if (sdkConfig.getNotificationStrategy() != null) {
            ConfUI.setNotificationStrategy(sdkConfig.getNotificationStrategy());
        }

        if (sdkConfig.getQuickFeedbackDialogStrategy() != null) {
            ConfUI.setQuickFeedbackDialogStrategy(sdkConfig.getQuickFeedbackDialogStrategy());
        }

        if (sdkConfig.getParticipantMenuStrategy() != null) {
            ConfUI.setParticipantMenuStrategy(sdkConfig.getParticipantMenuStrategy());
        }

        if (sdkConfig.getStatusBarMenuStrategy() != null) {
            ConfUI.setStatusBarMenuStrategy(sdkConfig.getStatusBarMenuStrategy());
        }

        if (sdkConfig.getAudienceMenuStrategy() != null) {
            ConfUI.setAudienceMenuStrategy(sdkConfig.getAudienceMenuStrategy());
        }
    }

    /**
     * Looks up a feature switch: an entry in the map wins; otherwise defaultValue is returned,
     * including when the map itself is null. The stored Boolean is unboxed on return, so a key
     * that is present must map to a non-null value.
     */
    public static boolean enableCapability(HWMEnableFeatureType featureType,
            Map<HWMEnableFeatureType, Boolean> capabilityMap, boolean defaultValue) {
        if (capabilityMap != null && capabilityMap.containsKey(featureType)) {
            return capabilityMap.get(featureType);
        }

        return defaultValue;
    }

    /**
     * Only touches each observer singleton and relies on getInstance to create it; the subtitles
     * manager is the only one that gets an explicit init call.
     */
    public static void initObserver() {
        // 将Observer传入meeting-sdk去接收业务通知
        ConfShareObserver.getInstance();
        // 呼叫状态监听
        CallObserverV2.getInstance();
        // 1v1分享状态监听
        ShareObserver.getInstance();
        // 1v1设备状态监听
        DeviceObserver.getInstance();
        // 会议状态监听
        ConfStateObserver.getInstance();
        // 会议管理状态监听
        ConfMgrObserver.getInstance();
        // 会控监听
        ConfCtrlObserver.getInstance();

        //InitSubtitles
        SubtitlesManager.getInstance().init();
    }

    /**
     * Chooses the server address, port and proxy type, then applies them in three places: the
     * in-memory SDK config, the cached login settings and the native network mode. It runs only
     * for UI SDK hosts.
     */
    public static void initUiSdkServerAddress(Application application, OpenSDKConfig sdkConfig) {
        if (!ConfUI.isUiSdk()) {
            HCLog.i(TAG, " initUiSdkServerAddress not uisdk do nothing ");
            return;
        }
        // The stored values are the defaults, and the strategy overrides each one separately. For
        // example, a strategy port of 443 gives "443" while a port of 0 keeps the stored port, and
        // an empty address keeps the stored address.
        String serverAddress = DBConfig.Default.getInstance().getServerAddress();
        String serverPort = DBConfig.Default.getInstance().getServerPort();
        NetworkAccessType proxyType = NetworkAccessType.ACCESS_TYPE_AUTO;
        if (sdkConfig.getServerSettingStrategy() != null) {
            IServerSettingStrategy iServerSettingStrategy = sdkConfig.getServerSettingStrategy();
            if (!TextUtils.isEmpty(iServerSettingStrategy.getServerAddress())) {
                serverAddress = iServerSettingStrategy.getServerAddress();
            }
            if (iServerSettingStrategy.getServerPort() != 0) {
                serverPort = String.valueOf(iServerSettingStrategy.getServerPort());
            }
            if (iServerSettingStrategy.getProxyType() != null) {
                proxyType = iServerSettingStrategy.getProxyType();
            }
        }
        HCLog.i(TAG,
                " initUiSdkServerAddress serverAddress : " + serverAddress + " , serverPort : " + serverPort
                        + " , proxyType : " + proxyType);
        // Requires sSdkConfig, which both mobile init paths set before calling this.
        HWMSdk.getSdkConfig().setServerInfo(serverAddress, serverPort);
        try {
            JSONArray info = new JSONArray()
                    .put(new JSONObject().put("key", "serverAddress").put("value", serverAddress))
                    .put(new JSONObject().put("key", "serverPort").put("value", serverPort));
            // The cache update runs asynchronously with results delivered on the main thread;
            // success is ignored and errors are only logged, so init does not wait for it.
            LoginSettingCache.getInstance(application).updateLoginSetting(info)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((LoginSetting loginSetting) -> {
                        // do nothing
                    }, (Throwable error) -> {
                        HCLog.e(TAG, " initUiSdkServerAddress error : " + error);
                    });
        } catch (JSONException error) {
            HCLog.e(TAG, " initUiSdkServerAddress json error : " + error);
        }
        // The network mode is applied whether or not the cache update succeeds; the connect type
        // is always auto, and only the proxy type comes from the strategy.
        NetWorkModeInfo netWorkModeInfo = new NetWorkModeInfo();
        // 设置代理类型
        netWorkModeInfo.setAccessType(proxyType);
        // 强制代理设置为自动类型
        netWorkModeInfo.setNetConnectType(NetConnectType.NET_CONNECT_AUTO);
        // 调用接口生效
        NativeSDK.getNetworkApi().setNetworkMode(netWorkModeInfo);
    }

    /**
     * Installs the SDK's logger adapters into the media engine's LogUtils classes; updateLogPath
     * calls it after switching the log directory.
     */
    public static void injectHmeLog() {
        LogUtils.setLogger(new SmartRoomsMcuHMELogger());
        com.huawei.media.mcuvideo.LogUtils.setLogger(new MmrHMELogger());
        com.huawei.media.mcuvideo.LogUtils.setLogger(new MobileMcuHMELogger());
    }

    /**
     * Prepares app info for the native SDK, copies assets, starts NativeSDK, and then registers
     * the notification callbacks and client capabilities. Utils.setApplication comes first because
     * later steps read the app through Utils.
     */
    public static void initSdk(Application application, OpenSDKConfig sdkConfig) {
        Utils.setApplication(application);

        dumpSDKInfo(application);

        // 拷贝assets中的服务器证书
        if (sdkConfig.getServerCaHandle() != null) {
            // Copies the CA file named by the handle from assets, forced when AssetsUtil says so.
            AssetsUtil.copyCertFile(application, sdkConfig.getServerCaHandle().getCaPath(),
                    AssetsUtil.isForceCopy(application));
        }
        AppInfoParam appInfoParam = new AppInfoParam();
        // External capture is enabled exactly when a push-frame strategy is supplied.
        TupConfig.setIsEnableExternalCapture(sdkConfig.getPushExternalVideoFrameStrategy() != null);
        // 设置用户数据路径
        appInfoParam.setUserDataFolderPath(FileUtil.getFileDirPath(application));
        // 设置日志路径
        appInfoParam.setLogFolderPath(Foundation.getLogger().getLogPath());
        // 设置铃音资源路径
        appInfoParam.setRingFolderPath(FileUtil.getFileDirPath(application) + "/rings");
        // 设置默认头像文件路径
        appInfoParam.setDefaultAvatarFilePath(FileUtil.getFileDirPath(application) + "/default_camera.bmp");

        // Must come after setRingFolderPath, because copyAssetFiles copies the ring files into
        // appInfoParam.getRingFolderPath().
        copyAssetFiles(application, appInfoParam);

        appInfoParam.setAppId(sdkConfig.getAppId());
        // The random device ID is hashed with SHA-256 over its UTF-8 bytes before use; when it is
        // empty, no GUID is set.
        String deviceId = DeviceUtil.getRandomId(application);
        if (!TextUtils.isEmpty(deviceId)) {
            appInfoParam.setDeviceGuid(FileUtil.encryptSHA256(deviceId.getBytes(StandardCharsets.UTF_8)));
        }

        // Only NativeSDK.init is timed; the result is kept in nativeSdkInitTime for the init
        // report.
        long startTime = SystemClock.uptimeMillis();
        // 初始化底层SDK参数
        NativeSDK.init(application, appInfoParam);
        nativeSdkInitTime = SystemClock.uptimeMillis() - startTime;
        HCLog.i(TAG, "native sdk spent: " + nativeSdkInitTime);

        // These callbacks are registered only after NativeSDK.init has returned.
        NativeSDK.getLoginApi().addLoginNotifyCallback(new LoginNotifyHandler());
        PrivateNativeSDK.getPrivateLoginApi().addPrivateLoginNotifyCallback(new LoginConfigNotifyHandler(application));
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(new CallEndNotifyCallback());
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(new ConfEndedNotifyCallback());
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(new ConfStateNotifyCallback2());
        PrivateNativeSDK.getPrivateConfMgrApi().addPrivateConfMgrNotifyCallback(new P2PConfNotifyHandler());

        // Reads sApplication, so the init paths assign it before calling initSdk.
        NativeSDK.getConfMgrApi().setLocalLanguage(LanguageUtil.getRingLanguage(LanguageUtil.getLocale(sApplication)));

        // 设置客户端能力级
        setClientCapability(sdkConfig);

        // 从数据库应用OBS配置
        NativeSDK.getLoginApi().applyObsJsonConfigFromDB();
    }

    /**
     * Migrates old external files first, then copies the config JSON files, rings, default avatar,
     * model folders and virtual backgrounds into the app's files directory. The same isForceCopy
     * value is passed to every copy that takes one, and the assets version is recorded as 1 at the
     * end.
     */
    public static void copyAssetFiles(Application application, AppInfoParam appInfoParam) {
        boolean isForceCopy = AssetsUtil.isForceCopy(application);
        // 迁移外部存储目录中的文件
        copyAndDeleteExternalFiles(application);
        // 拷贝sdkDetectUrl.json文件
        FileUtil.copyAssetsFile(application, "sdkDetectUrl.json",
            FileUtil.getFileDirPath(application), isForceCopy);
        // 拷贝sdkDomainIp.json文件
        FileUtil.copyAssetsFile(application, "sdkDomainIp.json",
            FileUtil.getFileDirPath(application), isForceCopy);
        // 拷贝sdkMmrAreaDefaultConfig.json文件
        FileUtil.copyAssetsFile(application, "sdkMmrAreaDefaultConfig.json",
            FileUtil.getFileDirPath(application), isForceCopy);
        // 拷贝sdkCommonConfig.json文件
        FileUtil.copyAssetsFile(application, "sdkCommonConfig.json",
            FileUtil.getFileDirPath(application), isForceCopy);
        // 拷贝直接入会配置文件
        FileUtil.copyAssetsFile(application, "offlineJoinIp.json",
            FileUtil.getFileDirPath(application), isForceCopy);
        // copy铃音文件
        AssetsUtil.copyRingFiles(application, appInfoParam.getRingFolderPath(), isForceCopy);
        // copy默认头像
        FileUtil.copyAssetsFile(application, "default_camera.bmp",
            FileUtil.getFileDirPath(application), isForceCopy);
        // copy智能视频离线模型
        for (USGDynamicModelEnum usgDynamicModeItem : USGDynamicModelEnum.values()) {
            // Models missing from the assets are only logged. One entry, the MMR virtual
            // background model, uses the depth-aware folder copy; every other entry uses the plain
            // folder copy.
            if (FileUtil.checkAssetFolderExist(application, usgDynamicModeItem.getName())) {
                if (USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR.getName()
                        .equals(usgDynamicModeItem.getName())) {
                    FileUtil.copyAssetFolderDepth(application, usgDynamicModeItem.getName(),
                            FileUtil.getFileDirPath(application), isForceCopy);
                } else {
                    FileUtil.copyAssetFolder(application, usgDynamicModeItem.getName(),
                            FileUtil.getFileDirPath(application), isForceCopy);
                }
            } else {
                HCLog.i(TAG, usgDynamicModeItem.getName() + " model doesn't exist in assets");
            }
        }
        // This copy uses the two-argument overload, without a target folder or a force flag.
        if (FileUtil.checkAssetFolderExist(application, "virtualBackground")) {
            // copy virtualBackground
            FileUtil.copyAssetFolder(application, "virtualBackground");
        }
        // 记录资源版本
        PublicConfigImpl.getInstance(sApplication).setAssetsVersion(1);
    }

    /**
     * Declares what this client supports to the native conference manager and stores the same
     * object in ConfUI. Most flags are fixed to true and local recording is fixed to false.
     * Private chat and waiting room chat follow isNeedConfChat, and breakout follows the
     * capability map with a default of true.
     */
    public static void setClientCapability(OpenSDKConfig sdkConfig) {
        // 设置客户端能力集
        SupportCapability supportCapability =
                new SupportCapability().setIsSupportWaitingRoom(true)
                        .setIsSupportSwitchGuestAudience(true)
                        .setIsSupportPrivateChat(sdkConfig.isNeedConfChat())
                        .setIsSupportWaitingRoomChat(sdkConfig.isNeedConfChat())
                        .setIsSupportInviteTurnOnMicrophone(true)
                        .setIsSupportInviteSharing(true)
                        .setIsSupportInviteOpenCamera(true)
                        .setIsSupportChairmanCloseCamera(true)
                        .setIsSupportCohosts(true)
                        .setIsSupportGuestWaiting(true)
                        .setIsSupportBreakoutConf(enableCapability(HWMEnableFeatureType.HWM_FEATURE_TYPE_BREAKOUT_CONF,
                            sdkConfig.getEnabledCapabilities(), true))
                        .setIsSupportClientLocalRecording(false)
                        .setIsSupportIvrPlay(true)
                        .setIsSupportMmrInterpret(true)
                        .setIsSupportRequestCloudRecord(true)
                        .setIsSupportRequestLocalRecordAbility(true)
                        .setIsSupportRequestAnnotation(true)
                        .setIsSupportForbidScreenShot(true)
                        .setIsSupportConfIM(true)
                        .setIsSupportForbiddenMobileViewShare(true)
                        .setIsSupportAudienceInterpret(true)
                        .setIsSupportCustomErrorCode(true);
        NativeSDK.getConfMgrApi().setClientCapability(supportCapability);
        ConfUI.setSupportCapability(supportCapability);
    }

    /**
     * Moves the download, update, avatar, virtual background, privacy and agreement folders from
     * the external files directory into the internal one, keeping each folder name.
     */
    public static void copyAndDeleteExternalFiles(Application application) {
        String sourceFolderPath = FileUtil.getExternalFilesDir(application);
        String dstFolderPath = FileUtil.getFileDirPath(application);
        // 迁移下载目录
        String srcDownloadFolder = sourceFolderPath + File.separator + "download";
        String dstDownloadFolder = dstFolderPath + File.separator + "download";
        FileUtil.moveDir(srcDownloadFolder, dstDownloadFolder);
        // 迁移升级目录
        String srcUpdateFolder = sourceFolderPath + File.separator + "update";
        String dstUpdateFolder = dstFolderPath + File.separator + "update";
        FileUtil.moveDir(srcUpdateFolder, dstUpdateFolder);
        // 迁移头像目录
        String srcAvatarFolder = sourceFolderPath + File.separator + "avatar";
        String dstAvatarFolder = dstFolderPath + File.separator + "avatar";
        FileUtil.moveDir(srcAvatarFolder, dstAvatarFolder);
        // 迁移虚拟背景目录
        String srcVrbgFolder = sourceFolderPath + File.separator + "virtualBackground";
        String dstVrbgFolder = dstFolderPath + File.separator + "virtualBackground";
        FileUtil.moveDir(srcVrbgFolder, dstVrbgFolder);
        // 迁移隐私协议目录
        String srcPrivacyFolder = sourceFolderPath + File.separator + "privacy";
        String dstPrivacyFolder = dstFolderPath + File.separator + "privacy";
        FileUtil.moveDir(srcPrivacyFolder, dstPrivacyFolder);
        // 迁移用户协议目录
        String srcAgreementFolder = sourceFolderPath + File.separator + "agreement";
        String dstAgreementFolder = dstFolderPath + File.separator + "agreement";
        FileUtil.moveDir(srcAgreementFolder, dstAgreementFolder);
    }

    /**
     * Walks the current stack and returns true if any frame's method name matches
     * APPLICATION_ON_CREATE_TAG. An empty or missing stack also gives true, so the caller's
     * warning is suppressed when the check cannot be made.
     */
    public static boolean isCalledFromApplicationOnCreate() {
        Throwable throwable = new Throwable();
        StackTraceElement[] traces = throwable.getStackTrace();
        if (traces != null && traces.length > 0) {
            for (StackTraceElement stackTraceElement : traces) {
                if (APPLICATION_ON_CREATE_TAG.equals(stackTraceElement.getMethodName())) {
                    return true;
                }
            }
            return false;
        } else {
            HCLog.e(TAG, "failed to getTrace, return true");
            return true;
        }
    }

    /**
     * Switches all SDK logging to a new directory: Foundation, the Java logger, the native log,
     * the ecs log file, the media engine and audio router loggers, and the data conference path;
     * the database and KMC log paths are reapplied as well. A null or empty path is rejected with
     * an error log.
     */
    public static void updateLogPath(String path) {
        HCLog.i(TAG, "updateLogPath " + path);
        if (TextUtils.isEmpty(path)) {
            HCLog.e(TAG, "logPath is null or empty");
            return;
        }
        // Adds a trailing separator so the suffixes below join cleanly; for example, "/data/logs"
        // becomes "/data/logs/" and the conference path becomes "/data/logs/dataconf".
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }

        final String logPath = path;

        Foundation.setLogger(() -> logPath);
        Foundation.setJavaLoggerHandler(new JavaLoggerHandler(logPath));

        LogParam param = new LogParam();

        // The native log settings are fixed: two files, debug level, and a size value of 5 * 1024
        // = 5120.
        param.setFileCount(2);
        param.setLevel(LogLevel.LOG_DEBUG);
        param.setLogSize(5 * 1024);
        param.setPath(logPath);

        PrivateNativeSDK.setLog(param);

        HwMClient.hwMInitLogger(4, logPath + "ecs.txt");
        // hme日志适配
        Logger.setLogger(ImportantLogEnum.HME_UI.getLogName(), null);
        injectHmeLog();
        // 音频路由日志适配
        Logger.setLogger(ImportantLogEnum.AUDIO_ROUTER.getLogName(), null);
        HWAudioManager.getInstance().setLogger(new AudioRouterLogger());

        // Both path arguments and the conference engine's log path point at the same dataconf
        // folder under the new root.
        String dataConfLogPath = logPath + "dataconf";
        ConfConfig.setDataConfLogPath(dataConfLogPath);
        Conference.getInstance().setPath(dataConfLogPath, dataConfLogPath);
        Conference.getInstance().confSetLogPath(dataConfLogPath);

        // The database and KMC log paths come from their own config classes, not from the new
        // path.
        String dbLogPath = DBConfig.getDbLogPath(Utils.getApp());
        TupPublicDB.getInstance().setDBLogPath(dbLogPath);

        String kmcLogPath = KmcConfig.getKmcLogPath(Utils.getApp());
        // The KMC path update runs on a Foundation sub-thread scheduler; the result and any error
        // are only logged.
        TupKmc.getInstance().setLogPath(kmcLogPath)
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe((TupResult tupResult) -> {
                    HCLog.i(TAG, "updateLogPath tupResult" + tupResult.getResult());
                }, (Throwable throwable) -> {
                    HCLog.e(TAG, "updateLogPath error" + throwable.toString());
                });
    }

    /**
     * Stores a server address and port in the config, but only before login. Before init (null
     * config) it does nothing. The attempt is tracked before the login check, so refused changes
     * are reported too.
     */
    public static void setServerConfig(String serverAddress, String serverPort) {
        if (sSdkConfig != null) {
            // string2Int converts the port only for the tracking record; the config stores the
            // port string as given.
            Foundation.getUTHandle().addUTSetServerAddress(serverAddress, StringUtil.string2Int(serverPort),
                    isUserLogin());
            if (isUserLogin()) {
                HCLog.e(TAG, "setServerConfig failed, user logined");
                return;
            }

            sSdkConfig.serverAddress = serverAddress;
            sSdkConfig.serverPort = serverPort;
        }
    }

    /**
     * Requires a prior init, because sApplication is null until then.
     */
    public static Context getApplicationContext() {
        return sApplication.getApplicationContext();
    }

    /**
     * True only when the private login state exists and equals logged-in; a null state counts as
     * logged out.
     */
    public static boolean isUserLogin() {
        LoginStateInfo loginStateInfo = PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();

        if (loginStateInfo != null && loginStateInfo.getLoginState() == LoginState.LOGIN_STATUS_LOGINED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tears down the active session. A running screen share releases its projection first. A
     * connected call is ended and the method returns, so the meeting branch is skipped; otherwise
     * a meeting that is connected or in progress is left. Each completion stops the foreground
     * service and, when exitSystem is true, kills this process. With neither a call nor a meeting,
     * nothing more happens.
     */
    public static void uninit(boolean exitSystem) {
        HCLog.i(TAG, "uninitSdk shouldCloseProcess: " + exitSystem);

        if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            ScreenShareManager.getInstance().releaseProjectionLocked();
        }
        if (PrivateNativeSDK.getPrivateCallApi().isCallConnected()) {
            HCLog.i(TAG, "uninitSdk call connected");
            PrivateNativeSDK.getPrivateCallApi().endCall(new SdkCallback<Void>() {
                @Override
                public void onFailed(SDKERR sdkerr) {
                    ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                    if (exitSystem) {
                        HCLog.i(TAG, "exitSystem kill process, exit");
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }

                @Override
                public void onSuccess(Void result) {
                    ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                    if (exitSystem) {
                        HCLog.i(TAG, "exitSystem kill process, exit");
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
            return;
        }
        // Either check counts as being in a meeting.
        if (NativeSDK.getConfStateApi().getConfIsConnected() || NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.i(TAG, "uninitSdk conf existed");

            // Marker list: each leave callback adds an entry when leaveConf answers, which tells
            // the delayed fallback not to act.
            List<String> doFinishArray = new ArrayList<>();
            // 离会回调3秒内未返回时兜底处理
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fallback runs 3000 ms later on the global handler; it stops the service
                    // and exits only if neither leave callback has run by then.
                    if (doFinishArray.size() == 0) {
                        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                        if (exitSystem) {
                            HCLog.i(TAG, "exitSystem kill process delay, exit");
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                }
            }, 3000);
            NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {
                @Override
                public void onFailed(SDKERR sdkerr) {
                    // A failed leave is tracked with its error value; the success path clears the
                    // audio manager's in-call flag instead.
                    Foundation.getUTHandle().addUTLeaveConf(sdkerr.getValue(), false);
                    doFinishArray.add("1");
                    ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                    if (exitSystem) {
                        HCLog.i(TAG, "exitSystem kill process, exit");
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }

                @Override
                public void onSuccess(Void result) {
                    doFinishArray.add("1");
                    ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                    HWAudioManager.getInstance().setInCall(false);
                    if (exitSystem) {
                        HCLog.i(TAG, "exitSystem kill process, exit");
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
        }
    }

    /**
     * Null until an init path has run.
     */
    public static OpenSDKConfig getSdkConfig() {
        return sSdkConfig;
    }

    /**
     * Returns the rooms or the mobile open API implementation from the factory, depending on the
     * config's rooms mode; it needs init to have set sSdkConfig.
     */
    public static ICloudLinkOpenApi getOpenApi(Application application) {
        return sSdkConfig.isRoomsMode()
                ? UiSdkApiFactory.getInstance().getApiInstance(RoomsOpenApiImpl.class, application, true)
                : UiSdkApiFactory.getInstance().getApiInstance(CloudLinkOpenApiImpl.class, application, true);
    }

    /**
     * Logs build information during initSdk. The ABI is the last segment of the native library
     * directory, so ".../lib/arm64" gives "arm64"; it stays empty when the path splits into fewer
     * than two parts.
     */
    public static void dumpSDKInfo(Application application) {
        String abiInUsed = "";
        String abiLibDir = application.getApplicationContext()
                .getApplicationInfo().nativeLibraryDir;
        String[] parts = abiLibDir.split("/");
        if (parts.length > 1) {
            abiInUsed = parts[parts.length - 1];
        }
        String sdkInfo = "{"
                + "buildTime: " + "2024-08-23 14:54:57" + ", "
                + "uiSDKVersion: " + "100.7.8" + ", "
                + "abiInUsed: " + abiInUsed + ", "
                + "HWMMobileProjectCommitId: " + "77b9450"
                + "}";
        HCLog.i(TAG, "SDKInfo: " + sdkInfo);
    }

    /**
     * Shows a centered confirm dialog whose button text comes from resId; clicking the button only
     * dismisses the dialog.
     */
    public static void showAlertDialog(String content, int resId) {
        ConfUI.getiBaseDailogHandle().confirmAlertDialog(content, Utils.getResContext().getString(resId),
            Gravity.CENTER, new ButtonParams.OnDialogButtonClick() {
                @Override
                public void onClick(Dialog dialog, Button button, int whichButton) {
                    dialog.dismiss();
                }
            }, Utils.getResContext());
    }

    /**
     * Parses the built-in publish time text with the pattern "yyyy-MM-dd hh:mm:ss" in the device's
     * default time zone and returns epoch milliseconds; a parse failure or a null date gives -1.
     * Because the initial string is empty, the fixed text is always the one parsed.
     */
    public static long getTimeStamp() {
        String publishTimeStamp = "";
        if (StringUtil.isEmpty(publishTimeStamp)) {
            publishTimeStamp = "2024-08-23 14:54:57";
        }
        HCLog.e(TAG, "getTimeStamp publishTimeStamp: " + publishTimeStamp);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            Date date = dateFormat.parse(publishTimeStamp);
            if (date != null) {
                return date.getTime();
            } else {
                return -1;
            }
        } catch (ParseException e) {
            HCLog.e(TAG, "getTimeStamp failed: " + publishTimeStamp);
            return -1;
        }
    }
}
