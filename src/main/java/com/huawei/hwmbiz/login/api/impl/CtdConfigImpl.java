/*
 * Reads and writes the signed-in user's CtdConfigModel. saveCTDConfig and queryCtdConfig go
 * straight to that user's PrivateDB, found through the user uuid from LoginInfoCache. The call
 * type and callback number getters and setters go through CtdConfigCache instead, reading its
 * model on the sub-thread scheduler. Each setter changes one field of that model, uploads it, and
 * saves it only after the upload succeeds, reporting the outcome as a boolean rather than an
 * error. Every method wraps its chain in Observable.create, so no work starts until the returned
 * Observable is subscribed.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.exception.DBException;
import com.huawei.hwmbiz.login.api.CtdConfigApi;
import com.huawei.hwmbiz.login.cache.CtdConfigCache;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.setting.cache.model.CtdConfigModel;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

public class CtdConfigImpl implements CtdConfigApi {
    public static final String TAG = CtdConfigImpl.class.getSimpleName();

    /**
     * Passed to every LoginInfoCache, PrivateDB and CtdConfigCache lookup, so all of them resolve
     * against the same application.
     */
    public Application mApplication;

    public CtdConfigImpl(Application application) {
        mApplication = application;
    }

    /**
     * Obtains the implementation through ApiFactory, passing this class and the application; the
     * method is synchronized, so concurrent callers enter one at a time.
     */
    public static synchronized CtdConfigApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(CtdConfigImpl.class, application, true);
    }

    @Override
    public Observable<Boolean> saveCTDConfig(CtdConfigModel ctdConfigModel) {
        // The user uuid must be resolved first because PrivateDB is opened per user; the model is
        // written as a JSON array, and any failure along the chain reaches the caller as a
        // DBException built from the error's text.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication)
                .getUserUuidBlock()
                .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid)
                        .addUserConfigList(ctdConfigModel.toJSONArray()))
                .subscribe(t -> emitter.onNext(true),
                        e -> emitter.onError(new DBException(e.toString()))));
    }

    @Override
    public Observable<CtdConfigModel> queryCtdConfig() {
        // On failure the error is logged and passed on, so CtdConfigCache still tries the server.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication)
                .getUserUuidBlock()
                .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid)
                        .queryUserConfig(3, ""))
                .subscribe(
                        model -> emitter.onNext(CtdConfigModel.newInstance(model, mApplication)),
                        e -> {
                            HCLog.e(TAG, e.toString());
                            emitter.onError(e);
                        }));
    }

    @Override
    public Observable<Integer> getCallType() {
        // Reads the cached model on the sub-thread scheduler. Errors are logged and passed to the
        // caller.
        return Observable.create(emitter -> CtdConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(model -> emitter.onNext(model.getCallType()), t -> {
                    HCLog.e(TAG, "[getCallType]: " + t.toString());
                    emitter.onError(t);
                }));
    }

    @Override
    public Observable<Boolean> setCallType(int callType) {
        return Observable.create(emitter -> {
            // A one-element array lets the second flatMap reach the model stored by the first,
            // since lambdas can only capture effectively final locals; the save step needs the
            // same changed model that was uploaded.
            final CtdConfigModel[] ctdConfigModel = new CtdConfigModel[1];
            CtdConfigCache.getInstance(mApplication)
                    .getCacheDataAsyncBlock()
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(model -> {
                        ctdConfigModel[0] = model;
                        ctdConfigModel[0].setCallType(callType);
                        return CtdConfigCache.getInstance(mApplication)
                                .uploadCTDConfig(ctdConfigModel[0]);
                    })
                    .flatMap(success -> {
                        // Saves locally only after the upload reports success. If the upload
                        // returns false, false is emitted and nothing is saved. false is also
                        // emitted when the save returns false or a step errors.
                        if (success) {
                            return CtdConfigCache.getInstance(mApplication)
                                    .saveCTDConfig(ctdConfigModel[0]);
                        }
                        return Observable.just(false);
                    })
                    .subscribe(success -> {
                                // A null or false result turns into false, and the error handler
                                // below also emits false, so a caller of this setter never
                                // receives onError.
                                if (success != null && success) {
                                    emitter.onNext(true);
                                } else {
                                    emitter.onNext(false);
                                }
                            },
                            t -> emitter.onNext(false));
        });
    }

    @Override
    public Observable<String> getCallbackNumber() {
        return Observable.create(emitter -> CtdConfigCache.getInstance(mApplication).getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(model -> emitter.onNext(model.getCallbackNumber()),
                        t -> {
                            HCLog.e(TAG, "[getCallbackNumber]: " + t.toString());
                            emitter.onError(t);
                        }));
    }

    @Override
    public Observable<Boolean> setCallbackNumber(String callbackNumber) {
        // Runs the same upload-then-save sequence as setCallType, changing the callback number
        // field instead of the call type.
        return Observable.create(emitter -> {
            final CtdConfigModel[] ctdConfigModel = new CtdConfigModel[1];
            CtdConfigCache.getInstance(mApplication)
                    .getCacheDataAsyncBlock()
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(model -> {
                        ctdConfigModel[0] = model;
                        ctdConfigModel[0].setCallbackNumber(callbackNumber);
                        return CtdConfigCache.getInstance(mApplication)
                                .uploadCTDConfig(ctdConfigModel[0]);
                    })
                    .flatMap(success -> {
                        if (success) {
                            return CtdConfigCache.getInstance(mApplication)
                                    .saveCTDConfig(ctdConfigModel[0]);
                        }
                        return Observable.just(false);
                    })
                    .subscribe(success -> {
                                if (success != null && success) {
                                    emitter.onNext(true);
                                } else {
                                    emitter.onNext(false);
                                }
                            },
                            t -> emitter.onNext(false));
        });
    }
}
