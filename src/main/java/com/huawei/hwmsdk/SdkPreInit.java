/*
 * Runs the one-time startup of the native conferencing SDK for an Android application, through a
 * single shared instance. sdkPreInit is the entry point. It fills in default folders and
 * Foundation handlers and fixes the client type. It then copies KMC files, loads the native
 * libraries and prepares the media engine. Next it builds the init parameters, initialises the
 * private native SDK, and sets up device state, data conferencing, IM and dynamic models. It times
 * seven of these stages, reports them on a background thread, and registers the business listeners
 * last. initAudioManager is a separate step. It forwards audio-route changes to native code and to
 * registered device callbacks, and turns permission requests into a sticky EventBus event when the
 * permission is not granted.
 */
package com.huawei.hwmsdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.hwmbiz.BizCallListener;
import com.huawei.hwmbiz.BizConfDeviceListener;
import com.huawei.hwmbiz.BizConfMrgListener;
import com.huawei.hwmbiz.BizConfStateListener;
import com.huawei.hwmbiz.BizPrivateConfStateListener;
import com.huawei.hwmbiz.BizPrivateLoginListener;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmbiz.eventbus.AudioRouterRequestPermissionEvent;
import com.huawei.hwmconf.sdk.ConfConfig;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfRenderType;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.constant.UTConstants;
import com.huawei.hwmfoundation.utils.AssetsUtil;
import com.huawei.hwmfoundation.utils.BuildConfigUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.applicationdi.AudioRouterLogger;
import com.huawei.hwmsdk.applicationdi.DefaultJavaLoggerHandler;
import com.huawei.hwmsdk.applicationdi.DefaultLoggerHandle;
import com.huawei.hwmsdk.applicationdi.DefaultThreadpoolHandle;
import com.huawei.hwmsdk.applicationdi.MmrHMELogger;
import com.huawei.hwmsdk.applicationdi.MobileMcuHMELogger;
import com.huawei.hwmsdk.applicationdi.SmartRoomsMcuHMELogger;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;
import com.huawei.hwmsdk.enums.ServerMultiPicType;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateJsonCallback;
import com.huawei.hwmsdk.model.param.AppInfoParam;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;
import com.huawei.hwmsdk.model.result.AndroidAppAbilityPrivate;
import com.huawei.hwmsdk.model.result.AndroidAppInfoParamPrivate;
import com.huawei.hwmsdk.model.result.MobileDataConfParams;
import com.huawei.hwrouter.audiorouter.AudioRouterChangeReceiver;
import com.huawei.hwrouter.audiorouter.HWAudioManager;
import com.huawei.hwrouter.audiorouter.IAudioRouterEventListener;
import com.huawei.imsdk.HwMClient;
import com.huawei.media.audio.AudioDeviceAndroid;
import com.huawei.mediaaux.data.OnLogPrintUIListener;
import com.huawei.media.data.TupLogUtil;
import com.huawei.media.oldvideo.LogUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkPreInit {

    public static final String TAG = "SdkPreInit";

    /**
     * Preference key read from the "mjet_preferences" store in buildInitParam to fill the channel
     * partner; a missing entry gives an empty string.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";
    /**
     * File name that hasRtcLib looks for inside the APK; it is the file behind the
     * "mmr_sdk_platform_cpp" library loaded in loadSdkLibrary, because System.loadLibrary adds the
     * "lib" prefix and ".so" suffix.
     */
    public static final String RTC_LIB_NAME = "libmmr_sdk_platform_cpp.so";
    /**
     * Becomes true midway through sdkPreInit, after the default handlers and Utils are set up but
     * before the native stages; from then on any further sdkPreInit call only logs and returns.
     */
    public boolean isInit = false;
    /**
     * Set by sdkPreInit and returned by getApplication; stays null until sdkPreInit has run.
     */
    public Application mApplication;
    /**
     * Decided once in sdkPreInit by getClientType; initDataConf, getCfgClientType and
     * buildInitParam all read it, so it must be set before they run.
     */
    public ClientType mClientType;
    public String productType;

    /**
     * Only the holder class calls this constructor, so getInstance always returns the same object.
     */
    private SdkPreInit() {
        HCLog.i(TAG, " new SdkPreInit " + this);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE the first time SdkPreInitHolder is touched, and class
     * initialisation makes that creation thread-safe without locking.
     */
    public static SdkPreInit getInstance() {
        return SdkPreInitHolder.INSTANCE;
    }

    /**
     * Starts the IM client only when TupConfig asks for conference chat. Its log goes to "ecs.txt"
     * inside the log folder, so the folder path must already be filled in, as sdkPreInit does
     * beforehand; a folder of "/x/files" gives "/x/files/ecs.txt".
     */
    public static void initImSdk(Application application, AppInfoParam appInfoParam) {
        HCLog.i(TAG, " start initImSdk ");
        if (TupConfig.isNeedConfChat()) {
            String ecsLogPath = appInfoParam.getLogFolderPath() + "/ecs.txt";
            boolean isSuccess = HwMClient.getInstance().hwMInit(application, 4, ecsLogPath,
                    false,
                    100);
            HCLog.i(TAG, " end initImSdk isSuccess: " + isSuccess);
        } else {
            HCLog.i(TAG, " no need conf chat ");
        }
    }

    /**
     * Loads the two native libraries in this order. System.loadLibrary throws UnsatisfiedLinkError
     * when a library is absent, and nothing here catches it, so sdkPreInit stops at this stage.
     */
    public final void loadSdkLibrary(Application application) {
        HCLog.i(TAG, "start loadSdkLibrary ");

        System.loadLibrary("hwm_sdk_ext");
        System.loadLibrary("mmr_sdk_platform_cpp");

        HCLog.i(TAG, "end loadSdkLibrary ");
    }

    /**
     * Opens the installed APK (sourceDir) as a zip and looks for the RTC library under the 32-bit
     * and 64-bit ARM folders. It returns true if either entry exists. Try-with-resources closes
     * the zip, and an IOException is logged and yields false.
     */
    public final boolean hasRtcLib(Application application) {
        ApplicationInfo appInfo = application.getApplicationInfo();
        try (ZipFile zip = new ZipFile(appInfo.sourceDir)) {
            if (zip.getEntry("lib/armeabi-v7a/" + RTC_LIB_NAME) == null && zip.getEntry(
                    "lib" + "/arm64-v8a/" + RTC_LIB_NAME) == null) {
                return false;
            }
            return true;
        } catch (IOException e) {
            HCLog.e(TAG, "IOException");
        }
        return false;
    }

    public final void initMediaEngine(Application application) {
        HCLog.i(TAG, "start initMediaEngine ");
        // Loggers are injected first so that the render switch and audio setup below already log
        // through them.
        injectHmeLog();

        RenderManager.getIns().switchRenderMode(TupConfig.isEnableVO(), false, application);

        // The JNI type is set to 0 only when the RTC library is packaged; otherwise the default is
        // left and only a log line is written. The context is set in both cases.
        if (hasRtcLib(application)) {
            AudioDeviceAndroid.setJniType(0);
        } else {
            HCLog.i(TAG, "no rtc lib, do not init rtc");
        }

        HCLog.i(TAG, "isCallSupported : " + PrivateNativeSDK.needKeepCall());

        AudioDeviceAndroid.setContext(application);
        HCLog.i(TAG, "end initMediaEngine ");
    }

    /**
     * Installs the HME loggers in a fixed order: mobile MCU, then SmartRooms MCU, then MMR.
     */
    public final void injectHmeLog() {
        injectMobileMcuHmeLog();
        injectSmartRoomsMcuHmeLog();
        injectMmrHmeLog();
    }

    public final void injectSmartRoomsMcuHmeLog() {
        LogUtils.setLogger(new SmartRoomsMcuHMELogger());
    }

    public final void injectMmrHmeLog() {
        com.huawei.media.mcuvideo.LogUtils.setLogger(new MmrHMELogger());
    }

    public final void injectMobileMcuHmeLog() {
        com.huawei.media.mcuvideo.LogUtils.setLogger(new MobileMcuHMELogger());
    }

    /**
     * Runs after initPrivate because it uses the native device manager. On a Matex device a large
     * screen is reported as unfolded and any other size as folded. PC freeform mode additionally
     * overrides the terminal type; both checks are independent.
     */
    public final void initPlatformType(Application application) {
        if (LayoutUtil.isMatex()) {
            if (LayoutUtil.isMatexLargeScreen(application)) {
                HCLog.i(TAG, "initConfSdk setDevFoldedState 0");
                PrivateNativeSDK.getPrivateDeviceMgrApi()
                        .setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_UNFOLDED);
            } else {
                HCLog.i(TAG, "initConfSdk setDevFoldedState 1");
                PrivateNativeSDK.getPrivateDeviceMgrApi().setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_FOLDED);
            }
        }

        if (LayoutUtil.isUsePcfreeform(application)) {
            PrivateNativeSDK.getPrivateDeviceMgrApi().setTerminalType("android_pc_freeform");
        }
    }

    public boolean isInit() {
        return isInit;
    }

    public void sdkPreInit(Application application, AppInfoParam appInfoParam) {
        // Repeated calls are ignored once isInit is true.
        if (isInit) {
            HCLog.i(TAG, " sdkPreInit already init ");
            return;
        }
        if (application == null) {
            throw new IllegalArgumentException("application is null");
        }
        // Missing log and user-data folders both default to the app's private files directory,
        // which copyKmcFile also uses.
        if (appInfoParam.getLogFolderPath() == null) {
            appInfoParam.setLogFolderPath(FileUtil.getFileDirPath(application));
        }
        HCLog.i(TAG, "LogFolderPath:" + appInfoParam.getLogFolderPath());
        if (appInfoParam.getUserDataFolderPath() == null) {
            appInfoParam.setUserDataFolderPath(FileUtil.getFileDirPath(application));
        }
        // Each Foundation handler is installed only when the embedding app has not supplied its
        // own, so custom handlers set earlier are kept.
        if (Foundation.getJavaLoggerHandler() == null) {
            Foundation.setJavaLoggerHandler(new DefaultJavaLoggerHandler(appInfoParam.getLogFolderPath()));
        }
        if (Foundation.getThreadHandle() == null) {
            Foundation.setThreadHandle(new DefaultThreadpoolHandle());
        }
        if (Foundation.getLogger() == null) {
            Foundation.setLogger(new DefaultLoggerHandle(appInfoParam.getLogFolderPath()));
        }
        HCLog.i(TAG, " start sdkPreInit ");

        // Utils must be initialised before initDataConf and buildInitParam call Utils.getApp.
        Utils.init(application);
        ConfMsgHandler.getInstance().initUiRes();
        mApplication = application;
        isInit = true;
        // The client type has to be known before initDataConf and buildInitParam read mClientType.
        setClientType(getClientType(application, appInfoParam.getAppId()));
        // One slot per timed stage; indexes 0 to 6 match the JSON keys written in addInitUt, so
        // adding a stage means growing this array and adding a key there.
        long[] costs = new long[7];

        // uptimeMillis is monotonic, so wall-clock changes during startup cannot make a stage time
        // negative.
        long start = SystemClock.uptimeMillis();
        //拷贝kmc相关的文件至应用私有路径
        copyKmcFile(application);
        costs[0] = SystemClock.uptimeMillis() - start;

        long start1 = SystemClock.uptimeMillis();
        loadSdkLibrary(application);
        costs[1] = SystemClock.uptimeMillis() - start1;

        long start2 = SystemClock.uptimeMillis();
        initMediaEngine(application);
        costs[2] = SystemClock.uptimeMillis() - start2;
        ConfConfig.setDataConfLogPath(appInfoParam.getLogFolderPath() + "/dataconf");

        HCLog.i(TAG, "start sdk init ");

        // The parameters are built before start3 is taken, so costs[3] measures only the native
        // initPrivate call.
        AndroidAppInfoParamPrivate appInfoParamPrivate = buildInitParam(application, appInfoParam);
        long start3 = SystemClock.uptimeMillis();
        PrivateNativeSDK.initPrivate(appInfoParamPrivate);
        costs[3] = SystemClock.uptimeMillis() - start3;
        // Every JSON message from native code is passed on, with its type, to TupCallbackManager,
        // which dispatches it to Java listeners.
        PrivateNativeSDK.addPrivateJsonCallback(new IHwmPrivateJsonCallback() {
            @Override
            public void notifyMsgFunPtr(int type, String msg) {
                TupCallbackManager.getInstance().trigeCallback(type, msg);
            }
        });

        HCLog.i(TAG, "end sdk init ");

        // Device state must be pushed after initPrivate, because it goes through the private
        // device manager API.
        initPlatformType(application);
        long start4 = SystemClock.uptimeMillis();

        PrivateNativeSDK.getPrivateDeviceMgrApi().switchAudioAutoRouter(false);

        costs[4] = SystemClock.uptimeMillis() - start4;
        // Data conferencing setup is not timed, so no slot in costs covers it.
        initDataConf();
        long start5 = SystemClock.uptimeMillis();
        initImSdk(application, appInfoParam);
        costs[5] = SystemClock.uptimeMillis() - start5;
        long start6 = SystemClock.uptimeMillis();
        DynamicModelManager.getInstance().init();
        costs[6] = SystemClock.uptimeMillis() - start6;
        HCLog.i(TAG, " end sdkPreInit ");
        // Timings are reported asynchronously so that startup does not wait on the user-track
        // call.
        addInitUt(costs);
        // Business listeners are registered last, after the native SDK has been initialised.
        setSdkListener();
    }

    /**
     * Builds the data-conference parameters and hands them to the native share API. Both DPI
     * values come from the system densityDpi, so X and Y are always equal. SmartRooms clients take
     * render, annotation, screen-share and device-type values from TupConfig with a background
     * colour of 0. Other clients use fixed values and a background colour of 255, and their device
     * type is 4 on a tablet and 3 otherwise; a tablet phone-app build therefore sends 4.
     */
    public final void initDataConf() {
        injectDataConfLog();
        MobileDataConfParams params = new MobileDataConfParams();
        params.setAnnoPath(ConfConfig.getAnnotateResourcePath(Utils.getApp()));
        params.setDevXDpi(Resources.getSystem().getDisplayMetrics().densityDpi);
        params.setDevYDpi(Resources.getSystem().getDisplayMetrics().densityDpi);

        //文档传输相关参数初始化
        if (mClientType == ClientType.CLIENT_SAMRTROOMS) {
            // A null render type in TupConfig falls back to the plain data-conference render type.
            params.setIdeahubRenderMethod(TupConfig.getDataConfRenderType() == null
                    ? DataConfRenderType.RENDER_TYPE_DATA_CONF.getValue()
                    : TupConfig.getDataConfRenderType().getValue());
            // 0:支持标注白板功能; 1:不支持标注白板功能
            params.setIdeahubAnnotationMethod(
                    TupConfig.getAnnotationType() == AnnotationType.MEETING_ANNOTATION ? 0 : 1);

            params.setScreenShareMethod(TupConfig.getScreenShareMethod());

            params.setClientDeviceType(TupConfig.getDataConfDeviceType());
            params.setBgColor(0);
        } else {
            params.setIdeahubRenderMethod(DataConfRenderType.RENDER_TYPE_DATA_CONF.getValue());
            // 0:支持标注白板功能; 1:不支持标注白板功能
            params.setIdeahubAnnotationMethod(0);
            params.setScreenShareMethod(0);
            params.setClientDeviceType(LayoutUtil.isTablet(Utils.getApp()) ? 4 : 3);
            params.setBgColor(255);
        }
        PrivateNativeSDK.getPrivateConfShareApi().initDataConfParams(params);
    }


    /**
     * Sends the stage timings as a BIZ_API user-track event on the Foundation thread handle. The
     * durations are written as a JSON object with one key per costs index. If a JSONException
     * occurs, the keys added before it are still sent, because the event is posted after the
     * catch.
     */
    public final void addInitUt(long[] costs) {
        Foundation.getThreadHandle().start(() -> {
            UtilSpecialParam param = new UtilSpecialParam();
            param.setEventId(UTConstants.EventIdEnum.BIZ_API.getEventId());
            param.setArg1("ut_event_biz_api");
            param.setArg2("ut_event_common_android_native_sdk_init");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("copyKmc", costs[0]);
                jsonObject.put("loadLib", costs[1]);
                jsonObject.put("initEngine", costs[2]);
                jsonObject.put("sdkInitPrivate", costs[3]);
                jsonObject.put("switchAudioAutoRouter", costs[4]);
                jsonObject.put("initImSdk", costs[5]);
                jsonObject.put("initDynamicModel", costs[6]);
            } catch (JSONException e) {
                HCLog.e(TAG, "[addInitUt] json exception");
            }
            param.setArgs(jsonObject.toString());
            PrivateNativeSDK.getPrivateUtilsApi().addUserTrack(param);
        });
    }

    /**
     * Routes log output from both data-conference log utilities into HCLog under this class's tag,
     * with the engine's own tag embedded in the message text. The " aux" prefix marks the second
     * source. Debug-level messages from both are dropped because d does nothing.
     */
    public final void injectDataConfLog() {
        TupLogUtil.getInstance().setLogPrintListener(
                new OnLogPrintUIListener() {
                    @Override
                    public void i(String tag, String msg) {
                        HCLog.i(TAG, "callback log " + tag + " : " + msg);
                    }

                    @Override
                    public void e(String tag, String msg) {
                        HCLog.e(TAG, "callback log " + tag + " : " + msg);
                    }

                    @Override
                    public void w(String tag, String msg) {
                        HCLog.w(TAG, "callback log " + tag + " : " + msg);
                    }

                    @Override
                    public void d(String tag, String msg) {

                    }
                });
        com.huawei.mediaaux.data.TupLogUtil.getInstance()
                .setLogPrintListener(
                        new com.huawei.mediaaux.data.OnLogPrintUIListener() {
                            @Override
                            public void i(String tag, String msg) {
                                HCLog.i(TAG, " aux callback log " + tag + " : " + msg);
                            }

                            @Override
                            public void e(String tag, String msg) {
                                HCLog.e(TAG, " aux callback log " + tag + " : " + msg);
                            }

                            @Override
                            public void w(String tag, String msg) {
                                HCLog.w(TAG, "  aux callback log " + tag + " : " + msg);
                            }

                            @Override
                            public void d(String tag, String msg) {

                            }
                        });
    }

    /**
     * Maps the client type to the configuration client string. Only TV and SmartRooms have their
     * own strings; tablet and phone clients both map to "cloudlink-android".
     */
    public final String getCfgClientType() {
        if (mClientType == ClientType.CLIENT_TV) {
            return "huawei-vision";
        } else if (mClientType == ClientType.CLIENT_SAMRTROOMS) {
            return "cloudlink-smartrooms-android";
        } else {
            return "cloudlink-android";
        }
    }

    /**
     * Precedence: the TV app ID wins first, then SmartRooms, then tablet layout, and phone is the
     * fallback. For example, a SmartRooms build whose app ID is "Huawei Meeting TV" is still
     * classed as TV.
     */
    public final ClientType getClientType(Application application, String appId) {
        if ("Huawei Meeting TV".equals(appId)) {
            return ClientType.CLIENT_TV;
        }

        if (Login.isSmartRooms()) {
            return ClientType.CLIENT_SAMRTROOMS;
        }

        if (LayoutUtil.isTablet(application)) {
            return ClientType.CLIENT_ANDROID_PAD;
        }
        return ClientType.CLIENT_ANDROID;
    }

    /**
     * Reads a system property through reflection on the hidden SystemProperties class. Any
     * failure, such as a missing class or method or a denied call, is logged and defValue is
     * returned. Passing the class as the invoke target works because get is static, and
     * Method.invoke ignores the receiver for static methods.
     */
    public static String getSystemProperty(String key, String defValue) {
        try {
            @SuppressLint("PrivateApi") Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            @SuppressLint("DiscouragedPrivateApi") Method get = systemProperties.getMethod("get", String.class, String.class);
            return (String) (get.invoke(systemProperties, key, defValue));
        } catch (Exception e) {
            HCLog.e(TAG, e.toString());
        }
        return defValue;
    }

    /**
     * Camera2 is on when TupConfig enables it. Otherwise it depends on the SoC model or board
     * platform matching one of the listed names, compared case-insensitively. An unreadable
     * property falls back to an empty string, which matches none of them.
     */
    public final boolean isEnableCamera2() {
        if (TupConfig.isEnableCamera2()) {
            return true;
        }
        String model = getSystemProperty("ro.soc.model", "");
        String board = getSystemProperty("ro.board.platform", "");
        if (model.equalsIgnoreCase("SM8650") || board.equalsIgnoreCase("Lanai") || board.equalsIgnoreCase("Pineapple")) {
            return true;
        }
        return false;
    }

    /**
     * Builds the native init parameters from the caller's AppInfoParam, Foundation settings,
     * TupConfig and the client type already chosen. A null app ID falls back to Foundation's app
     * ID. The WeLink flag is set only when the caller's own app ID equals "WeLink Meeting", so a
     * fallback ID never sets it.
     */
    public final AndroidAppInfoParamPrivate buildInitParam(Application application, AppInfoParam appInfoParam) {
        AndroidAppInfoParamPrivate initParam = new AndroidAppInfoParamPrivate();
        if (appInfoParam.getAppId() == null) {
            initParam.setAppId(Foundation.getAppid());
        } else {
            initParam.setAppId(appInfoParam.getAppId());
        }

        // An empty or null Foundation version falls back to the package versionName.
        initParam.setAppVersion(TextUtils.isEmpty(Foundation.getVersion()) ? BuildConfigUtil.getVersionName(application) : Foundation.getVersion());
        initParam.setPublishTimestamp(Foundation.getPublishTimestamp());
        initParam.setDeviceModel(Build.MODEL);
        initParam.setOsName("android");
        initParam.setClientType(mClientType);
        initParam.setIsWelink("WeLink Meeting".equals(appInfoParam.getAppId()));
        initParam.setTerminalType(DeviceUtil.getTerminalType(TupConfig.getTvTerminalType()));
        initParam.setCfgClientType(getCfgClientType());
        AndroidAppAbilityPrivate appAbility = new AndroidAppAbilityPrivate();
        // Pair-server and HD SVC support are both enabled only for SmartRooms clients.
        appAbility.setSupportPairServer(initParam.getClientType() == ClientType.CLIENT_SAMRTROOMS);
        appAbility.setSupportHdSvc(initParam.getClientType() == ClientType.CLIENT_SAMRTROOMS);
        appAbility.setIdeaHubCodeTableType(TupConfig.getAndroidAppIdeaHubCodeTableType());
        appAbility.setSupportEncodedStream(TupConfig.isEnableEncodedStream());
        appAbility.setIsHardCodecForced(TupConfig.isHardCodecForced());
        appAbility.setIsH265Disabled(TupConfig.isMainStreamH265Disabled());
        appAbility.setEnableCamera2(isEnableCamera2());
        initParam.setAndroidAbility(appAbility);
        HCLog.i(TAG, " buildInitParam isSupportPairServer: " + appAbility.getSupportPairServer());
        initParam.setEnableExternalCapture(TupConfig.isIsEnableExternalCapture());
        initParam.setUserDataFolderPath(appInfoParam.getUserDataFolderPath());
        initParam.setLogFolderPath(appInfoParam.getLogFolderPath());
        initParam.setRingFolderPath(appInfoParam.getRingFolderPath());
        initParam.setDefaultAvatarFilePath(appInfoParam.getDefaultAvatarFilePath());
        initParam.setChannelPartner(
                PreferenceUtils.read("mjet_preferences", CHANNEL_ID, "", Utils.getApp()));
        initParam.setLogKeepDays(Foundation.getLogKeepDays());
        initParam.setServerMultipicType(ServerMultiPicType.SERVER_MULTIC_PIC_AVC);

        initParam.setEnableRtc(Foundation.isIsSupportRtc());
        initParam.setIsSupportMultiAppLogin(Foundation.isIsSupportMultiAppLogin());
        initParam.setDeviceGuid(appInfoParam.getDeviceGuid());
        return initParam;
    }

    /**
     * Registers six listeners on the public and private native APIs. Each call adds a new listener
     * object, so calling this again would register duplicates.
     */
    public final void setSdkListener() {
        NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(new BizConfMrgListener());
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(new BizConfStateListener());
        PrivateNativeSDK.getPrivateLoginApi().addPrivateLoginNotifyCallback(new BizPrivateLoginListener());
        PrivateNativeSDK.getPrivateConfStateApi().addPrivateConfStateNotifyCallback(new BizPrivateConfStateListener());
        NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(new BizConfDeviceListener());
        PrivateNativeSDK.getPrivateCallApi().addPrivateCallNotifyCallback(new BizCallListener());
    }

    /**
     * Not called by sdkPreInit, so the embedding app must call it separately. A RuntimeException
     * from init or from adding a listener is caught and logged, so listeners added before the
     * failure stay registered.
     */
    public void initAudioManager(final Application app) {
        HCLog.i(TAG, "start hwAudioManager");
        HWAudioManager.getInstance().setLogger(new AudioRouterLogger());
        try {
            HWAudioManager.getInstance().init(app, -1);
            HWAudioManager.getInstance().addRouterChangeListener(new AudioRouterChangeReceiver() {
                @Override
                public void onAudioRouterChanged(final int curRoute) {
                    // The new route is sent to native code first and then passed on to the Java
                    // device callbacks.
                    PrivateNativeSDK.getPrivateDeviceMgrApi().setAudioRouteMode(AudioRouteType.enumOf(curRoute));
                    notifyAudioRouterChanged(curRoute);
                }
            });
            HWAudioManager.getInstance().addPermissionListener(new IAudioRouterEventListener() {
                @Override
                public void checkUserPermission(String permission) {
                    onAudioRouterCheckPermission(permission);
                }
            });
        } catch (RuntimeException e) {
            HCLog.e(TAG, "initAudioManager : " + e.toString());
        }
        HCLog.i(TAG, "end hwAudioManager");
    }

    /**
     * When the permission is already granted, the result goes straight back to HWAudioManager.
     * Otherwise a sticky EventBus event is posted, so a subscriber that registers later still
     * receives it. HWAudioManager gets no reply on this path here.
     */
    public final void onAudioRouterCheckPermission(String permission) {
        if (Utils.getApp().checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED) {
            HWAudioManager.getInstance().onUserPermissionCheck(permission, PackageManager.PERMISSION_GRANTED);
        } else {
            AudioRouterRequestPermissionEvent event = new AudioRouterRequestPermissionEvent(permission);
            EventBus.getDefault().postSticky(event);
        }
    }


    /**
     * Reads the device manager's callback list directly. A null or empty list returns without
     * logging; otherwise the int route is converted to AudioRouteType for each callback.
     */
    public final void notifyAudioRouterChanged(int curRoute) {
        List<IHwmConfDeviceNotifyCallback> list = NativeSDK.getDeviceMgrApi().mConfDeviceNotifyCallbacks;
        if (list == null || list.isEmpty()) {
            return;
        }

        HCLog.i(TAG, " onAudioRouterChanged curRoute: " + curRoute);
        for (IHwmConfDeviceNotifyCallback callback : list) {
            callback.onAudioRouteChanged(AudioRouteType.enumOf(curRoute));
        }
    }

    /**
     * Copies the KMC files from assets into the app's private files directory.
     */
    public final void copyKmcFile(Application context) {
        String dstFolderPath = FileUtil.getFileDirPath(context);
        AssetsUtil.copyKmcFile(context, dstFolderPath);
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Null until sdkPreInit has run setClientType.
     */
    public ClientType getClientType() {
        return mClientType;
    }

    public final void setClientType(ClientType clientType) {
        HCLog.i(TAG, " setClientType clientType: " + clientType);
        mClientType = clientType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Holds the single instance; it is created, and the constructor's log line written, on the
     * first getInstance call.
     */
    public static class SdkPreInitHolder {
        public static final SdkPreInit INSTANCE = new SdkPreInit();
    }
}
