/*
 * Exposes private database operations for one uuid as RxJava Observables. Each operation builds,
 * inside Observable.create, a chain that waits for getInitPrivateDbObservable, moves that work to
 * the sub-thread scheduler, then flatMaps to the same-named method of TupPrivateDB.getInstance()
 * and pushes each TupResult to the subscriber. TupPrivateDB.getInstance() takes no uuid, so the
 * uuid held here reaches none of those calls directly; it is only reported through getUuid.
 * resetPrivateDBInit runs doResetPrivateDBInit instead of waiting for init, and initPrivateDB does
 * no work at all.
 */
package com.huawei.cloudlink.db.impl;

import android.app.Application;

import com.huawei.cloudlink.tup.TupPrivateDBApi;
import com.huawei.cloudlink.tup.impl.TupPrivateDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.hook.api.WithUuidApi;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade over TupPrivateDB for one uuid. Every data call first subscribes to
 * getInitPrivateDbObservable on the sub-thread scheduler and only then calls TupPrivateDB. Errors
 * are logged; except in addUserConfig(String, String) they are not passed on, so subscribers get
 * values but no onError or onComplete.
 */
public class PrivateDB extends AbsPrivateDB implements TupPrivateDBApi, WithUuidApi {

    /**
     * Returns what ApiFactory gives for PrivateDB with this application and uuid, typed as the
     * TupPrivateDBApi interface rather than the concrete class.
     */
    public static TupPrivateDBApi getInstance(Application application,String uuid) {
        return ApiFactory.getInstance().getApiInstance(PrivateDB.class, application,uuid,false);
    }

    /**
     * Hands both values to AbsPrivateDB, which keeps the uuid field that getUuid returns.
     */
    public PrivateDB(Application application,String uuid) {
        super(application,uuid);
    }

    /**
     * Throws and at once catches its own IllegalAccessException only to log that message; the
     * method returns null on every call, so a caller that subscribes to the result gets a
     * NullPointerException.
     */
    @Override
    public Observable<TupResult> initPrivateDB(String dbPath) {
        try {
            throw new IllegalAccessException("forbidden call initPrivateDB");
        } catch (IllegalAccessException e) {
            HCLog.e(TAG, "initPrivateDB error: " + e.toString());
        }
        return null;
    }

    /**
     * Emits each Boolean the init Observable gives, without any TUP call, so a subscriber can
     * learn the init state cheaply.
     */
    @Override
    public Observable<Boolean> isPrivateDBInit() {
        // The inner subscription is bound to the emitter; disposing the returned Observable
        // stops it.
        return Observable.create(emitter -> emitter.setDisposable(getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString()))));
    }

    /**
     * Unlike the data calls, this does not wait for getInitPrivateDbObservable; it subscribes to
     * doResetPrivateDBInit directly and relays each Boolean it emits.
     */
    @Override
    public Observable<Boolean> resetPrivateDBInit() {
        return Observable.create(emitter -> doResetPrivateDBInit()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    /**
     * Trace: init emits a value, flatMap calls TupPrivateDB.addUserConfig(userTag, userTagValue),
     * and each TupResult it emits goes to emitter.onNext; the init value itself is never
     * inspected, so the write runs whatever Boolean init reports.
     */
    @Override
    public Observable<TupResult> addUserConfig(String userTag, String userTagValue) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().addUserConfig(userTag, userTagValue))
                .subscribe(emitter::onNext, e -> {
                    HCLog.e(TAG, e.toString());
                    // Forwarding here means a failed init or write ends this stream with onError,
                    // so subscribers of this overload must supply an error handler or RxJava
                    // reports the error as undeliverable.
                    emitter.onError(e);
                }));
    }

    /**
     * All four strings pass to TupPrivateDB unchanged and in the same order; no null or empty
     * check is made here.
     */
    @Override
    public Observable<TupResult> addAvatarTag(String avatarHeadImageFileName, String isDefaultImg, String localPath, String userAccount) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().addAvatarTag(avatarHeadImageFileName, isDefaultImg, localPath, userAccount))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    /**
     * tableId and sqlWhere go to TupPrivateDB untouched, so any filtering rules for sqlWhere are
     * set by that layer, not here.
     */
    @Override
    public Observable<TupResult> delAvatarTag(int tableId, String sqlWhere) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().delAvatarTag(tableId, sqlWhere))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    /**
     * Each emitted TupResult carries whatever TupPrivateDB returns for the query; no result is
     * parsed or filtered in this class.
     */
    @Override
    public Observable<TupResult> queryAvatarTag(int tableId, String sqlWhere) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().queryAvatarTag(tableId, sqlWhere))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    @Override
    public Observable<TupResult> addContact(JSONObject contactBean) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().addContact(contactBean))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    /**
     * Takes a JSONObject like addContact, not an array; the object is passed as-is to
     * TupPrivateDB.addContactList.
     */
    @Override
    public Observable<TupResult> addContactList(JSONObject contactBean) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().addContactList(contactBean))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    @Override
    public Observable<TupResult> delContact(int tableId, String sqlWhere) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().delContact(tableId, sqlWhere))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    @Override
    public Observable<TupResult> queryContact(int tableId, String sqlWhere) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().queryContact(tableId, sqlWhere))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    /**
     * Same chain as the String overload, but an error here is only logged, so the returned stream
     * just stays silent on failure.
     */
    @Override
    public Observable<TupResult> addUserConfig(JSONObject jsonObject) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().addUserConfig(jsonObject))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    /**
     * The JSONArray is passed whole to TupPrivateDB.addUserConfigList; an empty array is not
     * short-circuited.
     */
    @Override
    public Observable<TupResult> addUserConfigList(JSONArray array) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().addUserConfigList(array))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    @Override
    public Observable<TupResult> delUserConfig(int tableId, String sqlWhere) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().delUserConfig(tableId, sqlWhere))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    @Override
    public Observable<TupResult> queryUserConfig(int tableId, String sqlWhere) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().queryUserConfig(tableId, sqlWhere))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    @Override
    public Observable<TupResult> addCallRecord(JSONObject jsonObject) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().addCallRecord(jsonObject))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    @Override
    public Observable<TupResult> addGroup(JSONObject group) {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().addGroup(group))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    /**
     * The throws clause comes from the interface; the body only builds an Observable, so the TUP
     * call, and any failure from it, happens later on subscribe.
     */
    @Override
    public Observable<TupResult> queryGroup(int tableId, String sqlWhere) throws JSONException {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().queryGroup(tableId, sqlWhere))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    @Override
    public Observable<TupResult> delGroup(int tableId, String sqlWhere) throws JSONException {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().delGroup(tableId, sqlWhere))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    @Override
    public Observable<TupResult> addGroupMemberList(JSONArray members) throws JSONException {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().addGroupMemberList(members))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    /**
     * Unlike queryGroup, the filter here is a JSONArray, passed unchanged to
     * TupPrivateDB.queryGroupMember.
     */
    @Override
    public Observable<TupResult> queryGroupMember(int tableId, JSONArray sqlWhere) throws JSONException {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().queryGroupMember(tableId, sqlWhere))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    /**
     * A failed delete is logged and nothing is emitted, so a subscriber cannot tell a failure from
     * a call still in progress.
     */
    @Override
    public Observable<TupResult> deleteGroupMember(int tableId, JSONArray sqlWhere) throws JSONException {
        return Observable.create(emitter -> getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(ret -> TupPrivateDB.getInstance().deleteGroupMember(tableId, sqlWhere))
                .subscribe(emitter::onNext, e -> HCLog.e(TAG, e.toString())));
    }

    /**
     * Satisfies WithUuidApi with the uuid given at construction.
     */
    @Override
    public String getUuid() {
        return uuid;
    }
}
