/*
 * Keeps conference group records and their member lists in the per-user PrivateDB and returns each
 * result as an Observable. Every method gets the user uuid from LoginInfoCache, opens PrivateDB
 * for that uuid, and turns the call result into emitter calls. Models go to and from JSON through
 * GsonUtil. Member deletes and queries pass their conditions as a JSONArray of KeyValueModel
 * entries keyed by number: the public wrappers build these arrays and then call the int-typed
 * helpers further down. mApplication is static, set by the constructor and read by every call.
 */
package com.huawei.hwmbiz.contact.db.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.contact.cache.model.GroupInfoDaoModel;
import com.huawei.hwmbiz.contact.cache.model.GroupMemberDaoModel;
import com.huawei.hwmbiz.contact.cache.model.KeyValueModel;
import com.huawei.hwmbiz.contact.db.GroupInfoDB;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoDBImpl implements GroupInfoDB {
    public static final String TAG = GroupInfoDBImpl.class.getSimpleName();

    /**
     * Static and shared by all instances; each constructor call overwrites it, and every database
     * call in this class reads it.
     */
    public static Application mApplication;
    public  GroupInfoDBImpl(Application context){
        mApplication = context;
    }

    public synchronized static GroupInfoDBImpl getInstance(Application context) {
        return ApiFactory.getInstance().getApiInstance(GroupInfoDBImpl.class, context, false);
    }

    @Override
    public  Observable<Boolean> addGroupInfo(GroupInfoDaoModel groupInfo){
        HCLog.i(TAG, " addGroupInfo: " + groupInfo.getGroupid());
        return Observable.create(emitter -> {
            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid)
                            .addGroup(new JSONObject().put("_groupinfo", new JSONObject(GsonUtil.toJson(groupInfo)))))
                    .subscribe(tupResult -> {
                        if (tupResult.has("reason")) {
                            HCLog.w(TAG, " addGroupInfo result: " + tupResult.getString("reason"));
                            emitter.onError(new Throwable(tupResult.getString("reason")));
                        } else {
                            HCLog.i(TAG, " addGroupInfo result: succeed.");
                            emitter.onNext(true);
                        }
                    }, throwable -> {
                        HCLog.e(TAG, " addGroupInfo failed." + throwable.toString());
                        emitter.onNext(false);
                    });
        });

    }

    @Override
    public Observable<List<GroupInfoDaoModel>> queryAllGroupInfo(){
        // Type code 16 with an empty parameter is used to read all groups.
        return queryGroupInfo(16, "");
    }

    @Override
    public Observable<List<GroupInfoDaoModel>> queryGroupInfo(String confId){
        // Type code 1 reads the group matching confId through the same queryGroupInfo path.
        return queryGroupInfo(1, confId);
    }

    @Override
    public Observable<Boolean> deleteGroupInfo(String confid){
        // Type code 1 deletes by conference id through deleteGroupInfo(int, String).
        return deleteGroupInfo(1, confid);
    }

    @Override
    public  Observable<Boolean> addGroupMemberList(List<GroupMemberDaoModel> groupMemberDaoModelList){
        // A null list gives a completed Observable that holds false, so it is the only path here
        // that completes. The other paths emit one value without completing.
        if (groupMemberDaoModelList == null) {
            HCLog.e(TAG, " addGroupMemberList groupMemberDaoModelList is null ");
            return Observable.just(false);
        }
        HCLog.i(TAG, " addGroupMemberList list: " + groupMemberDaoModelList.size());

        return Observable.create(emitter -> {
            JSONArray jsonArray = new JSONArray();
            for (GroupMemberDaoModel model : groupMemberDaoModelList) {
                // The account is passed through StringUtil.formatString and the show account is
                // masked before either is logged.
                HCLog.i(TAG, " addGroupMemberList list account: " + StringUtil.formatString(model.getAccount()) +
                        " showAccount: " + SecurityUtils.maskName(model.getShowaccount()));
                // Each member is Gson-serialized and added to one array, and the whole array is
                // written in a single addGroupMemberList call.
                jsonArray.put(new JSONObject(GsonUtil.toJson(model)));
            }

            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).addGroupMemberList(jsonArray))
                    .subscribe(tupResult -> {
                        // A "reason" in the result gives an error, while a thrown failure gives
                        // false, the same split as addGroupInfo.
                        if (tupResult.has("reason")) {
                            HCLog.w(TAG, " addGroupMemberList result: " + tupResult.getString("reason"));
                            emitter.onError(new Throwable(tupResult.getString("reason")));
                        } else {
                            HCLog.i(TAG, " addGroupMemberList result: succeed.");
                            emitter.onNext(true);
                        }
                    }, throwable -> {
                        HCLog.e(TAG, " addGroupMemberList list: failed: " + throwable.toString());
                        emitter.onNext(false);
                    });
        });
    }

    @Override
    public Observable<Boolean> deleteGroupMember(String confid, String account) {
        HCLog.i(TAG, " deleteGroupMember groupId: " + StringUtil.formatString(confid) +
                " uuid: " + StringUtil.formatString(account));
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(new JSONObject(GsonUtil.toJson(new KeyValueModel(1,
                    confid))));
            jsonArray.put(new JSONObject(GsonUtil.toJson(new KeyValueModel(3,
                    account))));
        } catch (JSONException e) {
            HCLog.e(TAG, " deleteGroupMember error: " + e.toString());
        }
        return deleteGroupMember(3, jsonArray);
    }

    @Override
    public Observable<Boolean> deleteAllGroupMember(String groupId) {
        HCLog.i(TAG, " deleteAllGroupMember groupId: " + StringUtil.formatString(groupId));
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(new JSONObject(GsonUtil.toJson(new KeyValueModel(1,
                    groupId))));
        } catch (JSONException e) {
            HCLog.e(TAG, " deleteAllGroupMember error ");
        }
        return deleteGroupMember(3, jsonArray);
    }

    @Override
    public Observable<List<GroupMemberDaoModel>> queryGroupMember(String groupId) {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(new JSONObject(GsonUtil.toJson(new KeyValueModel(14,
                    "1024"))));
            jsonArray.put(new JSONObject(GsonUtil.toJson(new KeyValueModel(13,
                    "0"))));
            jsonArray.put(new JSONObject(GsonUtil.toJson(new KeyValueModel(1,
                    groupId))));
        } catch (JSONException e) {
            HCLog.e(TAG, " queryGroupMember error ");
        }
        return queryGroupMemberInfo(1, jsonArray);
    }

    /**
     * Any result is reported as true, without checking for a "reason" key or a result code, and
     * only thrown failures become errors.
     */
    public final Observable<Boolean> deleteGroupInfo(int operationtype, String queryid) {
        HCLog.i(TAG, " deleteGroupInfo start.");
        return Observable.create(emitter -> {
            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).delGroup(operationtype, queryid))
                    .subscribe(tupResult -> {
                        HCLog.i(TAG, " deleteGroupInfo succeed.");
                        emitter.onNext(true);
                    }, throwable ->{
                        HCLog.e(TAG, " deleteGroupInfo failed.");
                        emitter.onError(throwable);
                    });
        });

    }

    /**
     * 获取群成员列表
     *
     * @param queryType 查询类型
     * @param queryParamList 查询参数列表
     * @return Observable<List<GroupMemberDaoModel>> 群成员列表
     */
    public final Observable<List<GroupMemberDaoModel>> queryGroupMemberInfo(int queryType, JSONArray queryParamList) {
        HCLog.i(TAG, " queryGroupMemberInfo type: " + queryType);

        // A null param or a "_retlen" of 0 is logged as an error, but still emits an empty list
        // rather than calling onError. Each entry is turned back into a string and parsed by Gson
        // into a GroupMemberDaoModel.
        return Observable.create(emitter -> {
            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid)
                            .queryGroupMember(queryType, queryParamList))
                    .subscribe(tupResult -> {
                        List<GroupMemberDaoModel> groupMemberDaoModels = new ArrayList<>();
                        JSONObject groupMemberRes = tupResult.getParam();
                        if (groupMemberRes != null && groupMemberRes.getInt("_retlen") > 0) {
                            JSONArray groupMemberList = groupMemberRes.getJSONArray("_memberinfolist");
                            for (int i = 0; i < groupMemberList.length(); ++i) {
                                groupMemberDaoModels.add(GsonUtil.fromJson(
                                        String.valueOf((JSONObject) groupMemberList.get(i)),
                                        GroupMemberDaoModel.class));
                            }
                            HCLog.i(TAG, " queryGroupMemberInfo succeed: " + groupMemberDaoModels.size());
                        }else {
                            HCLog.e(TAG, "queryGroupMemberInfo return error.");
                        }
                        HCLog.i(TAG, " queryGroupMemberInfo succeed: " + groupMemberDaoModels.size());
                        emitter.onNext(groupMemberDaoModels);
                    }, throwable -> {
                        HCLog.e(TAG, " queryGroupMemberInfo " + throwable.toString());
                        emitter.onError(throwable);
                    });
        });

    }

    /**
     * Emits the groups read from "_groupinfolist" when "_retlen" is positive, and an empty list
     * when it is 0. Unlike queryGroupMemberInfo, the param is not checked for null before getInt,
     * so a null param throws inside the handler.
     */
    public final Observable<List<GroupInfoDaoModel>> queryGroupInfo(int type, String queryid) {
        HCLog.i(TAG, " queryGroupInfo type: " + type);
        return Observable.create(emitter -> {
            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).queryGroup(type, queryid))
                    .subscribe(tupResult -> {
                        List<GroupInfoDaoModel> groupInfoDaoModels = new ArrayList<>();
                        JSONObject groupInfoRes = tupResult.getParam();
                        if (groupInfoRes.getInt("_retlen") > 0) {
                            JSONArray groupInfos = groupInfoRes.getJSONArray("_groupinfolist");
                            for (int i = 0; i < groupInfos.length(); ++i) {
                                groupInfoDaoModels.add(GsonUtil.fromJson(
                                        String.valueOf((JSONObject) groupInfos.get(i)),
                                        GroupInfoDaoModel.class));
                            }
                        }
                        HCLog.i(TAG, " queryGroupInfo succeed: " + groupInfoDaoModels.size());
                        emitter.onNext(groupInfoDaoModels);
                    }, throwable -> {
                        HCLog.e(TAG, " queryGroupInfo " + throwable.toString());
                        emitter.onError(throwable);
                    });
        });

    }

    /**
     * Passes the operation type and condition array to PrivateDB.deleteGroupMember. Any result is
     * reported as true, and only thrown failures become errors.
     */
    public final Observable<Boolean> deleteGroupMember(int operationType, JSONArray queryParamList) {
        HCLog.i(TAG, " deleteGroupMember start. operationtype: " + operationType);
        return Observable.create(emitter -> {
            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid)
                            .deleteGroupMember(operationType, queryParamList))
                    .subscribe(tupResult -> {
                        HCLog.i(TAG, " deleteGroupMember succeed.");
                        emitter.onNext(true);
                    }, throwable -> {
                        HCLog.e(TAG, " deleteGroupMember failed.");
                        emitter.onError(throwable);
                    });
        });

    }

}
