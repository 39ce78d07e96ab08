/*
 * Holds the application and device settings that extend AppInfoParam, as a mutable set of public
 * fields with paired accessors. Each setter stores its argument unchanged and returns the same
 * instance, so a caller can build a full set in one chained expression. Because the fields are
 * public, a getter and a direct field read return the same value. No setter checks its input and
 * no field depends on another, so calls may come in any order. A field never set keeps the Java
 * default of null, false or 0.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientType;
import com.huawei.hwmsdk.enums.DevicePerformanceLevel;
import com.huawei.hwmsdk.enums.ServerMultiPicType;
import com.huawei.hwmsdk.model.param.AppInfoParam;

/**
 * Subclassing lets an instance go wherever an AppInfoParam is expected while carrying these extra
 * fields.
 */
public class AppInfoParamPrivate extends AppInfoParam {
    public ClientType clientType;

    public boolean isWelink;

    public boolean isSupportMultiAppLogin;

    public String terminalType;

    public String appVersion;

    public String osName;

    public String deviceModel;

    public DevicePerformanceLevel deviceLevel; // 设备性能等级

    /**
     * These paths and the ones below are plain strings: nothing here checks that a file exists or
     * normalizes separators, so the caller supplies the final form.
     */
    public String pcBsMoudlePath;

    public String pcBsMoudleCpuPath;

    public String pcSegProcPath;

    public String pcSegCoordPath;

    public String virtualBackgroundPluginModelPath;

    public String frameworksPath;

    /**
     * Stored as given; a zero or negative count is accepted without clamping, and an unset value
     * reads as 0.
     */
    public int logKeepDays;

    /**
     * Kept as a String separately from clientType above; setting one does not change the other.
     */
    public String cfgClientType;

    public String rtcLibPath; // rtc库文件路径

    // 工作台插件包所在zip文件路径
    public String workspacePluginZipPath;

    // 图片格式
    public ServerMultiPicType serverMultipicType;

    /**
     * Defaults to false, so a caller that never calls setEnableRtc reports it as disabled, whether
     * or not rtcLibPath is set.
     */
    public boolean enableRtc;
    // 授权包发布时间戳,UTC 时间戳
    public long publishTimestamp;

    /**
     * Returns this rather than void, so a chain such as new
     * AppInfoParamPrivate().setClientType(t).setIsWelink(true) keeps the subclass type and can
     * reach every setter here.
     */
    public AppInfoParamPrivate setClientType(ClientType clientType) {
        this.clientType = clientType;
        return this;
    }

    public ClientType getClientType() {
        return clientType;
    }

    /**
     * Boolean flags use getIs/setIs names rather than the isX form; both accessors touch the same
     * public field.
     */
    public AppInfoParamPrivate setIsWelink(boolean isWelink) {
        this.isWelink = isWelink;
        return this;
    }

    public boolean getIsWelink() {
        return isWelink;
    }

    public AppInfoParamPrivate setIsSupportMultiAppLogin(boolean isSupportMultiAppLogin) {
        this.isSupportMultiAppLogin = isSupportMultiAppLogin;
        return this;
    }

    public boolean getIsSupportMultiAppLogin() {
        return isSupportMultiAppLogin;
    }

    public AppInfoParamPrivate setTerminalType(String terminalType) {
        this.terminalType = terminalType;
        return this;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public AppInfoParamPrivate setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public AppInfoParamPrivate setOsName(String osName) {
        this.osName = osName;
        return this;
    }

    public String getOsName() {
        return osName;
    }

    public AppInfoParamPrivate setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public AppInfoParamPrivate setDeviceLevel(DevicePerformanceLevel deviceLevel) {
        this.deviceLevel = deviceLevel;
        return this;
    }

    public DevicePerformanceLevel getDeviceLevel() {
        return deviceLevel;
    }

    public AppInfoParamPrivate setPcBsMoudlePath(String sPcBsMoudlePath) {
        this.pcBsMoudlePath = sPcBsMoudlePath;
        return this;
    }

    public String getPcBsMoudlePath() {
        return pcBsMoudlePath;
    }

    public AppInfoParamPrivate setPcBsMoudleCpuPath(String sPcBsMoudleCpuPath) {
        this.pcBsMoudleCpuPath = sPcBsMoudleCpuPath;
        return this;
    }

    public String getPcBsMoudleCpuPath() {
        return pcBsMoudleCpuPath;
    }

    public AppInfoParamPrivate setPcSegProcPath(String sPcSegProcPath) {
        this.pcSegProcPath = sPcSegProcPath;
        return this;
    }

    public String getPcSegProcPath() {
        return pcSegProcPath;
    }

    public AppInfoParamPrivate setPcSegCoordPath(String sPcSegCoordPath) {
        this.pcSegCoordPath = sPcSegCoordPath;
        return this;
    }

    public String getPcSegCoordPath() {
        return pcSegCoordPath;
    }

    public AppInfoParamPrivate setVirtualBackgroundPluginModelPath(String virtualBackgroundPluginModelPath) {
        this.virtualBackgroundPluginModelPath = virtualBackgroundPluginModelPath;
        return this;
    }

    public String getVirtualBackgroundPluginModelPath() {
        return virtualBackgroundPluginModelPath;
    }

    public AppInfoParamPrivate setFrameworksPath(String frameworksPath) {
        this.frameworksPath = frameworksPath;
        return this;
    }

    public String getFrameworksPath() {
        return frameworksPath;
    }

    public AppInfoParamPrivate setLogKeepDays(int logKeepDays) {
        this.logKeepDays = logKeepDays;
        return this;
    }

    public int getLogKeepDays() {
        return logKeepDays;
    }

    public AppInfoParamPrivate setCfgClientType(String cfgClientType) {
        this.cfgClientType = cfgClientType;
        return this;
    }

    public String getCfgClientType() {
        return cfgClientType;
    }

    public AppInfoParamPrivate setRtcLibPath(String rtcLibPath) {
        this.rtcLibPath = rtcLibPath;
        return this;
    }

    public String getRtcLibPath() {
        return rtcLibPath;
    }

    public AppInfoParamPrivate setWorkspacePluginZipPath(String workspacePluginZipPath) {
        this.workspacePluginZipPath = workspacePluginZipPath;
        return this;
    }

    public String getWorkspacePluginZipPath() {
        return workspacePluginZipPath;
    }

    /**
     * Null is accepted and stored, leaving the picture format unset.
     */
    public AppInfoParamPrivate setServerMultipicType(ServerMultiPicType serverMultipicType) {
        this.serverMultipicType = serverMultipicType;
        return this;
    }

    public ServerMultiPicType getServerMultipicType() {
        return serverMultipicType;
    }

    public AppInfoParamPrivate setEnableRtc(boolean enableRtc) {
        this.enableRtc = enableRtc;
        return this;
    }

    public boolean getEnableRtc() {
        return enableRtc;
    }

    /**
     * A long holds the timestamp without overflow. The value is stored unconverted, so it keeps
     * whatever unit the caller passes, and 0 means it was never set.
     */
    public AppInfoParamPrivate setPublishTimestamp(long publishTimestamp) {
        this.publishTimestamp = publishTimestamp;
        return this;
    }
    public long getPublishTimestamp() {
        return publishTimestamp;
    }
}
