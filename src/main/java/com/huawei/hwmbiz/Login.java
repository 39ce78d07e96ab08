/*
 * Keeps process-wide static login settings and handlers. These are the push API, the flags for
 * saving login info and records and for releasing cache on logout, the user-deleted flag, the
 * Application, a cached nickname, the server CA and proxy-type handlers, and the smart-rooms flag.
 * HWMBizSdk.init sets the push API, and one of its overloads also sets the save and release flags.
 * Each handler getter creates a fallback on first use when none has been set. The site type is not
 * held in a field but is saved to and read from shared preferences.
 */
package com.huawei.hwmbiz;

import android.app.Application;
import android.content.Context;

import com.huawei.hwmbiz.dependency.IProxyTypeHandle;
import com.huawei.hwmbiz.dependency.IServerCaHandle;
import com.huawei.hwmbiz.push.PushApi;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.NetworkAccessType;

public class Login {

    public static final String TAG = "Login";

    public static PushApi pushApi;

    /**
     * Defaults to true, as do both save flags below. HWMBizSdk's second init overload overwrites
     * this flag and the save-login-info flag.
     */
    public static boolean sReleaseCacheWhileLogout = true;

    public static boolean sSaveLoginInfo = true;

    public static boolean sSaveLoginRecord = true;

    public static boolean sUserDelete;

    public static Application application;

    /**
     * Volatile, so a nickname written on one thread is seen by readers on other threads without
     * locking.
     */
    public static volatile String cacheSelfNickname;

    public static IServerCaHandle serverCaHandle;

    public static IProxyTypeHandle proxyTypeHandle;

    public static boolean isSmartRooms;

    public static PushApi getPushApi() {
        return pushApi;
    }

    public static void setPushApi(PushApi pushApi) {
        Login.pushApi = pushApi;
    }

    public static boolean isSaveLoginInfo() {
        return sSaveLoginInfo;
    }

    public static void setSaveLoginInfo(boolean saveLoginInfo) {
        Login.sSaveLoginInfo = saveLoginInfo;
    }

    /**
     * 是否保存登陆记录
     * @return true 保存 false 不保存
     */
    public static boolean isSaveLoginRecord() {
        return sSaveLoginRecord;
    }

    /**
     *
     * @param saveLoginRecord 是否保存登陆记录
     */
    public static void setSaveLoginRecord(boolean saveLoginRecord) {
        Login.sSaveLoginRecord = saveLoginRecord;
    }

    public static boolean isReleaseCacheWhileLogout() {
        return sReleaseCacheWhileLogout;
    }

    public static void setReleaseCacheWhileLogout(boolean releaseCacheWhileLogout) {
        Login.sReleaseCacheWhileLogout = releaseCacheWhileLogout;
    }

    public static boolean issUserDelete() {
        return sUserDelete;
    }

    public static void setsUserDelete(boolean sUserDelete) {
        Login.sUserDelete = sUserDelete;
    }

    /**
     * Synchronized, so concurrent first calls share one fallback. The fallback returns a null CA
     * path and reports isVerified false. setServerCaHandle replaces it, and passing null makes the
     * next call build a new fallback.
     */
    public synchronized static IServerCaHandle getServerCaHandle() {
        if (serverCaHandle == null) {
            serverCaHandle = new IServerCaHandle() {
                @Override
                public String getCaPath() {
                    return null;
                }

                @Override
                public boolean isVerified() {
                    return false;
                }
            };
        }
        return serverCaHandle;
    }

    public synchronized static void setServerCaHandle(IServerCaHandle serverCaHandle) {
        Login.serverCaHandle = serverCaHandle;
    }

    /**
     * Creates a fallback on first use that always answers ACCESS_TYPE_AUTO. Unlike
     * getServerCaHandle, this getter is not synchronized.
     */
    public static IProxyTypeHandle getProxyTypeHandle() {
        if (proxyTypeHandle == null) {
            proxyTypeHandle = new IProxyTypeHandle() {
                @Override
                public NetworkAccessType getProxyType() {
                    return NetworkAccessType.ACCESS_TYPE_AUTO;
                }
            };
        }
        return proxyTypeHandle;
    }

    public static void setProxyTypeHandle(IProxyTypeHandle proxyTypeHandle) {
        Login.proxyTypeHandle = proxyTypeHandle;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        HCLog.i(TAG, " setApplication application: " + application);
        Login.application = application;
    }

    public static String getCacheSelfNickname() {
        return cacheSelfNickname;
    }

    public static void setCacheSelfNickname(String cacheSelfNickname) {
        Login.cacheSelfNickname = cacheSelfNickname;
    }

    /**
     * 设置站点类型
     *
     * @param siteType 站点类型
     */
    public static void setSiteType(SiteType siteType) {
        if (siteType != null) {
            Application app;
            // Uses Utils.getApp() when setApplication has not been called, so the site type can
            // still be saved before the Application is stored here.
            if (getApplication() == null) {
                app = Utils.getApp();
            } else {
                app = getApplication();
            }
            HCLog.i(TAG, "setSiteType: " + siteType.getDescription() + " app: " + app);
            // Saves the description string, not the enum, under key app_edition in the
            // mjet_preferences file. getSiteType reads back the same key.
            PreferenceUtils.save("mjet_preferences", "app_edition", siteType.getDescription(), app);
        } else {
            // A null site type only logs a warning and leaves the stored value unchanged.
            HCLog.w(TAG, "siteType is null.");
        }
    }

    /**
     * 获取站点类型
     *
     * @param context the context.
     * @return 返回站点类型
     */
    public static SiteType getSiteType(Context context) {
        // Reads through the context passed in, not through the stored Application.
        String value = PreferenceUtils.read("mjet_preferences", "app_edition", "", context);
        SiteType siteType;
        // Only an exact match with the AP description gives SITE_TYPE_HEC_AP. Any other value,
        // including the default when nothing was saved, maps to SITE_TYPE_HEC_CN.
        if (SiteType.SITE_TYPE_HEC_AP.getDescription().equals(value)) {
            siteType = SiteType.SITE_TYPE_HEC_AP;
        } else {
            siteType = SiteType.SITE_TYPE_HEC_CN;
        }
        return siteType;
    }

    public static boolean isSmartRooms() {
        return isSmartRooms;
    }

    public static void setSmartRooms(boolean smartRooms) {
        isSmartRooms = smartRooms;
    }
}
