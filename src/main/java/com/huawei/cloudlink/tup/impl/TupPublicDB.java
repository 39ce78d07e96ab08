/*
 * Keeps one TupDbStore open on public.db in the directory given by initDBPath. Every other
 * operation goes through run, which fails until that directory is set. Calls return deferred
 * Observables that do their work at subscription, under this object's lock. initPublicDB only
 * raises the flag that waitInit reports, and uninitSQliteDB closes the store and lowers it.
 * TupPrivateDB reads dbPath to place each user's file beneath it.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupPublicDBApi;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The database shared by all users of the phone: system settings ("_sysconfiglist", records
 * strkey/strvalue), sign-in records ("_logininfolist", by account) and the database's salt. It is
 * an Android SQLite file, public.db, in the path given by initDBPath. Adds answer result 1,
 * deletes the count deleted, queries result 0 with the rows.
 */
public class TupPublicDB implements TupPublicDBApi {
    public static final String TAG = "TupPublicDB";

    public static final String DB_FILE = "public.db";

    public static final String SYS_CONFIG = "_sysconfiglist";

    public static final String LOGIN_INFO = "_logininfolist";

    public static final String SALT = "_saltlist";

    /**
     * Single shared instance; TupPrivateDB.initPrivateDB reaches it for dbPath.
     */
    public static final TupPublicDB INSTANCE = new TupPublicDB();

    /**
     * Null until initDBPath and after uninitSQliteDB.
     */
    public volatile TupDbStore store;

    /**
     * Left unchanged by uninitSQliteDB, so the private database can still derive its path
     * afterwards.
     */
    public volatile String dbPath;

    public volatile String logPath;

    /**
     * Raised by initPublicDB and lowered by uninitSQliteDB.
     */
    public volatile boolean isInit = false;

    public static TupPublicDB getInstance() {
        return INSTANCE;
    }

    /**
     * Runs op on the open database; before initDBPath the Observable fails.
     */
    public final Observable<TupResult> run(Callable<TupResult> op) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                if (store == null) {
                    throw new IllegalStateException("public db path not set");
                }
                // Holding the lock during op keeps uninitSQliteDB and initDBPath from closing the
                // store mid-operation.
                return op.call();
            }
        });
    }

    @Override
    public Observable<Boolean> waitInit() {
        // Emits isInit as read at subscription.
        return Observable.fromCallable(() -> isInit);
    }

    @Override
    public Observable<TupResult> initDBPath(String savePath, String logPath) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                // logPath is taken on every call, even when the database is not reopened.
                this.logPath = logPath;
                // Reopens only for a new directory: the same savePath twice keeps the file open,
                // while a different one closes it and opens savePath/public.db.
                if (store == null || !savePath.equals(dbPath)) {
                    if (store != null) {
                        store.close();
                    }
                    store = new TupDbStore(savePath + File.separator + DB_FILE);
                    dbPath = savePath;
                }
            }
            HCLog.i(TAG, "public db path set");
            return TupDbStore.reply(0, null, null);
        });
    }

    @Override
    public Observable<TupResult> initPublicDB(String path) {
        return run(() -> {
            // Goes through run, so before initDBPath it fails and isInit stays false.
            isInit = true;
            return TupDbStore.reply(0, null, null);
        });
    }

    @Override
    public Observable<TupResult> setDBLogPath(String logPath) {
        return Observable.fromCallable(() -> {
            this.logPath = logPath;
            return TupDbStore.reply(0, null, null);
        });
    }

    @Override
    public Observable<TupResult> uninitSQliteDB() {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                if (store != null) {
                    store.close();
                    store = null;
                }
                isInit = false;
            }
            return TupDbStore.reply(0, null, null);
        });
    }

    @Override
    public Observable<TupResult> addLoginInfo(JSONObject obj) {
        return run(() -> {
            // Keyed by account: a second sign-in record for the same account replaces the first.
            store.put(LOGIN_INFO, obj, "account");
            return TupDbStore.reply(1, null, null);
        });
    }

    @Override
    public Observable<TupResult> deleteLogininfo(int cleanType, String user) {
        // user is matched against every field, and null or empty deletes every sign-in record; the
        // result is the count deleted.
        return run(() -> TupDbStore.reply(store.delete(LOGIN_INFO, TupDbStore.filter(user)), null, null));
    }

    @Override
    public Observable<TupResult> querylogininfo(int cleanType, String user) {
        return run(() -> TupDbStore.reply(0, LOGIN_INFO, store.query(LOGIN_INFO, TupDbStore.filter(user))));
    }

    @Override
    public Observable<TupResult> addSysConfig(String sysconfig, String value) throws JSONException {
        // Built when called, not at subscription, so a JSONException is thrown by this method
        // itself.
        JSONObject record = new JSONObject().put("strkey", sysconfig).put("strvalue", value);
        return run(() -> {
            store.put(SYS_CONFIG, record, "strkey");
            return TupDbStore.reply(1, null, null);
        });
    }

    @Override
    public Observable<TupResult> deleteSysConfig(int cleanType, String deviceId) {
        // deviceId is one value matched against any field, so a setting whose strkey or strvalue
        // equals it is deleted; empty deletes all settings.
        return run(() -> TupDbStore.reply(store.delete(SYS_CONFIG, TupDbStore.filter(deviceId)), null, null));
    }

    @Override
    public Observable<TupResult> querySysConfig(int cleanType, String deviceId) {
        return run(() -> TupDbStore.reply(0, SYS_CONFIG, store.query(SYS_CONFIG, TupDbStore.filter(deviceId))));
    }

    /**
     * param.secvalue is the stored salt value, "" when none was stored.
     */
    @Override
    public Observable<TupResult> getDbSaltKey() {
        return run(() -> {
            // Reads all salt rows and uses the first by rowid; setDbSaltKey keeps a single row
            // under the key name=salt.
            JSONArray rows = store.query(SALT, Collections.emptySet());
            String secvalue = rows.length() == 0 ? "" : rows.getJSONObject(0).optString("secvalue", "");
            return TupResult.newInstance(new JSONObject().put("result", 0)
                .put("param", new JSONObject().put("secvalue", secvalue)).toString());
        });
    }

    /**
     * Keeps strDbKey as the salt value that getDbSaltKey gives back.
     */
    @Override
    public Observable<TupResult> setDbSaltKey(String strUesrCode, String strSaltKey, String strDbKey)
        throws JSONException {
        // Keyed name=salt, so each call replaces the stored salt; built at call time, so a
        // JSONException comes from this method, not the Observable.
        JSONObject record = new JSONObject().put("name", "salt").put("secvalue", strDbKey);
        return run(() -> {
            store.put(SALT, record, "name");
            // Answers result 0, where the other adds answer 1.
            return TupDbStore.reply(0, null, null);
        });
    }
}
