/*
 * Gathers the settings and pluggable strategy objects for the open SDK: the Application, the app
 * and tenant ids, logger, notification, server, video, menu and watermark handlers, and two flags.
 * Each setter stores its argument unchecked and returns this, so calls can be chained after the
 * constructor. All fields are also public, so they can be read or written directly without the
 * accessors. clone makes a field-by-field copy that shares every strategy object with the
 * original.
 */
package com.huawei.cloudlink.smartrooms.openapi.api;

import android.app.Application;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.smartrooms.openapi.api.strategy.FloatingToolBarMenuProxy;
import com.huawei.cloudlink.smartrooms.openapi.api.strategy.ToolBarMenuProxy;
import com.huawei.hwmbiz.BizNotificationHandler;
import com.huawei.hwmbiz.dependency.IOpenProductAbilityStrategy;
import com.huawei.hwmbiz.dependency.ISiteTypeStrategy;
import com.huawei.hwmconf.presentation.dependency.IDeviceStrategyWhenConfAccept;
import com.huawei.hwmconf.presentation.dependency.IIncomingHandle;
import com.huawei.hwmconf.presentation.dependency.INotificationStrategy;
import com.huawei.hwmconf.presentation.dependency.IWatermarkHandle;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IAudienceMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IParticipantMenuStrategy;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmfoundation.hook.annotation.HookUtField;

public class OpenSDKConfig implements Cloneable {
    public static final String TAG = "OpenSDKConfig";

    /**
     * This field is public, so reassigning it directly skips the DBConfig call that the
     * constructor makes.
     */
    public Application application;
    public String appId;
    /**
     * Starts as an empty string rather than null, so getTenantId returns "" until setTenantId is
     * called.
     */
    public String tenantId = "";

    /**
     * Every strategy and handler field below starts null and stays null until its setter runs or
     * it is assigned. Its getter then returns null, not a default object.
     */
    public ILoggerStrategy loggerStrategy;
    @HookUtField(name = "bizNotificationHandler")
    public BizNotificationHandler bizNotificationHandler;
    @HookUtField(name = "inComingHandle")
    public IIncomingHandle inComingHandle;
    @HookUtField(name = "notificationStrategy")
    public INotificationStrategy notificationStrategy;
    public IServerCaStrategy serverCaStrategy;
    public IServerSettingStrategy serverSettingStrategy;
    public IOpenProductAbilityStrategy openProductAbilityStrategy;
    public ISiteTypeStrategy siteTypeStrategy;
    public IVideoStrategy videoStrategy;
    public IDeviceStrategyWhenConfAccept deviceStrategyWhenConfAccept;
    public OnMenuItemClickListener onMenuItemClickListener;
    public ToolBarMenuProxy toolBarMenuProxy;
    public FloatingToolBarMenuProxy floatingToolBarMenuProxy;
    public IAudienceMenuStrategy audienceMenuStrategy;
    public IParticipantMenuStrategy participantMenuStrategy;

    /**
     * Defaults to false. The field and its getter share the name isRemoteControlMode.
     */
    public boolean isRemoteControlMode;

    public boolean isDefaultVideoLayoutPIP = false;

    @HookUtField(name = "watermarkHandle")
    public IWatermarkHandle watermarkHandle;

    /**
     * Besides storing the Application, the constructor passes it to DBConfig, so building a config
     * has that side effect even if the config is never used.
     */
    public OpenSDKConfig(Application application) {
        this.application = application;
        DBConfig.setApplication(application);
    }

    /**
     * super.clone copies each field, so the clone shares the Application and every strategy
     * instance with the original. Changing a shared strategy object affects both configs, while
     * reassigning a field in one does not affect the other. The class implements Cloneable, so
     * Object.clone does not throw here, even though the signature declares it.
     */
    @Override
    public OpenSDKConfig clone() throws CloneNotSupportedException {
        return (OpenSDKConfig)super.clone();
    }

    /**
     * Null or empty ids are stored as given; nothing checks them.
     */
    public OpenSDKConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public ILoggerStrategy getLoggerStrategy() {
        return loggerStrategy;
    }

    public OpenSDKConfig setLoggerStrategy(ILoggerStrategy loggerStrategy) {
        this.loggerStrategy = loggerStrategy;
        return this;
    }

    public BizNotificationHandler getBizNotificationHandler() {
        return bizNotificationHandler;
    }

    public OpenSDKConfig setBizNotificationHandler(BizNotificationHandler bizNotificationHandler) {
        this.bizNotificationHandler = bizNotificationHandler;
        return this;
    }

    public IIncomingHandle getInComingHandle() {
        return inComingHandle;
    }

    public OpenSDKConfig setInComingHandle(IIncomingHandle inComingHandle) {
        this.inComingHandle = inComingHandle;
        return this;
    }

    public INotificationStrategy getNotificationStrategy() {
        return notificationStrategy;
    }

    public OpenSDKConfig setNotificationStrategy(INotificationStrategy notificationStrategy) {
        this.notificationStrategy = notificationStrategy;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public IServerCaStrategy getServerCaStrategy() {
        return serverCaStrategy;
    }

    public OpenSDKConfig setServerCaStrategy(IServerCaStrategy serverCaStrategy) {
        this.serverCaStrategy = serverCaStrategy;
        return this;
    }

    public IServerSettingStrategy getServerSettingStrategy() {
        return serverSettingStrategy;
    }

    public OpenSDKConfig setServerSettingStrategy(IServerSettingStrategy serverSettingStrategy) {
        this.serverSettingStrategy = serverSettingStrategy;
        return this;
    }

    public boolean isRemoteControlMode() {
        return isRemoteControlMode;
    }

    /**
     * Setting the public field directly has the same effect as calling this method.
     */
    public OpenSDKConfig setRemoteControlMode(boolean remoteControlMode) {
        isRemoteControlMode = remoteControlMode;
        return this;
    }

    /**
     * Passing null replaces the empty-string default with null, after which getTenantId returns
     * null.
     */
    public OpenSDKConfig setTenantId(String tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public String getTenantId() {
        return tenantId;
    }

    public IOpenProductAbilityStrategy getOpenProductAbilityStrategy() {
        return openProductAbilityStrategy;
    }

    public OpenSDKConfig setOpenProductAbilityStrategy(IOpenProductAbilityStrategy openProductAbilityStrategy) {
        this.openProductAbilityStrategy = openProductAbilityStrategy;
        return this;
    }

    public ISiteTypeStrategy getSiteTypeStrategy() {
        return siteTypeStrategy;
    }

    public OpenSDKConfig setSiteTypeStrategy(ISiteTypeStrategy siteTypeStrategy) {
        this.siteTypeStrategy = siteTypeStrategy;
        return this;
    }

    public IVideoStrategy getVideoStrategy() {
        return videoStrategy;
    }

    public OpenSDKConfig setVideoStrategy(IVideoStrategy videoStrategy) {
        this.videoStrategy = videoStrategy;
        return this;
    }

    public IDeviceStrategyWhenConfAccept getDeviceStrategyWhenConfAccept() {
        return deviceStrategyWhenConfAccept;
    }

    public OpenSDKConfig setDeviceStrategyWhenConfAccept(IDeviceStrategyWhenConfAccept deviceStrategyWhenConfAccept) {
        this.deviceStrategyWhenConfAccept = deviceStrategyWhenConfAccept;
        return this;
    }

    public ToolBarMenuProxy getToolBarMenuProxy() {
        return toolBarMenuProxy;
    }

    /**
     * Unlike FloatingToolBarMenuProxy, this proxy has no fallback of its own. Menus it builds are
     * empty when none of its inner strategies are set.
     */
    public OpenSDKConfig setToolBarMenuProxy(ToolBarMenuProxy toolBarMenuProxy) {
        this.toolBarMenuProxy = toolBarMenuProxy;
        return this;
    }

    public FloatingToolBarMenuProxy getFloatingToolBarMenuProxy() {
        return floatingToolBarMenuProxy;
    }

    public OpenSDKConfig setFloatingToolBarMenuProxy(FloatingToolBarMenuProxy floatingToolBarMenuProxy) {
        this.floatingToolBarMenuProxy = floatingToolBarMenuProxy;
        return this;
    }

    public IAudienceMenuStrategy getAudienceMenuStrategy() {
        return audienceMenuStrategy;
    }

    public OpenSDKConfig setAudienceMenuStrategy(IAudienceMenuStrategy audienceMenuStrategy) {
        this.audienceMenuStrategy = audienceMenuStrategy;
        return this;
    }

    public IParticipantMenuStrategy getParticipantMenuStrategy() {
        return participantMenuStrategy;
    }

    public OpenSDKConfig setParticipantMenuStrategy(IParticipantMenuStrategy participantMenuStrategy) {
        this.participantMenuStrategy = participantMenuStrategy;
        return this;
    }

    public OnMenuItemClickListener getOnMenuItemClickListener() {
        return onMenuItemClickListener;
    }

    public OpenSDKConfig setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
        return this;
    }

    /**
     * Only this setter and direct field writes change the flag. It defaults to false, meaning no
     * picture-in-picture default.
     */
    public OpenSDKConfig setDefaultVideoLayoutPIP(boolean isPIP) {
        isDefaultVideoLayoutPIP = isPIP;
        return this;
    }

    public boolean isDefaultVideoLayoutPIP() {
        return isDefaultVideoLayoutPIP;
    }

    public OpenSDKConfig setWatermarkHandle(IWatermarkHandle watermarkHandle) {
        this.watermarkHandle = watermarkHandle;
        return this;
    }

    public IWatermarkHandle getWatermarkHandle() {
        return watermarkHandle;
    }
}
