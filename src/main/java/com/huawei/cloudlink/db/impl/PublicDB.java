/*
 * Exposes the shared public database through TupPublicDB as RxJava Observables. Each data call
 * builds, inside Observable.create, a chain that waits for getInitPublicDbObservable on the
 * sub-thread scheduler and then flatMaps to the same-named TupPublicDB.getInstance() method,
 * pushing each TupResult to the subscriber. Unlike PrivateDB, every data call here passes failures
 * on through onError, most of them after logging. initPublicDB, initDBPath and setDBLogPath only
 * log and return null, and uninitSQliteDB calls releaseLock before emitting its result.
 */
package com.huawei.cloudlink.db.impl;

import android.app.Application;

import com.huawei.cloudlink.tup.TupPublicDBApi;
import com.huawei.cloudlink.tup.impl.TupPublicDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONObject;

public class PublicDB extends AbsPublicDB implements TupPublicDBApi {

    /**
     * Tag for every HCLog message in this class.
     */
    public static final String TAG = "PublicDB";

    /**
     * Unlike PrivateDB, no uuid is passed; ApiFactory gets only the class and the application.
     */
    public static TupPublicDBApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(PublicDB.class, application,false);
    }

    public PublicDB(Application application) {
        super(application);
    }

    /**
     * Throws and catches its own IllegalAccessException only to log it; returns null on every
     * call, so subscribing to the result fails with a NullPointerException.
     */
    @Override
    public Observable<TupResult> initPublicDB(String dbPath) {

        try {
            throw new IllegalAccessException("forbidden call initPublicDB");
        } catch (IllegalAccessException e) {
            HCLog.e(TAG, "init public db error: " + e.toString());
        }

        return null;
    }

    /**
     * Both path arguments are ignored; the method logs and returns null like initPublicDB.
     */
    @Override
    public Observable<TupResult> initDBPath(String paramString, String logPath) {

        try {
            throw new IllegalAccessException("forbidden call initDBPath");
        } catch (IllegalAccessException e) {
            HCLog.e(TAG, "initDBPath error: " + e.toString());
        }
        return null;
    }

    /**
     * Logs without building an exception; logPath is ignored and null is returned.
     */
    @Override
    public Observable<TupResult> setDBLogPath(String logPath) {

        HCLog.e(TAG, "setDBLogPath error, forbidden call initDBPath ");
        return null;
    }

    /**
     * The error is forwarded without being logged, so callers see it but the log does not.
     */
    @Override
    public Observable<TupResult> getDbSaltKey() {
        return Observable.create(emitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPublicDB.getInstance().getDbSaltKey())
                .subscribe(emitter::onNext, emitter::onError));
    }

    /**
     * The three strings pass to TupPublicDB.setDbSaltKey in the same order and unchanged; none is
     * checked for null or empty here.
     */
    @Override
    public Observable<TupResult> setDbSaltKey(String dbPwd, String oldDbPwd, String userName) {
        return Observable.create(emitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPublicDB.getInstance().setDbSaltKey(dbPwd, oldDbPwd, userName))
                .subscribe(emitter::onNext, emitter::onError));
    }

    @Override
    public Observable<TupResult> uninitSQliteDB() {
        return Observable.create(emitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPublicDB.getInstance().uninitSQliteDB())
                .subscribe(ret -> {
                    // Releasing before onNext means any subscriber reacting to the result already
                    // sees the lock released.
                    releaseLock();
                    emitter.onNext(ret);
                }, e -> {
                    HCLog.e(TAG, "uninitSQliteDB error:" + e.toString());
                    // The error path does not call releaseLock, so the lock stays as it was when
                    // uninit fails.
                    emitter.onError(e);
                }));
    }

    @Override
    public Observable<TupResult> addSysConfig(String configTag, String value) {
        return Observable.create(emitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPublicDB.getInstance().addSysConfig(configTag, value))
                .subscribe(emitter::onNext, e -> {
                    HCLog.e(TAG, "addSysConfig error:" + e.toString());
                    emitter.onError(e);
                }));
    }

    /**
     * caller and key pass through as given; each matching TupResult is relayed without parsing.
     */
    @Override
    public Observable<TupResult> querySysConfig(int caller, String key) {
        return Observable.create(emitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPublicDB.getInstance().querySysConfig(caller, key))
                .subscribe(emitter::onNext, e -> {
                    HCLog.e(TAG, "querySysConfig error:" + e.toString());
                    emitter.onError(e);
                }));
    }

    @Override
    public Observable<TupResult> deleteSysConfig(int caller, String key) {
        return Observable.create(emitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPublicDB.getInstance().deleteSysConfig(caller, key))
                .subscribe(emitter::onNext, e -> {
                    HCLog.e(TAG, "deleteSysConfig error:" + e.toString());
                    emitter.onError(e);
                }));
    }

    @Override
    public Observable<TupResult> addLoginInfo(JSONObject loginBean) {
        return Observable.create(emitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPublicDB.getInstance().addLoginInfo(loginBean))
                .subscribe(emitter::onNext, e -> {
                    HCLog.e(TAG, "addLoginInfo error:" + e.toString());
                    emitter.onError(e);
                }));
    }

    /**
     * The second argument is a plain String despite its name and is handed to
     * TupPublicDB.querylogininfo unchanged.
     */
    @Override
    public Observable<TupResult> querylogininfo(int caller, String loginBean) {
        return Observable.create(emitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPublicDB.getInstance().querylogininfo(caller, loginBean))
                .subscribe(emitter::onNext, e -> {
                    HCLog.e(TAG, "querylogininfo error:" + e.toString());
                    emitter.onError(e);
                }));
    }

    @Override
    public Observable<TupResult> deleteLogininfo(int caller, String loginBean) {
        return Observable.create(emitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPublicDB.getInstance().deleteLogininfo(caller, loginBean))
                .subscribe(emitter::onNext, e -> {
                    HCLog.e(TAG, "deleteLogininfo error:" + e.toString());
                    emitter.onError(e);
                }));
    }

    /**
     * Relays each Boolean from getInitPublicDbObservable with no TUP call; unlike
     * PrivateDB.isPrivateDBInit, it forwards errors through onError instead of only logging them.
     */
    @Override
    public Observable<Boolean> waitInit() {
        return Observable.create(emitter -> getInitPublicDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(emitter::onNext, e -> {
                    HCLog.e(TAG, "waitInit error:" + e.toString());
                    emitter.onError(e);
                }));
    }
}
