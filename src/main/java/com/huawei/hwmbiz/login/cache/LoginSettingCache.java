/*
 * Caches the LoginSetting loaded from LoginSettingImpl and broadcasts its network-related values.
 * When new data arrives, beforeSetNewCacheData pushes the CA-certificate check flag into HWMHttp
 * and posts sticky EventBus states for CA check, CA cert path, server address and port. It posts
 * all of them on the first load and only the changed ones afterwards. updateLoginSetting saves
 * settings through LoginSettingImpl, then releases the cache's sync lock and reloads through
 * checkLoadData.
 */
package com.huawei.hwmbiz.login.cache;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.CaCertPathState;
import com.huawei.hwmbiz.eventbus.ServerAddressState;
import com.huawei.hwmbiz.eventbus.ServerPortState;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.eventbus.IsSupportCACertCheckState;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class LoginSettingCache extends AbsCache<LoginSetting> {
    public static final String TAG = "LoginSettingCache";

    public final Application application;

    public LoginSettingCache(Application application) {
        super("loadLoginSetting");
        this.application = application;
        HCLog.i(TAG, " new LoginSettingCache " + this);
    }

    public static LoginSettingCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(LoginSettingCache.class, application);
    }

    public LoginSetting getLoginSetting() {
        return getCacheData();
    }

    @Override
    public Observable<LoginSetting> forceLoad() {
        return LoginSettingImpl.getInstance(application).queryAllLoginSetting();
    }

    @Override
    public void beforeSetNewCacheData(LoginSetting loginSetting) {
        // Null data is ignored: nothing is pushed to HWMHttp and no state is posted.
        if (loginSetting == null) {
            return;
        }
        // Only the exact string "1" enables CA certificate checking; "0", null or any other value
        // disables it.
        boolean isCaCertCheckSupported = TextUtils.equals(loginSetting.getIsSupportCACertCheck(), "1");
        // With nothing cached yet, every state is posted unconditionally, giving sticky
        // subscribers a full initial snapshot. postSticky keeps the latest event of each type for
        // subscribers that register later.
        if (getCacheData() == null) {
            HCLog.i(TAG, "IsSupportCACertCheckState: " + loginSetting.getIsSupportCACertCheck());
            HWMHttp.setCACertCheckSupported(isCaCertCheckSupported);
            EventBus.getDefault().postSticky(new IsSupportCACertCheckState(isCaCertCheckSupported));
            EventBus.getDefault().postSticky(new CaCertPathState(loginSetting.getCaCertPath()));
            EventBus.getDefault().postSticky(new ServerAddressState(loginSetting.getServerAddress()));

            // The port arrives as a string: "443" posts ServerPortState(443). A non-numeric or
            // null value throws NumberFormatException, which is logged, and no port state is
            // posted.
            try {
                EventBus.getDefault().postSticky(new ServerPortState(Integer.valueOf(loginSetting.getServerPort())));
            } catch (NumberFormatException e) {
                HCLog.e(TAG, "setLoginSetting error : " + e);
            }
        } else {
            // Later updates post only fields that are non-null and differ from the cached value.
            // The cert path is posted only together with a changed CA check flag, so a change to
            // the path alone is not broadcast.
            if (loginSetting.getIsSupportCACertCheck() != null
                    && !loginSetting.getIsSupportCACertCheck().equals(getCacheData().getIsSupportCACertCheck())) {
                HCLog.i(TAG, "IsSupportCACertCheckState: " + loginSetting.getIsSupportCACertCheck());
                HWMHttp.setCACertCheckSupported(isCaCertCheckSupported);
                EventBus.getDefault().postSticky(new IsSupportCACertCheckState(isCaCertCheckSupported));
                EventBus.getDefault().postSticky(new CaCertPathState(loginSetting.getCaCertPath()));
            }

            if (loginSetting.getServerAddress() != null && !loginSetting.getServerAddress().equals(getCacheData().getServerAddress())) {
                HCLog.i(TAG, "ServerAddressState: " + loginSetting.getServerAddress());
                EventBus.getDefault().postSticky(new ServerAddressState(loginSetting.getServerAddress()));
            }

            // The port is compared as a string, so "0443" against a cached "443" counts as a
            // change and reposts port 443.
            if (loginSetting.getServerPort() != null && !loginSetting.getServerPort().equals(getCacheData().getServerPort())) {
                try {
                    EventBus.getDefault().postSticky(new ServerPortState(Integer.valueOf(loginSetting.getServerPort())));
                } catch (NumberFormatException e) {
                    HCLog.e(TAG, "setLoginSetting error : " + e);
                }
            }
        }
    }

    /**
     * Overload that always fetches the latest privacy version after saving.
     */
    public Observable<LoginSetting> updateLoginSetting(JSONArray jsonArray) {
        return updateLoginSetting(true, jsonArray);
    }

    public Observable<LoginSetting> updateLoginSetting(boolean needGetLatestPrivacy, JSONArray jsonArray) {
        HCLog.i(TAG, " updateLoginSetting needGetLatestPrivacy: " + needGetLatestPrivacy);
        return LoginSettingImpl.getInstance(application).saveLoginSettings(jsonArray)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(aBoolean -> {
                    //释放同步锁后重新加载缓存数据
                    getAtomicSyncLock().release();
                    getAtomicSyncLock().release();
                    // The privacy version fetch is fire-and-forget: its result and errors are only
                    // logged and do not affect the returned Observable.
                    if (needGetLatestPrivacy) {
                        HWMBizSdk.getPrivacyApi().getLatestVersion().subscribe(
                                (versionModel) -> HCLog.i(TAG, "getLatestVersion success"),
                                error -> HCLog.e(TAG, error.toString())
                        );
                    }
                    // The flatMap body runs on the Android main thread because of observeOn above;
                    // the caller receives whatever checkLoadData emits.
                    return checkLoadData();
                });
    }
}
