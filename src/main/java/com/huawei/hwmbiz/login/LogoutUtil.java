/*
 * Clears per-account state when a user logs out: in-memory login caches and flags are reset
 * synchronously, then a chain of RxJava Observables cancels auto-login on the stored records. The
 * chain then removes the avatar, deletes the refresh token and uninitialises the public database.
 * It optionally deletes the login record and the per-account folders, and re-initialises the
 * private database. resetLoginStatus ends the sequence by clearing sticky EventBus events and
 * posting LogoutState. logoutClearTmpData runs only the avatar and private-database steps,
 * unchained, and deletes the account's folders whenever the account ID is non-empty.
 */
package com.huawei.hwmbiz.login;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.HeadPortraitInfoDBImpl;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmbiz.eventbus.LogoutState;
import com.huawei.hwmbiz.login.api.impl.UpgradeImpl;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmbiz.login.impl.LoginSettingImpl;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class LogoutUtil {

    public static final String TAG = "LogoutUtil";

    /**
     * Emitted by deleteHeadPortraitInfo instead of a database result when no user UUID is cached;
     * in logoutClearData it then becomes the argument of deleteRefreshToken.
     */
    public static final int DELETE_HEAD_PORTRAIT_NOT_LOGIN = -1;

    @SuppressLint("CheckResult")
    public static void logoutClearTmpData(String loginAccountId) {
        HCLog.i(TAG," logoutClearTmpData account : " + loginAccountId);
        // The avatar and private-database subscriptions are independent: neither waits for the
        // other, and an error in either is only logged.
        deleteHeadPortraitInfo(loginAccountId).subscribe(result -> HCLog.i(TAG, " logoutClearTmpData deleteHeadPortraitInfo done result : " + result),
                error -> HCLog.e(TAG, " logoutClearTmpData deleteHeadPortraitInfo error : " + error));
        try {
            // Passing true deletes the account's folders whenever the ID is non-empty, whereas
            // logoutClearData passes the result of deleteLoginRecord.
            resetPrivateDBInit(loginAccountId, true).subscribe(result -> HCLog.i(TAG, " logoutClearTmpData resetPrivateDBInit done result : " + result),
                    error -> HCLog.e(TAG, " logoutClearTmpData resetPrivateDBInit error : " + error));
        } catch (JSONException e) {
            // Only a JSONException thrown while building the Observable lands here; errors emitted
            // later go to the error consumer above.
            HCLog.i(TAG," logoutClearTmpData resetPrivateDBInit error ");
        }
    }

    @SuppressLint("CheckResult")
    public static void logoutClearData(String loginAccountId) {
        HCLog.i(TAG," logoutClearData account : " + loginAccountId);

        // Runs before any asynchronous step, so the cached account info is cleared and the
        // auto-login preference save is queued even if the chain later fails.
        clearLoginCacheAndStopUndoTasks();
        // Each step starts only after the previous one emits. An error in any step skips the
        // remaining steps and is logged; resetLoginStatus still runs.
        LoginSettingImpl.getInstance(Utils.getApp())
                .queryAllLoginRecord()
                .flatMap(loginRecordList -> {
                    HCLog.i(TAG, " logoutClearData queryAllLoginRecord done ");
                    return cancelAutoLogin(loginRecordList);
                })
                .flatMap(cancelAutoLogin -> {
                    HCLog.i(TAG, " logoutClearData cancelAutoLogin done result : " + cancelAutoLogin);
                    return deleteHeadPortraitInfo(loginAccountId);
                })
                .flatMap(result -> {
                    HCLog.i(TAG, " logoutClearData deleteHeadPortraitInfo done result : " + result);
                    // The avatar step's Integer, either a database result or
                    // DELETE_HEAD_PORTRAIT_NOT_LOGIN, is handed on as deleteRefreshToken's
                    // argument.
                    return deleteRefreshToken(result);
                })
                .flatMap(result -> {
                    HCLog.i(TAG, " logoutClearData deleteRefreshToken done result : " + result);
                    // releaseSQLiteDB declares JSONException; RxJava 3 function lambdas may throw,
                    // so such an exception reaches the error consumer below.
                    return releaseSQLiteDB();
                })
                .flatMap(result -> {
                    HCLog.i(TAG, " logoutClearData uninitSQLiteDB done result : " + result);
                    return deleteLoginRecord(loginAccountId);
                })
                .flatMap(result -> {
                    HCLog.i(TAG, " logoutClearData deleteLoginRecord done result : " + result);
                    // Folders are deleted here only when deleteLoginRecord emitted true, that is,
                    // when the user-delete flag was set and the account ID was non-empty;
                    // otherwise only the private database is reset.
                    return resetPrivateDBInit(loginAccountId,result);
                })
                .subscribe(result -> {
                    HCLog.i(TAG, " logoutClearData resetPrivateDBInit done result : " + result);
                    resetLoginStatus();
                }, error -> {
                    HCLog.e(TAG, " logoutClearData error : " + error);
                    resetLoginStatus();
                });
    }

    @SuppressLint("CheckResult")
    public static void logoutClearData() {
        // With no cached contact info the ID is empty, so deleteLoginRecord emits false and no
        // per-account folders are deleted.
        CorporateContactInfoModel corporateContactInfoModel = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
        String loginAccountId = corporateContactInfoModel == null ? "" : corporateContactInfoModel.getAccount();
        logoutClearData(loginAccountId);
    }

    /**
     * Synchronous reset: marks logout as no longer in progress, switches to anonymous conference
     * login, turns auto-login off and stops any upgrade download.
     */
    public static void clearLoginCacheAndStopUndoTasks() {
        Login.setCacheSelfNickname(null);
        LoginStatusCache.setLoginAccountInfo(null);
        LoginStatusCache.setIsInLogout(false);
        LoginStatusCache.setIsAnonymousConfLogin(true);
        PreferenceUtils.asyncSave("mjet_preferences", "is_auto_login", false, Utils.getApp().getApplicationContext());
        DynamicModelManager.getInstance().clear();
        UpgradeImpl.getInstance(Utils.getApp()).stopDownloadFile();
    }

    public static void resetLoginStatus() {
        // The flag is cleared only after the chain's deleteLoginRecord has read it; resetting it
        // earlier would make that step always emit false.
        if (Login.issUserDelete()) {
            Login.setsUserDelete(false);
        }
        EventBus.getDefault().removeAllStickyEvents();
        LoginStatusCache.resetLoginStatus();
        if (Login.isReleaseCacheWhileLogout()) {
            ApiFactory.getInstance().releaseApiInstanceReleasable();
        }
        // Sticky events are removed again after the status reset and API release, so any sticky
        // event posted during those calls is gone before LogoutState is posted.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().post(new LogoutState());
    }

    /**
     * 退出登录时重新初始化私有数据库
     *
     * @param loginAccountId 当前退出登录的用户账号ID
     * @param deleteLoginRecord 是否删除当前用户缓存
     * @return Observable<Boolean>
     */
    public static Observable<Boolean> resetPrivateDBInit(String loginAccountId, Boolean deleteLoginRecord) throws JSONException {
        // A null flag throws on unboxing. The empty-ID check matters because an empty ID would
        // make these paths point at the parent folders themselves.
        if (deleteLoginRecord && !TextUtils.isEmpty(loginAccountId)) {
            // 删除登录用户缓存
            FileUtil.deleteDirOrFile(DBConfig.getDbPath(HWMBizSdk.getApplication()) + "/UserData/" + loginAccountId);
            FileUtil.deleteDirOrFile(FileUtil.getExternalFilesDir(HWMBizSdk.getApplication()) + loginAccountId);
            FileUtil.deleteDirOrFile(FileUtil.getFileDirPath(HWMBizSdk.getApplication()) + loginAccountId);
        }
        // The private database is reset even when no folders were deleted, for example when the
        // account ID is empty.
        return PrivateDB.getInstance(Utils.getApp(), loginAccountId).resetPrivateDBInit();
    }

    public static Observable<Boolean> deleteLoginRecord(String loginAccountId) {
        HCLog.i(TAG, " deleteLoginRecord issUserDelete : " + Login.issUserDelete());
        // Example: flag set and account "u1" gives the result of deleting u1's login record; flag
        // unset or empty ID emits false at once.
        if (Login.issUserDelete() && !TextUtils.isEmpty(loginAccountId)) {
            HCLog.i(TAG, " deleteLoginRecord deleteLoginRecord ");
            return LoginSettingImpl.getInstance(HWMBizSdk.getApplication()).deleteLoginRecord(loginAccountId);
        }
        return Observable.just(false);
    }

    public static Observable<TupResult> releaseSQLiteDB() throws JSONException {
        // Cached API instances are released only when release-on-logout is enabled; the public
        // database is uninitialised either way.
        if (Login.isReleaseCacheWhileLogout()) {
            ApiFactory.getInstance().releaseCacheInstance();
        }
        return PublicDB.getInstance(Utils.getApp()).uninitSQliteDB();
    }

    public static Observable<Boolean> deleteRefreshToken(Integer deleteHeadPortrait) {
        return ConfSysDaoImpl.getInstance(Utils.getApp()).deleteRefreshToken();
    }

    public static Observable<Integer> deleteHeadPortraitInfo(String loginAccountId) {
        // 清除头像缓存
        FileUtil.deleteFile(HeadPortraitInfoImpl.getInstance(Utils.getApp()).getAvatarPathSyn(loginAccountId));
        // 当前在未登录情况下，退出登录，不需要删除头像数据库
        if (TextUtils.isEmpty(LoginInfoCache.getInstance(Utils.getApp()).getUserUuidSyn())) {
            return Observable.just(DELETE_HEAD_PORTRAIT_NOT_LOGIN);
        }

        // 清除头像数据库信息
        return HeadPortraitInfoDBImpl.getInstance(Utils.getApp()).deleteHeadPortraitInfo(loginAccountId);
    }

    public static Observable<Boolean> unregisterPush() {
        // A missing or unsupported push API counts as success, so callers receive true without any
        // unregistration taking place.
        if (Login.getPushApi() == null || !Login.getPushApi().isSupport()) {
            return Observable.just(true);
        }
        return Login.getPushApi().unRegisterPush();
    }

    public static Observable<Boolean> cancelAutoLogin(List<LoginRecord> loginRecordList) {
        return LoginSettingImpl.getInstance(Utils.getApp()).cancelAutoLogin(loginRecordList);
    }
}
