/*
 * Declares database commands grouped by table. Most deletes and queries pick rows with a table id
 * and a where string, while the group-member calls take their conditions as a JSONArray.
 */
package com.huawei.cloudlink.tup;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's own database: settings, contacts, avatars, groups and call records. Each
 * result arrives as a TupResult; queries give their rows as a list in param with "_retlen".
 */
public interface TupPrivateDBApi extends UnClearableApi {
    Observable<TupResult> initPrivateDB(String dbPath);

    /**
     * Unlike the other calls, the init check and the reset emit a Boolean instead of a TupResult.
     */
    Observable<Boolean> isPrivateDBInit();

    Observable<Boolean> resetPrivateDBInit();

    /**
     * User config is added three ways: one tag and value, one JSONObject, or a JSONArray list.
     */
    Observable<TupResult> addUserConfig(String userTag, String userTagValue);

    Observable<TupResult> addAvatarTag(String avatarHeadImageFileName, String isDefaultImg, String localPath,
                                       String userAccount);

    Observable<TupResult> delAvatarTag(int tableId, String sqlWhere);

    Observable<TupResult> queryAvatarTag(int tableId, String sqlWhere);

    Observable<TupResult> addContact(JSONObject contactBean);

    Observable<TupResult> addContactList(JSONObject contactBean);

    Observable<TupResult> delContact(int tableId, String sqlWhere);

    Observable<TupResult> queryContact(int tableId, String sqlWhere);

    Observable<TupResult> addUserConfig(JSONObject jsonObject);

    Observable<TupResult> addUserConfigList(JSONArray array);

    Observable<TupResult> delUserConfig(int tableId, String sqlWhere);

    Observable<TupResult> queryUserConfig(int tableId, String sqlWhere);

    Observable<TupResult> addCallRecord(JSONObject jsonObject);

    Observable<TupResult> addGroup(JSONObject group);

    /**
     * JSONException is a checked exception of the call itself, so it surfaces when the method is
     * invoked rather than through the Observable, and callers must catch or declare it.
     */
    Observable<TupResult> queryGroup(int tableId, String sqlWhere) throws JSONException;

    Observable<TupResult> delGroup(int tableId, String sqlWhere) throws JSONException;

    Observable<TupResult> addGroupMemberList(JSONArray members) throws JSONException;

    Observable<TupResult> queryGroupMember(int tableId, JSONArray sqlWhere) throws JSONException;

    Observable<TupResult> deleteGroupMember(int tableId, JSONArray sqlWhere) throws JSONException;
}
