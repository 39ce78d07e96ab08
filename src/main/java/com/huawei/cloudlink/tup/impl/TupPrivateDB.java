/*
 * Serves the per-user lists through one TupDbStore, opened by initPrivateDB under the public
 * database's dbPath and closed by resetPrivateDBInit. Each operation is a deferred Observable:
 * nothing runs until subscription. run then holds this object's lock, so operations, reopening and
 * reset never interleave, and a missing store reaches the subscriber as onError. The API methods
 * only pick the list, the key fields and the lookup values. TupDbStore does the storing, the
 * matching and the building of replies.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupPrivateDBApi;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The signed-in user's own database, an Android SQLite file UserData/&lt;uuid&gt;/private.db under
 * the public database's path. Lists: "_userconfiglist" (strkey/strvalue), "_avatartaglist" (by
 * account), "_contactinfolist", "_groupinfolist", "_memberinfolist", "_callrecordlist". A
 * query's or delete's value (or values) finds the records with a field equal to it; empty finds
 * all. Adds answer result 1, deletes the count deleted, queries result 0 with the rows.
 */
public class TupPrivateDB implements TupPrivateDBApi {
    public static final String TAG = "TupPrivateDB";

    public static final String USER_CONFIG = "_userconfiglist";

    public static final String AVATAR_TAG = "_avatartaglist";

    public static final String CONTACT = "_contactinfolist";

    public static final String GROUP = "_groupinfolist";

    public static final String GROUP_MEMBER = "_memberinfolist";

    public static final String CALL_RECORD = "_callrecordlist";

    /**
     * Key fields for contacts, tried in order: a record with uuid is keyed by it, else by account,
     * else by id. With none of them it gets a random key and is never replaced.
     */
    public static final String[] CONTACT_KEYS = {"uuid", "account", "id"};

    /**
     * Single shared instance; its lock, taken in run, initPrivateDB and resetPrivateDBInit, guards
     * store and uuid.
     */
    public static final TupPrivateDB INSTANCE = new TupPrivateDB();

    /**
     * Null until initPrivateDB and after resetPrivateDBInit; volatile so isPrivateDBInit can read
     * it without the lock.
     */
    public volatile TupDbStore store;

    /**
     * The user whose file store holds; each initPrivateDB compares against it to decide whether to
     * reopen.
     */
    public volatile String uuid;

    public static TupPrivateDB getInstance() {
        return INSTANCE;
    }

    /**
     * Wraps op so it runs at subscription, under the lock, and only while a store is open; an
     * exception from op, or the missing store, reaches the subscriber as onError.
     */
    public final Observable<TupResult> run(Callable<TupResult> op) {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                if (store == null) {
                    throw new IllegalStateException("private db not initialised");
                }
                return op.call();
            }
        });
    }

    /**
     * Opens the database of the user uuid; the public database's path must be set.
     */
    @Override
    public Observable<TupResult> initPrivateDB(String uuid) {
        return Observable.fromCallable(() -> {
            // Read before the lock: TupPublicDB.initDBPath must have run first, or this Observable
            // fails.
            String base = TupPublicDB.getInstance().dbPath;
            if (base == null) {
                throw new IllegalStateException("public db path not set");
            }
            synchronized (this) {
                // Reopens only for a new user: init("a") twice keeps a's file open, while
                // init("b") then closes a's file and opens UserData/b/private.db.
                if (store == null || !uuid.equals(this.uuid)) {
                    if (store != null) {
                        store.close();
                    }
                    store = new TupDbStore(base + File.separator + "UserData" + File.separator + uuid
                        + File.separator + "private.db");
                    this.uuid = uuid;
                }
            }
            HCLog.i(TAG, "private db opened");
            // Answers {"result":0} with no param.
            return TupDbStore.reply(0, null, null);
        });
    }

    @Override
    public Observable<Boolean> isPrivateDBInit() {
        // Reads the volatile field without the lock, so it reflects the state at subscription time
        // only.
        return Observable.fromCallable(() -> store != null);
    }

    @Override
    public Observable<Boolean> resetPrivateDBInit() {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                if (store != null) {
                    store.close();
                    store = null;
                }
                // uuid is cleared even when no store was open, so the next initPrivateDB opens a
                // file whatever uuid it gets.
                uuid = null;
            }
            return true;
        });
    }

    /**
     * The strings of the array and the field values of its objects.
     */
    public static Set<String> filter(JSONArray array) {
        Set<String> values = new HashSet<>();
        // A null array gives an empty set, which the store treats as matching every record.
        for (int i = 0; array != null && i < array.length(); i++) {
            Object item = array.opt(i);
            if (item instanceof JSONObject) {
                JSONObject object = (JSONObject) item;
                for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    // Every field value of an object counts: {"account":"a","id":5} adds "a" and
                    // "5", so a record matching either one is selected.
                    values.add(String.valueOf(object.opt(keys.next())));
                }
            } else if (item != null) {
                values.add(String.valueOf(item));
            }
        }
        return values;
    }

    /**
     * The record goes under the first of keys it has; the reply is result 1 whether it was new or
     * replaced a stored one.
     */
    public final Observable<TupResult> add(String list, JSONObject record, String... keys) {
        return run(() -> {
            store.put(list, record, keys);
            return TupDbStore.reply(1, null, null);
        });
    }

    public final Observable<TupResult> addAll(String list, JSONArray records, String... keys) {
        return run(() -> {
            // Records are put one by one; a non-object element makes getJSONObject throw, ending
            // the Observable in onError with the earlier records already stored.
            for (int i = 0; i < records.length(); i++) {
                store.put(list, records.getJSONObject(i), keys);
            }
            return TupDbStore.reply(1, null, null);
        });
    }

    public final Observable<TupResult> query(String list, Set<String> values) {
        // Reply shape: {"result":0,"param":{list:[rows],"_retlen":n}}, with rows in rowid order.
        return run(() -> TupDbStore.reply(0, list, store.query(list, values)));
    }

    public final Observable<TupResult> delete(String list, Set<String> values) {
        // The result field carries the number deleted: three matching records give {"result":3}.
        // An empty filter deletes the whole list.
        return run(() -> TupDbStore.reply(store.delete(list, values), null, null));
    }

    @Override
    public Observable<TupResult> addUserConfig(String userTag, String userTagValue) {
        try {
            // Keyed by strkey, so a second call with the same userTag replaces the stored value. A
            // JSONException from building the record comes back as a failed Observable.
            return add(USER_CONFIG, new JSONObject().put("strkey", userTag).put("strvalue", userTagValue), "strkey");
        } catch (JSONException e) {
            return Observable.error(e);
        }
    }

    /**
     * The record's fields: account (the user's uuid) and its small, medium and large avatar
     * etags.
     */
    @Override
    public Observable<TupResult> addAvatarTag(String account, String etagSmall, String etagMedium, String etagLarge) {
        try {
            // Keyed by account, so each account keeps one row of etags, replaced on the next call.
            return add(AVATAR_TAG, new JSONObject().put("account", account).put("etag_small", etagSmall)
                .put("etag_medium", etagMedium).put("etag_large", etagLarge), "account");
        } catch (JSONException e) {
            return Observable.error(e);
        }
    }

    @Override
    public Observable<TupResult> delAvatarTag(int tableId, String sqlWhere) {
        // sqlWhere is taken as a single value: records with any field equal to it are deleted, and
        // null or empty deletes all avatar tags.
        return delete(AVATAR_TAG, TupDbStore.filter(sqlWhere));
    }

    @Override
    public Observable<TupResult> queryAvatarTag(int tableId, String sqlWhere) {
        return query(AVATAR_TAG, TupDbStore.filter(sqlWhere));
    }

    /**
     * contactBean holds the record under "_contactinfo".
     */
    @Override
    public Observable<TupResult> addContact(JSONObject contactBean) {
        JSONObject record = contactBean.optJSONObject("_contactinfo");
        // Without the wrapper the bean itself is stored; {"account":"a1","id":7} is keyed
        // "account=a1" because it has no uuid.
        return add(CONTACT, record == null ? contactBean : record, CONTACT_KEYS);
    }

    /**
     * contactBean holds the records under "_contactinfolist".
     */
    @Override
    public Observable<TupResult> addContactList(JSONObject contactBean) {
        JSONArray records = contactBean.optJSONArray(CONTACT);
        // A missing list stores nothing and still answers result 1.
        return addAll(CONTACT, records == null ? new JSONArray() : records, CONTACT_KEYS);
    }

    @Override
    public Observable<TupResult> delContact(int tableId, String sqlWhere) {
        return delete(CONTACT, TupDbStore.filter(sqlWhere));
    }

    @Override
    public Observable<TupResult> queryContact(int tableId, String sqlWhere) {
        return query(CONTACT, TupDbStore.filter(sqlWhere));
    }

    @Override
    public Observable<TupResult> addUserConfig(JSONObject jsonObject) {
        // A record without strkey gets a random key, so it is added and never replaced.
        return add(USER_CONFIG, jsonObject, "strkey");
    }

    @Override
    public Observable<TupResult> addUserConfigList(JSONArray array) {
        return addAll(USER_CONFIG, array, "strkey");
    }

    @Override
    public Observable<TupResult> delUserConfig(int tableId, String sqlWhere) {
        return delete(USER_CONFIG, TupDbStore.filter(sqlWhere));
    }

    @Override
    public Observable<TupResult> queryUserConfig(int tableId, String sqlWhere) {
        return query(USER_CONFIG, TupDbStore.filter(sqlWhere));
    }

    @Override
    public Observable<TupResult> addCallRecord(JSONObject jsonObject) {
        // No key fields: each call stores a new record under a random key, so call records are
        // never replaced.
        return add(CALL_RECORD, jsonObject);
    }

    /**
     * group holds the record under "_groupinfo".
     */
    @Override
    public Observable<TupResult> addGroup(JSONObject group) {
        JSONObject record = group.optJSONObject("_groupinfo");
        // Key tried as groupId, then groupid, then id; a group with none of them is always added
        // anew.
        return add(GROUP, record == null ? group : record, "groupId", "groupid", "id");
    }

    @Override
    public Observable<TupResult> queryGroup(int tableId, String sqlWhere) {
        return query(GROUP, TupDbStore.filter(sqlWhere));
    }

    @Override
    public Observable<TupResult> delGroup(int tableId, String sqlWhere) {
        return delete(GROUP, TupDbStore.filter(sqlWhere));
    }

    @Override
    public Observable<TupResult> addGroupMemberList(JSONArray members) {
        // No key fields, so adding the same members again stores them a second time.
        return addAll(GROUP_MEMBER, members);
    }

    @Override
    public Observable<TupResult> queryGroupMember(int tableId, JSONArray sqlWhere) {
        // Any value taken from sqlWhere that equals any field of a member selects it; a null or
        // empty array selects all members.
        return query(GROUP_MEMBER, filter(sqlWhere));
    }

    @Override
    public Observable<TupResult> deleteGroupMember(int tableId, JSONArray sqlWhere) {
        return delete(GROUP_MEMBER, filter(sqlWhere));
    }
}
