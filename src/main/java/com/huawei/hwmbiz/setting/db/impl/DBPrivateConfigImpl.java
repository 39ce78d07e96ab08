/*
 * Reads, writes and clears the current user's private configuration in a per-user database,
 * exposing each operation as an RxJava Observable. Each method follows the same path: it gets the
 * logged-in user's UUID from LoginInfoCache, opens PrivateDB for that UUID, runs one database call
 * and forwards the outcome to the emitter, turning any failure into a DBException that carries the
 * original error's text. The work starts only when the returned Observable is subscribed, and none
 * of the methods call onComplete.
 */
package com.huawei.hwmbiz.setting.db.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.exception.DBException;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.setting.DBPrivateConfigApi;
import com.huawei.hwmbiz.setting.cache.model.PrivateConfigModel;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

public class DBPrivateConfigImpl implements DBPrivateConfigApi
{
    public static final String TAG = DBPrivateConfigImpl.class.getSimpleName();

    public Application mApplication;

    public DBPrivateConfigImpl(Application mApplication) {
        this.mApplication = mApplication;
    }

    /**
     * Obtains the instance through ApiFactory instead of the public constructor; synchronized
     * makes concurrent calls run one at a time.
     */
    public synchronized static DBPrivateConfigApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(DBPrivateConfigImpl.class, application, false);
    }

    /**
     * Serialises the model with toJSONArray and adds it to the user's config list, emitting true
     * once the write reports back; unlike the other two methods, failures are wrapped without
     * being logged.
     */
    @Override
    public Observable<Boolean> savePrivateConfig(PrivateConfigModel model) {
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid)
                        .addUserConfigList(model.toJSONArray()))
                .subscribe(o -> emitter.onNext(true),
                        throwable -> emitter.onError(new DBException(throwable.toString()))));
    }

    @Override
    public Observable<PrivateConfigModel> queryPrivateConfig() {
        // Errors are logged and passed on wrapped in DBException.
        // The arguments 3 and "" match those used by deleteAllPrivateConfig.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid).queryUserConfig(3, ""))
                .subscribe(result -> emitter.onNext(PrivateConfigModel.newInstance(result, mApplication)),
                        throwable -> {
                            HCLog.e(TAG, throwable.toString());
                            emitter.onError(new DBException(throwable.toString()));
                        }));
    }

    @Override
    public Observable<Boolean> deleteAllPrivateConfig() {
        // Errors are logged and passed on to subscribers wrapped in DBException.
        return Observable.create(emitter ->
                LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                        .flatMap(userUuid ->
                                PrivateDB.getInstance(mApplication, userUuid).delUserConfig(3, ""))
                        .subscribe(o -> emitter.onNext(true),
                                throwable -> {
                                    HCLog.e(TAG, throwable.toString());
                                    emitter.onError(new DBException(throwable.toString()));
                                }));
    }
}
