/*
 * Holds process-wide settings and pluggable dependency handles in static fields, so any code can
 * reach them without passing objects around. One of the two init overloads is expected to run
 * first and wire the handles; after that, callers read them through the getters. The getters for
 * the API client, file provider, permission and foreground-service handles throw
 * IllegalStateException while their field is null. The other handle getters return null in that
 * case, except getSecurityHandle, which falls back to a default. Plain settings such as appid,
 * version and the OS name can be written either through setters or directly, because the fields
 * are public.
 */
package com.huawei.hwmfoundation;

import android.text.TextUtils;

import com.huawei.hwmfoundation.depency.BaseSecurityHandle;
import com.huawei.hwmfoundation.depency.ICrashReportHandle;
import com.huawei.hwmfoundation.depency.IFileProvider;
import com.huawei.hwmfoundation.depency.IForegroundServiceHandle;
import com.huawei.hwmfoundation.depency.IHms5GKitHandle;
import com.huawei.hwmfoundation.depency.IHuaweiApiClientHandle;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmfoundation.depency.IPermissionHandle;
import com.huawei.hwmfoundation.depency.ISecurityHandle;
import com.huawei.hwmfoundation.depency.IThreadpoolHandle;
import com.huawei.hwmfoundation.depency.IUTHandle;
import com.huawei.hwmfoundation.foregroundservice.HWForegroundServiceManager;
import com.huawei.hwmfoundation.utils.rom.RomUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一些提供给外部访问的静态变量
 *
 */
public class Foundation {

    /**
     * All of these fields are public and static, so direct writes from any code bypass the setters
     * below.
     */
    public static String appid;

    /**
     * sdk版本号
     */
    public static String version;

    /**
     * 发版时间戳
     */
    public static long publishTimestamp = -1;

    /**
     * 手机系统名（Android 或 Harmony）
     */
    public static String oSName;

    /**
     * 通知栏icon资源
     */
    public static int notificationIconResId = -1;

    /**
     * 日志文件保留天数
     */
    public static int logKeepDays;

    /**
     * 是否支持多app同时登录
     */
    public static boolean isSupportMultiAppLogin;

    /**
     * 是否支持四大件RTC通用接口
     */
    public static boolean isSupportRtc;

    // 网络模块相关
    //是否使用默认的网络状态监听
    public static boolean isDefaultNetCallback = false;
    /**
     * Only stored and read here; the network code that checks this flag lives elsewhere.
     */
    public static boolean useLegacyMethodToGetIp = false;
    /**
     * The reference is final but the contents are not. Entries are added through
     * addProxyServerAddress, which keeps insertion order and skips empty and repeated values.
     */
    public static final List<String> proxyServerAddressList = new ArrayList<>();

    //依赖目录
    public static ICrashReportHandle crashReportHandle;
    /**
     * Null until init or the matching setter runs. getLogger and getLoggerHandle both read this
     * field, and setLogger and setLoggerHandle both write it.
     */
    public static ILoggerHandle loggerHandle;
    public static IThreadpoolHandle threadpoolHandle;
    public static IHuaweiApiClientHandle huaweiApiClientHandle;
    public static IFileProvider fileProvider;
    public static IPermissionHandle permissionHandle;
    public static IJavaLoggerHandler javaLoggerHandler;
    public static IForegroundServiceHandle foregroundServiceHandle;
    /**
     * Neither init overload sets this handle or securityHandle; they are injected only through
     * setHms5GKitHandle and setSecurityHandle.
     */
    public static IHms5GKitHandle hms5GKitHandle;
    public static ISecurityHandle securityHandle;
    public static IUTHandle utHandle;

    /**
     * 初始化
     *
     * @param crashReportHandle 崩溃捕获上报
     * @param loggerHandle log
     * @param threadpoolHandle 异步执行
     * @param huaweiApiClientHandle 兼容huaweieapi
     * @param fileProvider 兼容文件provider
     * @param permissionHandle 权限控制
     */
    public static void init(ICrashReportHandle crashReportHandle, ILoggerHandle loggerHandle,
        IThreadpoolHandle threadpoolHandle, IHuaweiApiClientHandle huaweiApiClientHandle, IFileProvider fileProvider,
        IPermissionHandle permissionHandle, IJavaLoggerHandler javaLoggerHandler,
        IForegroundServiceHandle foregroundServiceHandle, IUTHandle utHandle) {
        // Every call overwrites all handles passed in, including with null, so a second init with
        // a null argument clears a handle that was injected earlier.
        Foundation.crashReportHandle = crashReportHandle;
        Foundation.loggerHandle = loggerHandle;
        Foundation.threadpoolHandle = threadpoolHandle;
        Foundation.huaweiApiClientHandle = huaweiApiClientHandle;
        Foundation.fileProvider = fileProvider;
        Foundation.permissionHandle = permissionHandle;
        Foundation.javaLoggerHandler = javaLoggerHandler;
        // A null argument falls back to the HWForegroundServiceManager singleton, so
        // getForegroundServiceHandle does not throw after this overload has run.
        Foundation.foregroundServiceHandle = foregroundServiceHandle == null ? HWForegroundServiceManager.getInstance()
                : foregroundServiceHandle;
        Foundation.utHandle = utHandle;
    }

    /**
     * 初始化
     *
     * @param loggerHandle log
     * @param threadpoolHandle 异步执行
     * @param fileProvider 兼容文件provider
     * @param permissionHandle 权限控制
     */
    public static void init(ILoggerHandle loggerHandle, IThreadpoolHandle threadpoolHandle,
        IFileProvider fileProvider, IPermissionHandle permissionHandle, IJavaLoggerHandler javaLoggerHandler,
        IUTHandle utHandle) {
        // This overload leaves crashReportHandle and huaweiApiClientHandle as they were, so
        // getHuaweiApiClientHandle still throws unless something else has set that field.
        Foundation.loggerHandle = loggerHandle;
        Foundation.threadpoolHandle = threadpoolHandle;
        Foundation.fileProvider = fileProvider;
        Foundation.permissionHandle = permissionHandle;
        Foundation.javaLoggerHandler = javaLoggerHandler;
        // With no parameter of this name, foregroundServiceHandle here is the static field itself:
        // an existing handle is kept, and only a null field is replaced by the singleton.
        Foundation.foregroundServiceHandle = foregroundServiceHandle == null ? HWForegroundServiceManager.getInstance()
                : foregroundServiceHandle;
        Foundation.utHandle = utHandle;
    }

    /**
     * 崩溃捕获上报依赖
     *
     * @return ICrashReportHandle
     */
    public static ICrashReportHandle getCrashReporter() {
        return crashReportHandle;
    }

    public static void setCrashReportHandle(ICrashReportHandle crashReportHandle) {
        Foundation.crashReportHandle = crashReportHandle;
    }

    /**
     * 日志依赖
     *
     * @return ILoggerHandle
     */
    public static ILoggerHandle getLogger() {
        return loggerHandle;
    }

    public static void setLogger(ILoggerHandle loggerHandle) {
        Foundation.loggerHandle = loggerHandle;
    }

    /**
     * 异步执行依赖
     *
     * @return IThreadpoolHandle
     */
    public static IThreadpoolHandle getThreadHandle() {
        return threadpoolHandle;
    }

    public static void setThreadHandle(IThreadpoolHandle threadHandle) {
        Foundation.threadpoolHandle = threadHandle;
    }

    /**
     * 兼容huaweiApi依赖
     *
     * @return HuaweiApiClientHandle
     */
    public static IHuaweiApiClientHandle getHuaweiApiClientHandle() {
        // Fails fast with IllegalStateException instead of returning null, unlike getLogger or
        // getThreadHandle.
        if (huaweiApiClientHandle == null) {
            throw new IllegalStateException("you must call 'Injection.init' first, to inject huaweiApiClientHandle");
        }

        return huaweiApiClientHandle;
    }

    /**
     * 兼容文件provider依赖
     *
     * @return IFileProvider
     */
    public static IFileProvider getFileProvider() {
        if (fileProvider == null) {
            throw new IllegalStateException("you must call 'Injection.init' first, to inject fileProvider");
        }

        return fileProvider;
    }

    /**
     * 权限控制依赖
     *
     * @return IPermissionHandle
     */
    public static IPermissionHandle getPermissionHandle() {
        if (permissionHandle == null) {
            throw new IllegalStateException("you must call 'Injection.init' first, to inject permissionHandle");
        }

        return permissionHandle;
    }

    public static IJavaLoggerHandler getJavaLoggerHandler() {
        return javaLoggerHandler;
    }

    public static void setJavaLoggerHandler(IJavaLoggerHandler javaLoggerHandler) {
        Foundation.javaLoggerHandler = javaLoggerHandler;
    }

    /**
     * Hms5GKit依赖
     *
     * @return IHms5GKitHandle
     */
    public static IHms5GKitHandle getHms5GKitHandle() {
        return hms5GKitHandle;
    }

    public static void setHms5GKitHandle(IHms5GKitHandle hms5GKitHandle) {
        Foundation.hms5GKitHandle = hms5GKitHandle;
    }

    /**
     * 获取加密依赖
     *
     * @return ISecurityHandle
     */
    public static ISecurityHandle getSecurityHandle() {
        // When no handle has been set, each call builds a new BaseSecurityHandle and does not
        // store it. Callers therefore get a separate instance every time and never receive null.
        return securityHandle == null ? new BaseSecurityHandle() : securityHandle;
    }

    /**
     * 设置加密依赖
     */
    public static void setSecurityHandle(ISecurityHandle securityHandle) {
        Foundation.securityHandle = securityHandle;
    }

    /**
     * 前台服务依赖
     *
     * @return IForegroundServiceHandle
     */
    public static IForegroundServiceHandle getForegroundServiceHandle() {
        // Both init overloads fill this field with at least the singleton, so this exception can
        // only occur before any init call.
        if (foregroundServiceHandle == null) {
            throw new IllegalStateException(
                    "you must call 'Injection.init' first, to inject foregroundServiceHandle");
        }

        return foregroundServiceHandle;
    }

    /**
     * 日志依赖
     *
     * @return ILoggerHandle
     */
    public static ILoggerHandle getLoggerHandle() {
        return loggerHandle;
    }

    public static void setLoggerHandle(ILoggerHandle loggerHandle) {
        Foundation.loggerHandle = loggerHandle;
    }

    /**
     * ut依赖
     *
     * @return IUTHandle
     */
    public static IUTHandle getUTHandle() {
        return utHandle;
    }

    public static String getAppid() {
        return appid;
    }

    public static void setAppid(String appid) {
        Foundation.appid = appid;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String version) {
        Foundation.version = version;
    }

    public static long getPublishTimestamp() {
        return publishTimestamp;
    }

    public static void setPublishTimestamp(long publishTimestamp) {
        Foundation.publishTimestamp = publishTimestamp;
    }

    public static String getOSName() {
        // The OS name is computed lazily and then cached. A null or empty value counts as unset,
        // so setoSName("") makes the next call detect the name again through RomUtils.
        if (TextUtils.isEmpty(oSName)) {
            oSName = RomUtils.isHarmonyOS() ? "Harmony" : "Android";
        }

        return oSName;
    }

    public static void setoSName(String oSName) {
        Foundation.oSName = oSName;
    }

    public static int getNotificationIconResId() {
        return notificationIconResId;
    }

    public static void setNotificationIconResId(int notificationIconResId) {
        Foundation.notificationIconResId = notificationIconResId;
    }

    public static int getLogKeepDays() {
        return logKeepDays;
    }

    public static void setLogKeepDays(int logKeepDays) {
        Foundation.logKeepDays = logKeepDays;
    }

    /**
     * The doubled "Is" in this getter name and the next one comes from the field names; callers
     * must use these names as they stand.
     */
    public static boolean isIsSupportMultiAppLogin() {
        return isSupportMultiAppLogin;
    }

    public static void setIsSupportMultiAppLogin(boolean isSupportMultiAppLogin) {
        Foundation.isSupportMultiAppLogin = isSupportMultiAppLogin;
    }

    public static boolean isIsSupportRtc() {
        return isSupportRtc;
    }

    public static void setIsSupportRtc(boolean isSupportRtc) {
        Foundation.isSupportRtc = isSupportRtc;
    }

    public static boolean isDefaultNetCallback() {
        return isDefaultNetCallback;
    }

    public static boolean isUseLegacyMethodToGetIp() {
        return useLegacyMethodToGetIp;
    }

    public static void setUseLegacyMethodToGetIp(boolean useLegacyMethodToGetIp) {
        Foundation.useLegacyMethodToGetIp = useLegacyMethodToGetIp;
    }

    public static void setDefaultNetCallback(boolean isDefaultNetCallback) {
        Foundation.isDefaultNetCallback = isDefaultNetCallback;
    }

    public static List<String> getProxyServerAddressList() {
        // Returns a snapshot copy, so changes the caller makes to the returned list do not reach
        // the stored list.
        return new ArrayList<>(proxyServerAddressList);
    }

    public static void addProxyServerAddress(String address) {
        // Null and empty strings are dropped silently.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        // Uses a linear equals check, so adding "a", "b", "a" leaves ["a", "b"].
        if (proxyServerAddressList.contains(address)) {
            return;
        }
        proxyServerAddressList.add(address);
    }
}
