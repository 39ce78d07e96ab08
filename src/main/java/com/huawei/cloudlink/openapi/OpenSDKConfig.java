/*
 * Collects the settings an embedding application hands to the SDK: the server address and port, a
 * set of on/off switches, a per-feature capability map, and dozens of callback and strategy
 * objects that are read back through getters or the public fields. Nearly every setter only stores
 * its argument and returns this so calls can be chained, though a few return void and end a chain.
 * Optional switches are nullable wrappers, so a switch that was never set stays null and each
 * is-getter turns null into its own default. The server settings carry real logic: setServerInfo
 * refuses changes while a user is logged in, getServerAddress falls back to a site default, and
 * getServerPortIntValue falls back through the stored port to DEFAULT_PORT. clone gives a shallow
 * copy that shares every referenced object with the original.
 */
package com.huawei.cloudlink.openapi;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.openapi.api.CLMConfig;
import com.huawei.cloudlink.openapi.dependency.ICloseCameraStrategy;
import com.huawei.cloudlink.openapi.dependency.account.IAccountEventHandle;
import com.huawei.cloudlink.openapi.dependency.account.IAccountLockedHandle;
import com.huawei.cloudlink.openapi.dependency.account.IAccountOrPasswordErrorHandle;
import com.huawei.cloudlink.openapi.dependency.account.ITokenInvalidHandle;
import com.huawei.cloudlink.openapi.dependency.kickout.IKickOutHandle;
import com.huawei.cloudlink.openapi.model.HWMEnableFeatureType;
import com.huawei.cloudlink.smartrooms.openapi.api.IServerSettingStrategy;
import com.huawei.hwmbiz.BizNotificationHandler;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.IInMeetingChatStrategy;
import com.huawei.hwmbiz.IPushExternalVideoFrameStrategy;
import com.huawei.hwmbiz.contact.dependency.IQueryContactInfoStrategy;
import com.huawei.hwmbiz.dependency.IFloatingToolBarMenuProxy;
import com.huawei.hwmbiz.dependency.IOpenProductAbilityStrategy;
import com.huawei.hwmbiz.dependency.IServerCaHandle;
import com.huawei.hwmbiz.dependency.ISiteTypeStrategy;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmbiz.push.PushApi;
import com.huawei.hwmconf.presentation.dependency.IAddAttendeesHandle;
import com.huawei.hwmconf.presentation.dependency.IAnonymousJoinConfDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IConfRouteDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IDeviceStrategyWhenConfAccept;
import com.huawei.hwmconf.presentation.dependency.IFloatingWindowHandle;
import com.huawei.hwmconf.presentation.dependency.IHideExternalLabelHandle;
import com.huawei.hwmconf.presentation.dependency.IInMeetingDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IIncomingHandle;
import com.huawei.hwmconf.presentation.dependency.INotificationStrategy;
import com.huawei.hwmconf.presentation.dependency.IQuickFeedbackDialogStrategy;
import com.huawei.hwmconf.presentation.dependency.IRecallDifferenceHandle;
import com.huawei.hwmconf.presentation.dependency.IUiStrategyWhenConfIncoming;
import com.huawei.hwmconf.presentation.dependency.IWatermarkHandle;
import com.huawei.hwmconf.presentation.dependency.inmeeting.IConfLeaveConfPopwindowHandle;
import com.huawei.hwmconf.presentation.dependency.inmeeting.IConfTitleBarPopwindowHandle;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IAudienceMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IParticipantMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IStatusBarMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar.ToolBarMenuProxy;
import com.huawei.hwmconf.presentation.dependency.share.IShareHandle;
import com.huawei.hwmconf.sdk.dependency.CLMNotifyHandler;
import com.huawei.hwmconf.sdk.dependency.IConfEventInfoListener;
import com.huawei.hwmconf.sdk.dependency.IConfLinkHandle;
import com.huawei.hwmconf.sdk.dependency.UiConfigChangeHandler;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.depency.ICrashReportHandle;
import com.huawei.hwmfoundation.depency.IFileProvider;
import com.huawei.hwmfoundation.depency.IHuaweiApiClientHandle;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmfoundation.depency.IThreadpoolHandle;
import com.huawei.hwmfoundation.depency.IUTHandle;
import com.huawei.hwmfoundation.hook.annotation.HookUtField;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing Cloneable is what lets the clone method at the end call Object.clone without it
 * throwing CloneNotSupportedException.
 */
@OpenSdkClass(name = "OpenSDKConfig")
public class OpenSDKConfig implements Cloneable {
    /**
     * Log tag for the HCLog calls in this class. Because it is assigned in the static block
     * instead of inline, it is not a compile-time constant, so other classes that read it get the
     * value at run time.
     */
    public static final String TAG;

    public static final String SDK_VERSION = "9.1.32";

    /**
     * Last fallback of getServerPortIntValue, used when neither the configured nor the stored port
     * text parses; its string form is also the initial value of serverPort.
     */
    public static final int DEFAULT_PORT = 443;

    static {
        // Runs once when the class is loaded, before any instance exists, so TAG is set before any
        // method here can log with it.
        TAG = "OpenSDKConfig";
    }

    /**
     * Set by the one-argument constructor, or by direct assignment since the field is public; the
     * no-argument constructor leaves it null.
     */
    public Application application;

    @HookUtField(name = "loggerHandle")
    public ILoggerHandle loggerHandle;

    @HookUtField(name = "threadpoolHandle")
    public IThreadpoolHandle threadpoolHandle;

    @HookUtField(name = "huaweiApiClientHandle")
    public IHuaweiApiClientHandle huaweiApiClientHandle;

    /**
     * Null or empty means "use the site default", which getServerAddress resolves on each call.
     * Because the field is public, assigning it directly skips the login check that setServerInfo
     * applies.
     */
    public String serverAddress;

    /**
     * Kept as text and parsed only when getServerPortIntValue is called; String.valueOf(443) makes
     * it start as "443".
     */
    public String serverPort = String.valueOf(DEFAULT_PORT);

    @HookUtField(name = "clmConfig")
    public CLMConfig clmConfig;

    @HookUtField(name = "accountEventHandle")
    public IAccountEventHandle accountEventHandle;

    @HookUtField(name = "kickOutHandle")
    public IKickOutHandle kickOutHandle;

    @HookUtField(name = "tokenInvalidHandle")
    public ITokenInvalidHandle tokenInvalidHandle;

    @HookUtField(name = "accountLockedHandle")
    public IAccountLockedHandle accountLockedHandle;

    @HookUtField(name = "accountOrPasswordErrorHandle")
    public IAccountOrPasswordErrorHandle accountOrPasswordErrorHandle;

    @HookUtField(name = "watermarkHandle")
    public IWatermarkHandle watermarkHandle;

    /**
     * Null means never set, which isHideAttendeeHasLeftConf reads as false. Most Boolean wrapper
     * fields below follow the same scheme, each getter picking its own default for null.
     */
    @HookUtField(name = "hideAttendeeHasLeftConf")
    public Boolean hideAttendeeHasLeftConf;

    /**
     * Unlike the other wrapper switches, its getter returns the wrapper itself, so a caller can
     * receive null and must not unbox it without checking.
     */
    @HookUtField(name = "highResolutionFirst")
    public Boolean highResolutionFirst;

    @HookUtField(name = "appId")
    public String appId;

    @HookUtField(name = "shareHandle")
    public IShareHandle shareHandle;

    @HookUtField(name = "notifyHandler")
    public CLMNotifyHandler notifyHandler;

    @HookUtField(name = "bizNotificationHandler")
    public BizNotificationHandler bizNotificationHandler;

    @HookUtField(name = "confEventInfoListener")
    public IConfEventInfoListener confEventInfoListener;

    @HookUtField(name = "confLinkHandle")
    public IConfLinkHandle confLinkHandle;

    @HookUtField(name = "inComingHandle")
    public IIncomingHandle inComingHandle;

    @HookUtField(name = "queryContactInfoStrategy")
    public IQueryContactInfoStrategy queryContactInfoStrategy;

    @HookUtField(name = "isDisableIncomingNotification")
    public Boolean isDisableIncomingNotification;

    @HookUtField(name = "toolBarMenuProxy")
    public ToolBarMenuProxy toolBarMenuProxy;

    public IFloatingToolBarMenuProxy floatingToolBarMenuProxy;

    @HookUtField(name = "audienceMenuStrategy")
    public IAudienceMenuStrategy audienceMenuStrategy;

    @HookUtField(name = "statusBarMenuStrategy")
    public IStatusBarMenuStrategy statusBarMenuStrategy;

    @HookUtField(name = "crashReportHandle")
    public ICrashReportHandle crashReportHandle;

    @HookUtField(name = "onMenuItemClickListener")
    public OnMenuItemClickListener onMenuItemClickListener;

    @HookUtField(name = "fileProvider")
    public IFileProvider fileProvider;

    /**
     * Primitive, so it reads false until set and cannot be left in an unset state, unlike the
     * wrapper switches.
     */
    public boolean isRemoteControlMode;

    @HookUtField(name = "uiConfigChangeHandler")
    public UiConfigChangeHandler uiConfigChangeHandler;

    /**
     * Starts as an empty string instead of null; setTenantId stores whatever it is given, null
     * included, without checking.
     */
    public String tenantId = "";

    public boolean isRoomsMode = false;

    /**
     * Null until set; getLogKeepDays reports that as 0.
     */
    @HookUtField(name = "logKeepDays")
    public Integer logKeepDays;

    @HookUtField(name = "IFloatingWindowHandle")
    public IFloatingWindowHandle floatingWindowHandle;

    @HookUtField(name = "needScreenShare")
    public Boolean needScreenShare;

    @HookUtField(name = "utHandle")
    public IUTHandle utHandle;

    @HookUtField(name = "uiStrategyWhenConfIncoming")
    public IUiStrategyWhenConfIncoming uiStrategyWhenConfIncoming;

    @HookUtField(name = "recallDifferenceHandle")
    public IRecallDifferenceHandle recallDifferenceHandle;

    @HookUtField(name = "hideExternalLabelHandle")
    public IHideExternalLabelHandle hideExternalLabelHandle;

    @HookUtField(name = "isResourceDynamicDownload")
    public Boolean isResourceDynamicDownload;

    /**
     * Primitive with no annotation; false until setDefaultVideoLayoutPIP is called.
     */
    public boolean isDefaultVideoLayoutPIP;

    @HookUtField(name = "quickFeedbackDialogStrategy")
    public IQuickFeedbackDialogStrategy quickFeedbackDialogStrategy;

    @HookUtField(name = "inMeetingDifferenceHandle")
    public IInMeetingDifferenceHandle inMeetingDifferenceHandle;

    @HookUtField(name = "needConfChat")
    public Boolean needConfChat;

    @HookUtField(name = "inMeetingChatStrategy")
    public IInMeetingChatStrategy inMeetingChatStrategy;

    public IOpenProductAbilityStrategy openProductAbilityStrategy;

    @HookUtField(name = "initOnAppStart")
    public Boolean initOnAppStart;

    @HookUtField(name = "addAttendeesHandle")
    public IAddAttendeesHandle addAttendeesHandle;

    @HookUtField(name = "needFeedback")
    public Boolean needFeedback;

    /**
     * Only setSupportShareInvite writes it, and that setter takes a Boolean, so passing null puts
     * the switch back to unset, which the getter reads as false.
     */
    public Boolean isSupportShareInvite;

    @HookUtField(name = "pushExternalVideoFrameStrategy")
    public IPushExternalVideoFrameStrategy pushExternalVideoFrameStrategy;

    @HookUtField(name = "deviceStrategyWhenConfAccept")
    public IDeviceStrategyWhenConfAccept deviceStrategyWhenConfAccept;

    public Boolean isSupportParticipantInvite;

    @HookUtField(name = "closeCameraStrategy")
    public ICloseCameraStrategy closeCameraStrategy;

    @HookUtField(name = "IConfLeaveConfPopwindowHandle")
    public IConfLeaveConfPopwindowHandle confLeaveConfPopwindowHandle;

    @HookUtField(name = "confTitlePopwindowHandle")
    public IConfTitleBarPopwindowHandle confTitlePopwindowHandle;

    @HookUtField(name = "participantMenuStrategy")
    public IParticipantMenuStrategy participantMenuStrategy;

    @HookUtField(name = "siteTypeStrategy")
    public ISiteTypeStrategy siteTypeStrategy;

    @HookUtField(name = "confRouteDifferenceHandle")
    public IConfRouteDifferenceHandle confRouteDifferenceHandle;

    @HookUtField(name = "notificationStrategy")
    public INotificationStrategy notificationStrategy;

    public Boolean isSupportTransferChairOnLeave;

    public Boolean isSupportQrShare;

    @HookUtField(name = "anonymousJoinConfDifferenceHandle")
    public IAnonymousJoinConfDifferenceHandle anonymousJoinConfDifferenceHandle;

    @HookUtField(name = "javaLoggerHandler")
    public IJavaLoggerHandler javaLoggerHandler;

    @HookUtField(name = "pushApi")
    public PushApi pushApi;

    /**
     * Primitive flag, false until setSupportMultiAppLogin is called; unlike most switches it has
     * no null state.
     */
    public boolean isSupportMultiAppLogin;

    public Boolean reloginWhileLaunchInConfMain;

    /**
     * Created lazily by addEnabledCapabilities, so it stays null until the first feature is
     * switched. It holds one entry per feature type, and a later call for the same type overwrites
     * the earlier value.
     */
    public Map<HWMEnableFeatureType, Boolean> enabledCapabilities;

    @HookUtField(name = "serverSettingStrategy")
    public IServerSettingStrategy serverSettingStrategy;

    @HookUtField(name = "serverCaHandle")
    public IServerCaHandle serverCaHandle;

    /**
     * Leaves application null and registers nothing with DBConfig, unlike the one-argument
     * constructor.
     */
    public OpenSDKConfig() {}

    /**
     * Besides storing the application, hands it to DBConfig; getServerPortIntValue reads the
     * DBConfig default instance when the port text does not parse.
     */
    public OpenSDKConfig(Application application) {
        this.application = application;
        DBConfig.setApplication(application);
    }

    /**
     * Returns the configured address unless it is null or empty, both of which TextUtils.isEmpty
     * catches. Otherwise it asks the public config API whether this is the China site and returns
     * the matching default from LoginSetting. The fallback is worked out on every call and never
     * stored, so serverAddress stays empty and a change of site shows up in the next call.
     */
    public String getServerAddress() {
        if (!TextUtils.isEmpty(serverAddress)) {
            return serverAddress;
        }

        // serverAddress为空时返回默认站点地址
        return HWMBizSdk.getPublicConfigApi().isChinaSite() ? LoginSetting.getChineseSite() :
                LoginSetting.getInternationalSite();
    }

    /**
     * Unlike setServerInfo, this stores the address even while a user is logged in and sends
     * nothing to the UT handle.
     */
    @Deprecated
    public OpenSDKConfig setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
        return this;
    }

    /**
     * Returns the raw text, which can be null or non-numeric; getServerPortIntValue is the way to
     * get a usable number.
     */
    @Deprecated
    public String getServerPort() {
        return serverPort;
    }

    /**
     * Stores the text unchecked and without the login check; a bad value only surfaces later, when
     * getServerPortIntValue fails to parse it and falls back.
     */
    @Deprecated
    public OpenSDKConfig setServerPort(String serverPort) {
        this.serverPort = serverPort;
        return this;
    }

    /**
     * Reports the attempt to the UT handle first, with the port converted by StringUtil.string2Int
     * and the current login state, so the report is sent even when the change is then refused.
     * While a user is logged in both values stay as they were and the call only logs. Either way
     * this is returned, so the caller cannot tell from the result whether the change took effect.
     */
    public OpenSDKConfig setServerInfo(String serverAddress, String serverPort) {
        Foundation.getUTHandle().addUTSetServerAddress(serverAddress, StringUtil.string2Int(serverPort),
                HWMSdk.isUserLogin());
        if (HWMSdk.isUserLogin()) {
            HCLog.i(TAG, "setServerInfo failed, user logined");
            return this;
        }
        // Address and port are written together, so an accepted call never leaves one of them
        // updated and the other stale.
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
        return this;
    }

    public OpenSDKConfig setServerCaHandle(IServerCaHandle serverCaHandle) {
        this.serverCaHandle = serverCaHandle;
        return this;
    }

    /**
     * Tries three sources in order: serverPort, then the port stored in the DBConfig default
     * instance, then DEFAULT_PORT. For example "8443" gives 8443, while "abc" falls to the stored
     * port, and if that text also fails the result is 443. A null serverPort lands in the fallback
     * too, since Integer.valueOf(null) throws NumberFormatException. Only parse failures are
     * caught and the value is not range-checked, so "-1" comes back as -1.
     */
    public int getServerPortIntValue() {
        try {
            return Integer.valueOf(serverPort);
        } catch (NumberFormatException e) {
            HCLog.i(TAG, "NumberFormatException with serverPort : " + serverPort);
            // fall back to the stored port, then to the default port
            int port;
            try {
                // Reached only after the configured text failed; the stored port is another string
                // and is parsed the same way, so it can fail too.
                port = Integer.valueOf(DBConfig.Default.getInstance().getServerPort());
            } catch (NumberFormatException e1) {
                // The stored port is fetched again to build this message, so the DBConfig default
                // instance is read twice on this path.
                HCLog.i(TAG, "NumberFormatException with DBConfig.Default.getInstance().getServerPort() : "
                        + DBConfig.Default.getInstance().getServerPort());
                // Reached only when both the configured and the stored port text fail to parse.
                port = DEFAULT_PORT;
            }
            return port;
        }
    }

    /**
     * This class has no getter for clmConfig; after this setter the value is reachable only
     * through the public field.
     */
    public OpenSDKConfig setClmConfig(CLMConfig clmConfig) {
        this.clmConfig = clmConfig;
        return this;
    }

    public IAccountEventHandle getAccountEventHandle() {
        return accountEventHandle;
    }

    public OpenSDKConfig setAccountEventHandle(IAccountEventHandle accountEventHandle) {
        this.accountEventHandle = accountEventHandle;
        return this;
    }

    public IKickOutHandle getKickOutHandle() {
        return kickOutHandle;
    }

    public OpenSDKConfig setKickOutHandle(IKickOutHandle kickOutHandle) {
        this.kickOutHandle = kickOutHandle;
        return this;
    }

    @Deprecated
    public ITokenInvalidHandle getTokenInvalidHandle() {
        return tokenInvalidHandle;
    }

    /**
     * Deprecated, but it still stores the handle exactly like the non-deprecated setters and
     * returns this for chaining.
     */
    @Deprecated
    public OpenSDKConfig setTokenInvalidHandle(ITokenInvalidHandle tokenInvalidHandle) {
        this.tokenInvalidHandle = tokenInvalidHandle;
        return this;
    }

    @Deprecated
    public IAccountLockedHandle getAccountLockedHandle() {
        return accountLockedHandle;
    }

    @Deprecated
    public OpenSDKConfig setAccountLockedHandle(IAccountLockedHandle handle) {
        this.accountLockedHandle = handle;
        return this;
    }

    @Deprecated
    public IAccountOrPasswordErrorHandle getAccountOrPasswordErrorHandle() {
        return accountOrPasswordErrorHandle;
    }

    @Deprecated
    public OpenSDKConfig setAccountOrPasswordErrorHandle(IAccountOrPasswordErrorHandle handle) {
        this.accountOrPasswordErrorHandle = handle;
        return this;
    }

    public IWatermarkHandle getWatermarkHandle() {
        return watermarkHandle;
    }

    public OpenSDKConfig setWatermarkHandle(IWatermarkHandle watermarkHandle) {
        this.watermarkHandle = watermarkHandle;
        return this;
    }

    /**
     * Null, meaning never set, reads as false.
     */
    public boolean isHideAttendeeHasLeftConf() {
        return hideAttendeeHasLeftConf == null ? false : hideAttendeeHasLeftConf;
    }

    /**
     * Takes a primitive that is autoboxed into the field, so this setter can never put the switch
     * back to unset.
     */
    public OpenSDKConfig setHideAttendeeHasLeftConf(boolean hideAttendeeHasLeftConf) {
        this.hideAttendeeHasLeftConf = hideAttendeeHasLeftConf;
        return this;
    }

    /**
     * Returns the wrapper unchanged: null when never set, otherwise the value given to the setter.
     */
    public Boolean isHighResolutionFirst() {
        return highResolutionFirst;
    }

    public OpenSDKConfig setHighResolutionFirst(boolean highResolutionFirst) {
        this.highResolutionFirst = highResolutionFirst;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public OpenSDKConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public ILoggerHandle getLoggerHandle() {
        return loggerHandle;
    }

    public OpenSDKConfig setLoggerHandle(ILoggerHandle loggerHandle) {
        this.loggerHandle = loggerHandle;
        return this;
    }

    /**
     * No getter for the thread pool handle exists in this class; it is reachable only through the
     * public field.
     */
    public OpenSDKConfig setThreadpoolHandle(IThreadpoolHandle threadpoolHandle) {
        this.threadpoolHandle = threadpoolHandle;
        return this;
    }

    public OpenSDKConfig setHuaweiApiClientHandle(IHuaweiApiClientHandle huaweiApiClientHandle) {
        this.huaweiApiClientHandle = huaweiApiClientHandle;
        return this;
    }

    public IShareHandle getShareHandle() {
        return shareHandle;
    }

    public OpenSDKConfig setShareHandle(IShareHandle shareHandle) {
        this.shareHandle = shareHandle;
        return this;
    }

    public CLMNotifyHandler getNotifyHandler() {
        return notifyHandler;
    }

    public OpenSDKConfig setNotifyHandler(CLMNotifyHandler notifyHandler) {
        this.notifyHandler = notifyHandler;
        return this;
    }

    public BizNotificationHandler getBizNotificationHandler() {
        return bizNotificationHandler;
    }

    public OpenSDKConfig setBizNotificationHandler(
            BizNotificationHandler bizNotificationHandler) {
        this.bizNotificationHandler = bizNotificationHandler;
        return this;
    }

    public IConfEventInfoListener getConfEventInfoListener() {
        return confEventInfoListener;
    }

    public OpenSDKConfig setConfEventInfoListener(IConfEventInfoListener confEventInfoListener) {
        this.confEventInfoListener = confEventInfoListener;
        return this;
    }

    public IConfLinkHandle getConfLinkHandle() {
        return confLinkHandle;
    }

    /**
     * Only the setter is deprecated; getConfLinkHandle above is not, and still returns whatever
     * was last stored.
     */
    @Deprecated
    public OpenSDKConfig setConfLinkHandle(IConfLinkHandle confLinkHandle) {
        this.confLinkHandle = confLinkHandle;
        return this;
    }

    public IIncomingHandle getInComingHandle() {
        return inComingHandle;
    }

    public OpenSDKConfig setInComingHandle(IIncomingHandle inComingHandle) {
        this.inComingHandle = inComingHandle;
        return this;
    }

    public IQueryContactInfoStrategy getQueryContactInfoStrategy() {
        return queryContactInfoStrategy;
    }

    public OpenSDKConfig setQueryContactInfoStrategy(
            IQueryContactInfoStrategy queryContactInfoStrategy) {
        this.queryContactInfoStrategy = queryContactInfoStrategy;
        return this;
    }

    /**
     * Null reads as false, so incoming notifications stay enabled unless this was explicitly set
     * to true.
     */
    public boolean isDisableIncomingNotification() {
        return isDisableIncomingNotification == null ? false : isDisableIncomingNotification;
    }

    public OpenSDKConfig setDisableIncomingNotification(boolean disableIncomingNotification) {
        isDisableIncomingNotification = disableIncomingNotification;
        return this;
    }

    public ToolBarMenuProxy getToolBarMenuProxy() {
        return toolBarMenuProxy;
    }

    public OpenSDKConfig setToolBarMenuProxy(ToolBarMenuProxy toolBarMenuProxy) {
        this.toolBarMenuProxy = toolBarMenuProxy;
        return this;
    }

    public IFloatingToolBarMenuProxy getFloatingToolBarMenuProxy() {
        return floatingToolBarMenuProxy;
    }

    /**
     * Returns void, unlike the surrounding setters, so it cannot take part in a chained call.
     */
    public void setFloatingToolBarMenuProxy(
            IFloatingToolBarMenuProxy floatingToolBarMenuProxy) {
        this.floatingToolBarMenuProxy = floatingToolBarMenuProxy;
    }

    public IParticipantMenuStrategy getParticipantMenuStrategy() {
        return participantMenuStrategy;
    }

    public OpenSDKConfig setParticipantMenuStrategy(
            IParticipantMenuStrategy participantMenuStrategy) {
        this.participantMenuStrategy = participantMenuStrategy;
        return this;
    }

    public IStatusBarMenuStrategy getStatusBarMenuStrategy() {
        return statusBarMenuStrategy;
    }

    public OpenSDKConfig setStatusBarMenuStrategy(IStatusBarMenuStrategy statusBarMenuStrategy) {
        this.statusBarMenuStrategy = statusBarMenuStrategy;
        return this;
    }

    public IAudienceMenuStrategy getAudienceMenuStrategy() {
        return audienceMenuStrategy;
    }

    public OpenSDKConfig setAudienceMenuStrategy(IAudienceMenuStrategy audienceMenuStrategy) {
        this.audienceMenuStrategy = audienceMenuStrategy;
        return this;
    }

    public ICrashReportHandle getCrashReportHandle() {
        return crashReportHandle;
    }

    public OpenSDKConfig setCrashReportHandle(ICrashReportHandle crashReportHandle) {
        this.crashReportHandle = crashReportHandle;
        return this;
    }

    public OnMenuItemClickListener getOnMenuItemClickListener() {
        return onMenuItemClickListener;
    }

    public OpenSDKConfig setOnMenuItemClickListener(
            OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
        return this;
    }

    /**
     * This class has no getter for the file provider; the stored value is reachable only through
     * the public field.
     */
    public OpenSDKConfig setFileProvider(IFileProvider fileProvider) {
        this.fileProvider = fileProvider;
        return this;
    }

    public boolean isRemoteControlMode() {
        return isRemoteControlMode;
    }

    public OpenSDKConfig setRemoteControlMode(boolean remoteControlMode) {
        isRemoteControlMode = remoteControlMode;
        return this;
    }

    public UiConfigChangeHandler getUiConfigChangeHandler() {
        return uiConfigChangeHandler;
    }

    public OpenSDKConfig setUiConfigChangeHandler(
            UiConfigChangeHandler uiConfigChangeHandler) {
        this.uiConfigChangeHandler = uiConfigChangeHandler;
        return this;
    }

    public String getTenantId() {
        return tenantId;
    }

    /**
     * Stores null as given, replacing the initial empty string.
     */
    public OpenSDKConfig setTenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public boolean isRoomsMode() {
        return isRoomsMode;
    }

    public OpenSDKConfig setRoomsMode(boolean roomsMode) {
        isRoomsMode = roomsMode;
        return this;
    }

    /**
     * Null, meaning never set, reads as 0.
     */
    public int getLogKeepDays() {
        return logKeepDays == null ? 0 : logKeepDays;
    }

    public OpenSDKConfig setLogKeepDays(int logKeepDays) {
        this.logKeepDays = logKeepDays;
        return this;
    }

    public IFloatingWindowHandle getFloatingWindowHandle() {
        return floatingWindowHandle;
    }

    public OpenSDKConfig setFloatingWindowHandle(
            IFloatingWindowHandle nFloatingWindowHandle) {
        this.floatingWindowHandle = nFloatingWindowHandle;
        return this;
    }

    /**
     * Reads null as true, the opposite default from most switches in this class.
     */
    public boolean isNeedScreenShare() {
        return needScreenShare == null ? true : needScreenShare;
    }

    public OpenSDKConfig setNeedScreenShare(boolean needScreenShare) {
        this.needScreenShare = needScreenShare;
        return this;
    }

    public IUTHandle getUtHandle() {
        return utHandle;
    }

    public OpenSDKConfig setUtHandle(IUTHandle utHandle) {
        this.utHandle = utHandle;
        return this;
    }

    public IUiStrategyWhenConfIncoming getUiStrategyWhenConfIncoming() {
        return uiStrategyWhenConfIncoming;
    }

    public OpenSDKConfig setUiStrategyWhenConfIncoming(
            IUiStrategyWhenConfIncoming uiStrategyWhenConfIncoming) {
        this.uiStrategyWhenConfIncoming = uiStrategyWhenConfIncoming;
        return this;
    }

    public IRecallDifferenceHandle getRecallDifferenceHandle() {
        return recallDifferenceHandle;
    }

    public OpenSDKConfig setRecallDifferenceHandle(
            IRecallDifferenceHandle recallDifferenceHandle) {
        this.recallDifferenceHandle = recallDifferenceHandle;
        return this;
    }

    public IHideExternalLabelHandle getHideExternalLabelHandle() {
        return hideExternalLabelHandle;
    }

    public OpenSDKConfig setHideExternalLabelHandle(
            IHideExternalLabelHandle hideExternalLabelHandle) {
        this.hideExternalLabelHandle = hideExternalLabelHandle;
        return this;
    }

    /**
     * Reads null as true, like isNeedScreenShare.
     */
    public boolean isResourceDynamicDownload() {
        return isResourceDynamicDownload == null ? true : isResourceDynamicDownload;
    }

    /**
     * Returns void, so it cannot be chained; the primitive argument is autoboxed, so the field
     * cannot go back to null through it.
     */
    public void setResourceDynamicDownload(boolean resourceDynamicDownload) {
        isResourceDynamicDownload = resourceDynamicDownload;
    }

    public OpenSDKConfig setSiteTypeStrategy(ISiteTypeStrategy siteTypeStrategy) {
        this.siteTypeStrategy = siteTypeStrategy;
        return this;
    }

    public ISiteTypeStrategy getSiteTypeStrategy() {
        return siteTypeStrategy;
    }

    public OpenSDKConfig setDefaultVideoLayoutPIP(boolean defaultVideoLayoutPIP) {
        this.isDefaultVideoLayoutPIP = defaultVideoLayoutPIP;
        return this;
    }

    public boolean isDefaultVideoLayoutPIP() {
        return isDefaultVideoLayoutPIP;
    }

    public IQuickFeedbackDialogStrategy getQuickFeedbackDialogStrategy() {
        return quickFeedbackDialogStrategy;
    }

    public OpenSDKConfig setQuickFeedbackDialogStrategy(
            IQuickFeedbackDialogStrategy quickFeedbackDialogStrategy) {
        this.quickFeedbackDialogStrategy = quickFeedbackDialogStrategy;
        return this;
    }

    public IInMeetingDifferenceHandle getInMeetingDifferenceHandle() {
        return inMeetingDifferenceHandle;
    }

    public OpenSDKConfig setInMeetingDifferenceHandle(
            IInMeetingDifferenceHandle inMeetingDifferenceHandle) {
        this.inMeetingDifferenceHandle = inMeetingDifferenceHandle;
        return this;
    }

    /**
     * Null reads as true, so this stays on unless turned off with setNeedConfChat(false).
     */
    public boolean isNeedConfChat() {
        return needConfChat == null ? true : needConfChat;
    }

    public OpenSDKConfig setNeedConfChat(boolean needConfChat) {
        this.needConfChat = needConfChat;
        return this;
    }

    public IInMeetingChatStrategy getInMeetingChatStrategy() {
        return inMeetingChatStrategy;
    }

    public OpenSDKConfig setInMeetingChatStrategy(IInMeetingChatStrategy strategy) {
        this.inMeetingChatStrategy = strategy;
        return this;
    }

    public IOpenProductAbilityStrategy getOpenProductAbilityStrategy() {
        return openProductAbilityStrategy;
    }

    /**
     * Returns void, unlike most setters here, so it ends a chain of calls.
     */
    public void setOpenProductAbilityStrategy(
            IOpenProductAbilityStrategy openProductAbilityStrategy) {
        this.openProductAbilityStrategy = openProductAbilityStrategy;
    }

    /**
     * Null reads as true; the void setter below takes a primitive, so once it is called the switch
     * can no longer return to the unset default.
     */
    public boolean isInitOnAppStart() {
        return initOnAppStart == null ? true : initOnAppStart;
    }

    public void setInitOnAppStart(boolean initOnAppStart) {
        this.initOnAppStart = initOnAppStart;
    }

    /**
     * 添加参会人功能处理接口
     *
     * @param addAttendeesHandle 参考 {@link IAddAttendeesHandle}
     * @return 当前配置实例
     */
    public OpenSDKConfig setAddAttendeesHandle(IAddAttendeesHandle addAttendeesHandle) {
        this.addAttendeesHandle = addAttendeesHandle;
        return this;
    }

    public IAddAttendeesHandle getAddAttendeesHandle() {
        return addAttendeesHandle;
    }

    /**
     * Null reads as false, unlike isNeedConfChat, which defaults to true.
     */
    public boolean isNeedFeedback() {
        return needFeedback == null ? false : this.needFeedback;
    }

    public OpenSDKConfig setNeedFeedback(boolean needFeedback) {
        this.needFeedback = needFeedback;
        return this;
    }

    public boolean isSupportShareInvite() {
        return isSupportShareInvite == null ? false : isSupportShareInvite;
    }

    /**
     * Accepts null, which puts the switch back to unset; isSupportShareInvite then reports false.
     */
    public OpenSDKConfig setSupportShareInvite(Boolean supportShareInvite) {
        isSupportShareInvite = supportShareInvite;
        return this;
    }

    public OpenSDKConfig setPushExternalVideoFrameStrategy(
            IPushExternalVideoFrameStrategy pushExternalVideoFrameStrategy) {
        this.pushExternalVideoFrameStrategy = pushExternalVideoFrameStrategy;
        return this;
    }

    public IPushExternalVideoFrameStrategy getPushExternalVideoFrameStrategy() {
        return pushExternalVideoFrameStrategy;
    }

    public IDeviceStrategyWhenConfAccept getDeviceStrategyWhenConfAccept() {
        return deviceStrategyWhenConfAccept;
    }

    public OpenSDKConfig setDeviceStrategyWhenConfAccept(
            IDeviceStrategyWhenConfAccept deviceStrategyWhenConfAccept) {
        this.deviceStrategyWhenConfAccept = deviceStrategyWhenConfAccept;
        return this;
    }

    /**
     * Null reads as false.
     */
    public boolean isSupportParticipantInvite() {
        return isSupportParticipantInvite == null ? false : isSupportParticipantInvite;
    }

    /**
     * Takes a Boolean, so null is accepted and later read as false.
     */
    public OpenSDKConfig setSupportParticipantInvite(Boolean supportParticipantInvite) {
        isSupportParticipantInvite = supportParticipantInvite;
        return this;
    }

    public OpenSDKConfig setCloseCameraStrategy(ICloseCameraStrategy closeCameraStrategy) {
        this.closeCameraStrategy = closeCameraStrategy;
        return this;
    }

    public ICloseCameraStrategy getCloseCameraStrategy() {
        return closeCameraStrategy;
    }

    public OpenSDKConfig setConfLeaveConfPopwindowHandle(
            IConfLeaveConfPopwindowHandle handle) {
        this.confLeaveConfPopwindowHandle = handle;
        return this;
    }

    public OpenSDKConfig setConfTitlePopwindowHandle(IConfTitleBarPopwindowHandle handle) {
        this.confTitlePopwindowHandle = handle;
        return this;
    }

    public IConfLeaveConfPopwindowHandle getConfLeaveConfPopwindowHandle() {
        return confLeaveConfPopwindowHandle;
    }

    public IConfTitleBarPopwindowHandle getConfTitlePopwindowHandle() {
        return confTitlePopwindowHandle;
    }

    /**
     * Null reads as false.
     */
    public boolean isSupportTransferChairOnLeave() {
        return isSupportTransferChairOnLeave == null ? false : isSupportTransferChairOnLeave;
    }

    /**
     * Takes a Boolean, so passing null returns the switch to unset, which the getter reports as
     * false.
     */
    public OpenSDKConfig setSupportTransferChairOnLeave(Boolean supportTransferChairOnLeave) {
        isSupportTransferChairOnLeave = supportTransferChairOnLeave;
        return this;
    }

    public OpenSDKConfig setNotificationStrategy(
            INotificationStrategy notificationStrategy) {
        this.notificationStrategy = notificationStrategy;
        return this;
    }

    public INotificationStrategy getNotificationStrategy() {
        return notificationStrategy;
    }

    public OpenSDKConfig setConfRouteDifferenceHandle(IConfRouteDifferenceHandle handle) {
        this.confRouteDifferenceHandle = handle;
        return this;
    }

    public OpenSDKConfig setAnonymousJoinConfDifferenceHandle(
            IAnonymousJoinConfDifferenceHandle handle) {
        this.anonymousJoinConfDifferenceHandle = handle;
        return this;
    }

    public IConfRouteDifferenceHandle getConfRouteDifferenceHandle() {
        return confRouteDifferenceHandle;
    }

    /**
     * Null reads as false; unlike the invite setters, setSupportQrShare takes a primitive and
     * cannot reset the switch to null.
     */
    public boolean isSupportQrShare() {
        return isSupportQrShare == null ? false : isSupportQrShare;
    }

    public OpenSDKConfig setSupportQrShare(boolean supportQrShare) {
        isSupportQrShare = supportQrShare;
        return this;
    }

    public IAnonymousJoinConfDifferenceHandle getAnonymousJoinConfDifferenceHandle() {
        return anonymousJoinConfDifferenceHandle;
    }

    public IJavaLoggerHandler getJavaLoggerHandler() {
        return javaLoggerHandler;
    }

    public OpenSDKConfig setJavaLoggerHandler(IJavaLoggerHandler javaLoggerHandler) {
        this.javaLoggerHandler = javaLoggerHandler;
        return this;
    }

    // 多应用登录
    public OpenSDKConfig setSupportMultiAppLogin(boolean supportMultiAppLogin) {
        // Stored in a primitive field, so it reads false until this is called with true.
        isSupportMultiAppLogin = supportMultiAppLogin;
        return this;
    }

    public boolean isSupportMultiAppLogin() {
        return isSupportMultiAppLogin;
    }

    public PushApi getPushApi() {
        return pushApi;
    }

    public OpenSDKConfig setPushApi(PushApi pushApi) {
        this.pushApi = pushApi;
        return this;
    }

    /**
     * Null reads as false.
     */
    public boolean isReloginWhileLaunchInConfMain() {
        return reloginWhileLaunchInConfMain == null ? false : reloginWhileLaunchInConfMain;
    }

    /**
     * Primitive argument, so after this call the switch always holds a definite value.
     */
    public OpenSDKConfig setReloginWhileLaunchInConfMain(boolean relogin) {
        reloginWhileLaunchInConfMain = relogin;
        return this;
    }

    /**
     * 功能开关控制
     *
     * @param featureType HWMEnableFeatureType
     * @param enable boolean
     */
    public final void addEnabledCapabilities(HWMEnableFeatureType featureType, boolean enable) {
        // Creates the map on the first call, so it stays null when no feature was ever switched.
        // HashMap.put replaces any earlier value for the same type, so the last call wins, and a
        // null feature type is stored under the null key.
        if (null == enabledCapabilities) {
            enabledCapabilities = new HashMap<HWMEnableFeatureType, Boolean>();
        }
        enabledCapabilities.put(featureType, enable);
    }

    /**
     * Returns the live map, not a copy, so changes made through the result show up here; null when
     * no feature has been switched yet.
     */
    public Map<HWMEnableFeatureType, Boolean> getEnabledCapabilities() {
        return enabledCapabilities;
    }

    /**
     * 功能开关控制
     *
     * @param feature HWMEnableFeatureType
     * @param enable boolean
     */
    public void enableFeature(HWMEnableFeatureType feature, boolean enable) {
        // Has the same effect as addEnabledCapabilities, which it calls. Unlike that final method
        // it can be overridden in a subclass.
        addEnabledCapabilities(feature, enable);
    }

    public OpenSDKConfig setServerSettingStrategy(IServerSettingStrategy strategy) {
        this.serverSettingStrategy = strategy;
        return this;
    }

    public IServerSettingStrategy getServerSettingStrategy() {
        return this.serverSettingStrategy;
    }

    public IServerCaHandle getServerCaHandle() {
        return serverCaHandle;
    }

    /**
     * Object.clone copies each field as it stands: primitives by value and every handle, string,
     * the Application and the enabledCapabilities map by reference. So once the map exists,
     * enableFeature on the copy also changes the original. If the map is still null when cloning,
     * each object later creates its own.
     */
    @Override
    public OpenSDKConfig clone() throws CloneNotSupportedException {
        return (OpenSDKConfig) super.clone();
    }

}
