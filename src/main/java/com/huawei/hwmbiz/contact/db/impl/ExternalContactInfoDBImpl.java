/*
 * Keeps external contacts in the per-user PrivateDB as flat JSON rows and returns each result as
 * an Observable. Every database call first gets the user uuid from LoginInfoCache and opens
 * PrivateDB for that uuid, then makes the call and turns its result into emitter calls.
 * convertModel2DB builds the full row used by both save paths and by modify, and convertDB2Model
 * maps query rows back into models. Lookups and deletes pick their target with numeric type codes
 * passed to queryExternalContact and deleteExternalContact(int, String). The static mApplication
 * is set by the constructor and read by every database call.
 */
package com.huawei.hwmbiz.contact.db.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmbiz.contact.db.ExternalContactInfoDB;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExternalContactInfoDBImpl implements ExternalContactInfoDB {

    public static final String TAG = ExternalContactInfoDBImpl.class.getSimpleName();

    /**
     * Static and shared by all instances: each constructor call overwrites it, and every PrivateDB
     * and LoginInfoCache lookup in this class reads it.
     */
    public static Application mApplication;

    public ExternalContactInfoDBImpl(Application context) {
        mApplication = context;
    }

    /**
     * Synchronized on the class; how the instance is found or built is left to ApiFactory, which
     * gets the class, the context and the false flag as they are.
     */
    public synchronized static ExternalContactInfoDB getInstance(Application context) {
        return ApiFactory.getInstance().getApiInstance(ExternalContactInfoDBImpl.class, context, false);
    }

    /**
     * Builds one complete row that holds every column. Columns with no model field get fixed
     * defaults ("" or 0). Address, corpname, deptname, email and title become "" when the model
     * value is empty or null. Name, phone, country and bindno are put as returned, and org.json
     * drops a key whose value is null. The department name is written to both deptname and
     * deptnamecn. externalType is 1 only when the type equals "CORP", and 0 for any other value,
     * including null. An update time of 1700000000000 is stored as the string "1700000000000".
     * Rows are always flagged isExternalContact 1 and isCollect 1.
     */
    public final JSONObject convertModel2DB(ExternalContactInfoModel contactInfoModel) throws JSONException {
        return new JSONObject()
                .put("id", 0)
                .put("account", "")
                .put("address", StringUtil.isEmptyOrNullStr(contactInfoModel.getAddress()) ?
                        "" : contactInfoModel.getAddress())
                .put("bindno", contactInfoModel.getCustomNumber())
                .put("contactid", contactInfoModel.getId())
                .put("corpname", StringUtil.isEmptyOrNullStr(contactInfoModel.getCorpName()) ?
                        "" : contactInfoModel.getCorpName())
                .put("deptid", "")
                .put("deptname", StringUtil.isEmptyOrNullStr(contactInfoModel.getDeptName()) ?
                        "" : contactInfoModel.getDeptName())
                .put("deptnamecn", StringUtil.isEmptyOrNullStr(contactInfoModel.getDeptName()) ?
                        "" : contactInfoModel.getDeptName())
                .put("deptnameen", "")
                .put("desc", "")
                .put("email", StringUtil.isEmptyOrNullStr(contactInfoModel.getEmail()) ?
                        "" : contactInfoModel.getEmail())
                .put("espacenumber", "")
                .put("etag", "")
                .put("exparam", "")
                .put("externalType", "CORP".equals(contactInfoModel.getType()) ? 1 : 0)
                .put("fax", "")
                .put("foreignname", "")
                .put("gender", 0)
                .put("homephone", "")
                .put("imageid", "")
                .put("imagesynctime", "")
                .put("imno", "")
                .put("ipphone", "")
                .put("isExternalContact", 1)
                .put("isHardTerminal", 0)
                .put("isRestrictedUser", 0)
                .put("issecurity", 0)
                .put("mobileCountry", 0)
                .put("country", contactInfoModel.getCountry())
                .put("mobilephone", contactInfoModel.getPhone())
                .put("modifytime", "")
                .put("name", contactInfoModel.getName())
                .put("nativename", "")
                .put("nickname", "")
                .put("officephone", "")
                .put("officephone2", "")
                .put("officePhoneCountry", 0)
                .put("oldaccount", "")
                .put("otherphone", "")
                .put("otherphone2", "")
                .put("qpinyin", "")
                .put("shortphone", "")
                .put("showaccount", contactInfoModel.getName())
                .put("signature", "")
                .put("staffid", 0)
                .put("staffno", "")
                .put("timestamp", Long.toString(contactInfoModel.getUpdateTime()))
                .put("title", StringUtil.isEmptyOrNullStr(contactInfoModel.getPosition()) ? "" :
                        contactInfoModel.getPosition())
                .put("vmrid", "")
                .put("voip", "")
                .put("website", "")
                .put("isCollect", 1)
                .put("contactType", contactInfoModel.getType())
                .put("countryInfo", "")
                .put("deptIdList", "")
                .put("zip", "");
    }

    /**
     * Reverse of convertModel2DB, but only for the fields read here; address, title and country
     * are not restored. The type comes from contactType, so a saved "CORP" reads back as "CORP".
     */
    public final ExternalContactInfoModel convertDB2Model(JSONObject contactJson) {
        ExternalContactInfoModel externalContactInfoModel = new ExternalContactInfoModel();
        // convertModel2DB always writes otherphone as "", so rows saved through this class come
        // back with an empty other number.
        externalContactInfoModel.setOtherNumber(contactJson.optString("otherphone", ""));
        externalContactInfoModel.setPhone(contactJson.optString("mobilephone", ""));
        externalContactInfoModel.setEmail(contactJson.optString("email", ""));
        externalContactInfoModel.setCorpName(contactJson.optString("corpname", ""));
        externalContactInfoModel.setDeptName(contactJson.optString("deptname", ""));
        externalContactInfoModel.setId(contactJson.optString("contactid", ""));
        externalContactInfoModel.setName(contactJson.optString("name", ""));
        externalContactInfoModel.setType(contactJson.optString("contactType", ""));
        // Has no explicit default, but optString still returns "" when bindno is missing.
        externalContactInfoModel.setCustomNumber(contactJson.optString("bindno"));
        try {
            // The timestamp is stored as a string. A missing key reads as "0", which gives 0. A
            // non-numeric value such as "" throws NumberFormatException, which is only logged, so
            // the model keeps its default update time.
            externalContactInfoModel.setUpdateTime(Long.valueOf(contactJson.optString("timestamp", "0")));
        } catch (NumberFormatException e) {
            HCLog.e(TAG, " NumberFormatException : " + e.toString());
        }
        // Every row read here is marked external, whatever its isExternalContact column holds.
        externalContactInfoModel.setExternalContact(true);
        return externalContactInfoModel;
    }

    @Override
    public Observable<Boolean> saveExternalContact(ExternalContactInfoModel contactInfoModel) {
        if (contactInfoModel == null) {
            return Observable.empty();
        }
        HCLog.i(TAG, "[saveExternalContact]: " + contactInfoModel.getName());
        return Observable.create(emitter -> {
            LoginInfoCache.getInstance(ExternalContactInfoDBImpl.mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(ExternalContactInfoDBImpl.mApplication, uuid)
                            .addContact(new JSONObject().put("_contactinfo", convertModel2DB(contactInfoModel))))
                    .subscribe(tupResult -> {
                        // A result that carries "reason" counts as a database refusal and ends the
                        // stream with an error whose message is that reason.
                        if (tupResult.has("reason")) {
                            HCLog.e(TAG, "[saveExternalContact] result: " + tupResult.getString("reason"));
                            emitter.onError(new Throwable(tupResult.getString("reason")));
                        } else {
                            HCLog.i(TAG, "[saveExternalContact] result: succeed.");
                            emitter.onNext(true);
                        }
                    }, throwable -> {
                        HCLog.e(TAG, "[saveExternalContact] failed: " + throwable.toString());
                        emitter.onNext(false);
                    });
        });
    }

    @Override
    public Observable<Boolean> saveExternalContacts(List<ExternalContactInfoModel> contactInfoModelList) {
        // The list is dereferenced here, before the Observable exists, so a null list throws
        // straight to the caller.
        HCLog.i(TAG, "[saveExternalContacts]: " + contactInfoModelList.size());
        return Observable.create(emitter -> {
            JSONArray jsonArray = new JSONArray();
            for (ExternalContactInfoModel contactInfoModel : contactInfoModelList) {
                jsonArray.put(convertModel2DB(contactInfoModel));
            }

            // All rows go to PrivateDB in one addContactList call, with the row count under
            // "_arraylen". For three models, the array holds three rows and "_arraylen" is 3.
            JSONObject contactListJsonObject = new JSONObject()
                    .put("_contactinfolist", jsonArray)
                    .put("_arraylen", jsonArray.length());

            LoginInfoCache.getInstance(ExternalContactInfoDBImpl.mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(ExternalContactInfoDBImpl.mApplication, uuid)
                            .addContactList(contactListJsonObject))
                    .subscribe(tupResult -> {
                        HCLog.i(TAG, "[saveExternalContacts] success.");
                        emitter.onNext(true);
                    }, throwable -> {
                        HCLog.e(TAG, "[saveExternalContacts] failed: " + throwable.toString());
                        emitter.onNext(false);
                    });
        });

    }

    @Override
    public Observable<ExternalContactInfoModel> queryExternalContactById(String id) {
        HCLog.i(TAG, "[queryExternalContactById] start. id:" + id);
        return Observable.create(emitter -> {
            queryExternalContact(40, id).subscribe(externalContactInfoModelList -> {
                HCLog.i(TAG, "[queryExternalContactById] succeed: " + externalContactInfoModelList.size());
                if (externalContactInfoModelList.size() > 0) {
                    emitter.onNext(externalContactInfoModelList.get(0));
                } else {
                    emitter.onNext(new ExternalContactInfoModel());
                }
            }, throwable -> {
                HCLog.e(TAG, "[queryExternalContactById] " + throwable.toString());
                emitter.onError(throwable);
            });
        });
    }

    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContactByIdList(List<String> idList) {
        HCLog.i(TAG, "[queryExternalContactByIdList] start. idList:" + idList.toString());
        return queryExternalContact(1, TextUtils.join(",", idList));
    }

    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContactByPhone(String phone) {
        HCLog.i(TAG, "[queryExternalContactByPhone] start. phone:" + phone);
        return Observable.create(emitter -> {
            queryExternalContact(39, phone).subscribe(externalContactInfoModelList -> {
                HCLog.i(TAG, "[queryExternalContactByPhone] succeed: " + externalContactInfoModelList.size());
                if (externalContactInfoModelList.size() > 0) {
                    emitter.onNext(externalContactInfoModelList);
                } else {
                    emitter.onNext(new ArrayList<>());
                }
            }, throwable -> {
                HCLog.e(TAG, "[queryExternalContactByPhone] " + throwable.toString());
                emitter.onError(throwable);
            });
        });
    }

    @Override
    public Observable<List<ExternalContactInfoModel>> queryAllExternalContact() {
        // Queries with type code 49 and the fixed parameter "1".
        return queryExternalContact(49, "1");
    }

    /**
     * Shared query path. queryTypeNumber selects how PrivateDB reads queryId, and the callers
     * above use 1, 39, 40 and 49. It emits one sorted list and never calls onComplete.
     */
    public final Observable<List<ExternalContactInfoModel>> queryExternalContact(int queryTypeNumber, String queryId) {
        HCLog.i(TAG, "[queryExternalContact] start. type:" + queryTypeNumber + " param:" + queryId);
        return Observable.create(emitter -> {
            LoginInfoCache.getInstance(ExternalContactInfoDBImpl.mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(ExternalContactInfoDBImpl.mApplication, uuid)
                            .queryContact(queryTypeNumber, queryId))
                    .subscribe(tupResult -> {
                        // A "reason" key turns into onError, so callers only get a list when the
                        // query had no reason attached.
                        if (tupResult.has("reason")) {
                            HCLog.e(TAG, "[queryExternalContact] result: " + tupResult.getString("reason"));
                            emitter.onError(new Throwable(tupResult.getString("reason")));
                        } else {
                            List<ExternalContactInfoModel> externalContactInfoModelList = new ArrayList<>();
                            JSONObject contactRes = tupResult.getParam();
                            // Rows are read only when "_retlen" is positive. A count of 0 leaves
                            // the list empty, so an empty list is emitted instead of an error.
                            if (contactRes.getInt("_retlen") > 0) {
                                JSONArray contactList = contactRes.getJSONArray("_contactinfolist");
                                for (int i = 0; i < contactList.length(); ++i) {
                                    // Each entry is cast to JSONObject, so a non-object entry
                                    // throws ClassCastException inside the handler.
                                    externalContactInfoModelList.add(convertDB2Model((JSONObject) contactList.get(i)));
                                }
                            }
                            // Sorts with the natural ordering of ExternalContactInfoModel. This
                            // fixes which row queryExternalContactById takes as the first one.
                            Collections.sort(externalContactInfoModelList);
                            HCLog.i(TAG, "[queryExternalContact] succeed: " + externalContactInfoModelList.size());
                            emitter.onNext(externalContactInfoModelList);
                        }
                    }, throwable -> {
                        HCLog.e(TAG, "[queryExternalContact] " + throwable.toString());
                        emitter.onError(throwable);
                    });
        });
    }

    @Override
    public Observable<Boolean> modifyExternalContact(ExternalContactInfoModel externalContactInfoModel) {
        HCLog.i(TAG, "[modifyExternalContact] start. name:" + externalContactInfoModel.getName());
        return Observable.create(emitter -> {
            LoginInfoCache.getInstance(ExternalContactInfoDBImpl.mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(ExternalContactInfoDBImpl.mApplication, uuid)
                            .addContact(new JSONObject().put("_contactinfo", convertModel2DB(externalContactInfoModel))))
                    .subscribe(tupResult -> {
                        if (tupResult.has("reason")) {
                            HCLog.e(TAG, "[modifyExternalContact] result: " + tupResult.getString("reason"));
                            emitter.onError(new Throwable(tupResult.getString("reason")));
                        } else {
                            HCLog.i(TAG, "[modifyExternalContact] result: succeed.");
                            emitter.onNext(true);
                        }
                    }, throwable -> {
                        HCLog.e(TAG, "[modifyExternalContact] " + throwable.toString());
                        emitter.onError(throwable);
                    });
        });
    }

    @Override
    public Observable<Boolean> deleteExternalContact(String id) {
        return Observable.create(emitter -> {
            deleteExternalContact(1, id).subscribe(ret -> {
                emitter.onNext(true);
            }, throwable -> {
                emitter.onError(throwable);
            });
        });
    }

    @Override
    public Observable<Boolean> deleteExternalContact(List<String> contactIdList) {
        // fromArray emits the whole list once, fromIterable flattens it into single ids, and each
        // id goes to deleteExternalContact(String). The inner Observables never complete, so
        // buffer(contactIdList.size()) emits only once it holds one result per id. flatMap may
        // deliver results in any order, and the check below does not depend on order.
        return Observable.create(emitter ->
            // 1、调用deleteExternalContact(id)
            // 2、迭代整个列表，
            // 3、将整个结果作为是否成功(是：Boolean为true, 否：Boolean为false)返回
             Observable.fromArray(contactIdList)
                    .flatMap(Observable::fromIterable)
                    .flatMap(this::deleteExternalContact)
                    .buffer(contactIdList.size())
                    .subscribe(acceptResults -> {
                        // Reports true only if every buffered result is true. For [true, false,
                        // true], the loop stops at the second item and emits false. An error from
                        // any one deletion goes to onError instead.
                        boolean allSucceed = true;
                        for (Boolean result : acceptResults) {
                            if (!allSucceed || !result) {
                                allSucceed = false;
                                break;
                            }
                        }
                        emitter.onNext(allSucceed);
                    }, throwable -> {
                        emitter.onError(throwable);
                    })
        );
    }

    /**
     * Shared delete path: passes the type code and id to PrivateDB.delContact and emits the
     * integer that getResult returns on the result. Failures are forwarded as errors.
     */
    public final Observable<Integer> deleteExternalContact(int queryTypeNumber, String queryId) {
        HCLog.i(TAG, "[deleteExternalContact] start. type:" + queryTypeNumber + " param:" + queryId);
        return Observable.create(emitter -> {
            LoginInfoCache.getInstance(ExternalContactInfoDBImpl.mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(ExternalContactInfoDBImpl.mApplication, uuid)
                            .delContact(queryTypeNumber, queryId))
                    .subscribe(tupResult -> {
                        HCLog.i(TAG, "[deleteExternalContact] succeed.");
                        emitter.onNext(tupResult.getResult());
                    }, throwable -> {
                        HCLog.e(TAG, "[deleteExternalContact] failed: " + throwable.toString());
                        emitter.onError(throwable);
                    });
        });

    }
}
