/*
 * Sends the database commands listed in ApiKey to the native layer and returns each reply as an
 * RxJava stream. dbOperator builds a TupParam from an ApiKey's cmd and description plus a JSON
 * argument. It registers a callback under the param's response key, then sends the param with
 * module key TUP_MODULE_KEY_DB, and the callback pushes each reply to the subscriber as a
 * TupResult. init is the one caller shown: it wraps INIT_DB and moves delivery onto a sub-thread
 * scheduler.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupManager;
import com.huawei.cloudlink.tup.callback.TupCallback;
import com.huawei.cloudlink.tup.callback.TupCallbackManager;
import com.huawei.cloudlink.tup.model.TupParam;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class AbsDB  {
    public static final String TAG=AbsDB.class.getSimpleName();

    /**
     * Module key passed to sendCmdForNative with every command this class sends.
     */
    public static final int TUP_MODULE_KEY_DB = 80;

    /**
     * Nothing is sent until someone subscribes, because Observable.create defers its lambda, so
     * each subscriber sends its own command and registers its own callback. The emitter only ever
     * receives onNext here, so the stream does not complete by itself. An exception thrown while
     * building the param is turned into onError by create.
     */
    public Observable<TupResult> dbOperator(ApiKey key, JSONObject param){
        HCLog.i(TAG, " dbOperator start cmd: " + key.getCmd() + " description: " + key.getDescription());
        return Observable.create(emitter -> {
            TupParam tupParam = TupParam.newInstance(key.getCmd(), key.getDescription(), param);
            TupCallback callback = (code, rsp) -> {
                HCLog.i(TAG, " dbOperator end cmd: " + key.getCmd() + " description: " + key.getDescription());
                emitter.onNext(TupResult.newInstance(rsp));
            };
            // The callback is registered before the command goes out, so a reply delivered as soon
            // as the command is sent still finds it under the param's response key.
            TupCallbackManager.getInstance().addApiCallback(tupParam.getRspKey(), callback);
            TupManager.getInstance().sendCmdForNative(TUP_MODULE_KEY_DB, tupParam);
        });
    }

    /**
     * Builds {"_dbpath": dbPath, "_useraccount": userAccount} for INIT_DB. observeOn only changes
     * where the subscriber receives the result; the command itself is still sent on the
     * subscribing thread.
     */
    public Observable<TupResult> init(String dbPath, String userAccount) throws JSONException {
        return dbOperator(ApiKey.INIT_DB, new JSONObject().put("_dbpath", dbPath).put("_useraccount", userAccount))
            .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    /**
     * Each constant pairs the numeric cmd sent to the native side with the description string sent
     * alongside it. The cmd values do not follow declaration order, so callers must use getCmd
     * rather than ordinal.
     */
    public enum ApiKey {
        INIT_DB(1, "tup_sqlite_init_db"),
        ADD_SYSCONFIG(2, "tup_sqlite_add_sysconfig"),
        DEL_SYSCONFIG(3, "tup_sqlite_del_sysconfig"),
        QUERY_SYSCONFIG(4, "tup_sqlite_query_sysconfig"),
        ADD_LOGININFO(5, "tup_sqlite_add_logininfo"),
        DEL_LOGININFO(6, "tup_sqlite_del_logininfo"),
        QUERY_LOGININFO(7, "tup_sqlite_query_logininfo"),
        SET_SALTVALUE(77, "tup_sqlite_set_saltvalue"),
        GET_SALTVALUE(78, "tup_sqlite_get_saltvalue"),
        INIT_DBPATH(79, "tup_sqlite_init_dbpath"),
        SET_DB_LOG_PATH(80, "tup_sqlite_set_logpath"),
        ADD_AVATARTAG(81, "tup_sqlite_add_avatartag"),
        DELETE_AVATARTAG(82, "tup_sqlite_delete_avatartag"),
        QUERY_AVATARTAG(83, "tup_sqlite_query_avatartag"),
        ADD_CONTACT(21, "tup_sqlite_add_contact"),
        ADD_CONTACTLIST(22, "tup_sqlite_add_contactlist"),
        DELETE_CONTACTLIST(23, "tup_sqlite_delete_contactlist"),
        QUERY_CONTACT(24, "tup_sqlite_query_contact"),
        ADD_USERCONFIG(25, "tup_sqlite_add_userconfig"),
        DEL_USERCONFIG(26, "tup_sqlite_del_userconfig"),
        QUERY_USERCONFIG(27, "tup_sqlite_query_userconfig"),
        ADD_GROUP(28, "tup_sqlite_add_group"),
        DELETE_GROUP(30, "tup_sqlite_delete_groupinfo"),
        QUERY_GROUP(31, "tup_sqlite_query_groupinfo"),
        ADD_GROUP_MEMBER(39, "tup_sqlite_add_groupmemberlist"),
        DELETE_GROUP_MEMBER(40, "tup_sqlite_delete_groupmember"),
        QUERY_GROUP_MEMBER(41, "tup_sqlite_query_groupmember"),
        ADD_USERCONFIGLIST(75, "tup_sqlite_add_userconfiglist"),
        ADD_CALLRECORD(71, "tup_sqlite_add_callrecord"),
        BOTTOM_CMD(-1, "tup_sqlite_bottom_cmd");

        public int cmd;
        public String description;

        ApiKey(int cmd, String description) {
            this.cmd = cmd;
            this.description = description;
        }

        public int getCmd() {
            return cmd;
        }

        public String getDescription() {
            return description;
        }
    }

}
