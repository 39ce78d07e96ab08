/*
 * Each operation first resolves the signed-in user's uuid through LoginInfoCache.getUserUuidBlock
 * and opens that user's PrivateDB. It then calls addContactList, queryContact or delContact and
 * turns the returned result into emissions on an Observable it creates itself. Records cross that
 * boundary as JSON: convertModel2DB builds table records for saving, and convertDB2Model rebuilds
 * models from query results. Every lookup goes through queryCorporateContact and every removal
 * through deleteCorporateContact, each passing one of the TYPE_ selectors with its parameter. The
 * static mApplication must be set by constructing an instance, normally through getInstance,
 * before any Observable is subscribed.
 */
package com.huawei.hwmbiz.contact.db.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes corporate contacts (and the favourite copies of external contacts) in the
 * contact table of the logged-in user's PrivateDB, as ExternalContactInfoDBImpl does for external
 * contacts. Corporate records are keyed by account (the user's uuid); favourites carry a contact
 * id. The query and delete types below are the contact table's selectors.
 */
public class CorporateContactInfoDBImpl implements UnClearableApi {
    public static final String TAG = CorporateContactInfoDBImpl.class.getSimpleName();

    /**
     * Every record; the parameter is ignored.
     */
    public static final int TYPE_ALL = 0;

    /**
     * Records whose account is one of the comma-joined accounts.
     */
    public static final int TYPE_BY_ACCOUNT_LIST = 2;

    /**
     * Records whose name, pinyin, account or numbers contain the key.
     */
    public static final int TYPE_BY_KEY = 4;

    /**
     * The record with this contact id.
     */
    public static final int TYPE_BY_CONTACT_ID = 40;

    /**
     * Records that are copies of external contacts (parameter "1").
     */
    public static final int TYPE_EXTERNAL = 49;

    /**
     * Static, so each constructor call overwrites it for every instance. The operations read it
     * when their Observables are subscribed, so it must be set by then.
     */
    public static Application mApplication;

    public CorporateContactInfoDBImpl(Application context) {
        mApplication = context;
    }

    /**
     * Creating and reusing the instance is left to ApiFactory; the context is passed on to it.
     */
    public synchronized static CorporateContactInfoDBImpl getInstance(Application context) {
        return ApiFactory.getInstance().getApiInstance(CorporateContactInfoDBImpl.class, context, false);
    }

    /**
     * The contact table record of a corporate contact; columns the model lacks are empty.
     */
    public final JSONObject convertModel2DB(CorporateContactInfoModel model) throws JSONException {
        // deptIdList is stored as the JSON text of the array, so ["D1","D2"] becomes the string
        // "[\"D1\",\"D2\"]", and "" when there are no codes. The three boolean flags become 1 or
        // 0. A getter returning null drops that key, since put with null removes it.
        return new JSONObject()
                .put("id", model.getId())
                .put("account", model.getAccount())
                .put("showaccount", model.getShowAccount())
                .put("name", model.getName())
                .put("foreignname", model.getEnglishName())
                .put("email", model.getEmail())
                .put("signature", model.getSignature())
                .put("title", model.getTitle())
                .put("desc", model.getDescription())
                .put("vmrid", model.getVmrId())
                .put("deptname", model.getDeptName())
                .put("deptnamecn", model.getDeptNameCn())
                .put("deptnameen", model.getDeptNameEn())
                .put("deptIdList", model.getDeptCodes() == null ? "" : model.getDeptCodes().toString())
                .put("timestamp", model.getTimeStamp())
                .put("qpinyin", model.getPinYin())
                .put("bindno", model.getBindNum())
                .put("mobilephone", model.getMobile())
                .put("shortphone", model.getShortPhone())
                .put("officephone", model.getOfficePhone())
                .put("contactid", model.getContactId())
                .put("thirdAccount", model.getThirdAccountId())
                .put("isHardTerminal", model.getHardTerminal())
                .put("isRestrictedUser", model.getIsRestrictedUser())
                .put("hideType", model.getHideType())
                .put("hidePhone", Boolean.TRUE.equals(model.getHidePhone()) ? 1 : 0)
                .put("isCollect", model.isCollected() ? 1 : 0)
                .put("isExternalContact", model.isExternalContact() ? 1 : 0)
                .put("externalType", model.getExternalType())
                .put("countryInfo", model.getCountryInfo() == null ? "" : model.getCountryInfo())
                .put("address", model.getAddress())
                .put("corpname", model.getCorpName())
                .put("contactType", model.getType() == null ? "" : model.getType().getType());
    }

    /**
     * Reverse of convertModel2DB.
     */
    public final CorporateContactInfoModel convertDB2Model(JSONObject json) {
        // Each missing column falls back to "" or 0, except hideType, which falls back to 1. Flags
        // read as true only when stored as exactly 1, so a stored 2 reads as false.
        CorporateContactInfoModel model = new CorporateContactInfoModel();
        model.setId(json.optInt("id", 0));
        model.setAccount(json.optString("account", ""));
        model.setShowAccount(json.optString("showaccount", ""));
        model.setName(json.optString("name", ""));
        model.setEnglishName(json.optString("foreignname", ""));
        model.setEmail(json.optString("email", ""));
        model.setSignature(json.optString("signature", ""));
        model.setTitle(json.optString("title", ""));
        model.setDescription(json.optString("desc", ""));
        model.setVmrId(json.optString("vmrid", ""));
        model.setDeptName(json.optString("deptname", ""));
        model.setDeptNameCn(json.optString("deptnamecn", ""));
        model.setDeptNameEn(json.optString("deptnameen", ""));
        // An empty or malformed deptIdList yields an empty array instead of failing the whole
        // record.
        try {
            String deptCodes = json.optString("deptIdList", "");
            model.setDeptCodes(TextUtils.isEmpty(deptCodes) ? new JSONArray() : new JSONArray(deptCodes));
        } catch (JSONException e) {
            model.setDeptCodes(new JSONArray());
        }
        model.setTimeStamp(json.optString("timestamp", ""));
        model.setPinYin(json.optString("qpinyin", ""));
        model.setBindNum(json.optString("bindno", ""));
        model.setMobile(json.optString("mobilephone", ""));
        model.setShortPhone(json.optString("shortphone", ""));
        model.setOfficePhone(json.optString("officephone", ""));
        model.setContactId(json.optString("contactid", ""));
        model.setThirdAccountId(json.optString("thirdAccount", ""));
        model.setHardTerminal(json.optInt("isHardTerminal", 0));
        model.setIsRestrictedUser(json.optInt("isRestrictedUser", 0));
        model.setHideType(json.optInt("hideType", 1));
        model.setHidePhone(json.optInt("hidePhone", 0) == 1);
        model.setCollected(json.optInt("isCollect", 0) == 1);
        model.setExternalContact(json.optInt("isExternalContact", 0) == 1);
        model.setExternalType(json.optInt("externalType", 0));
        model.setCountryInfo(json.optString("countryInfo", ""));
        model.setAddress(json.optString("address", ""));
        model.setCorpName(json.optString("corpname", ""));
        // contactType holds the text written from getType().getType(), and it goes back in through
        // the String setter.
        model.setType(json.optString("contactType", ""));
        return model;
    }

    public Observable<Boolean> saveCorporateContactInfo(CorporateContactInfoModel model) {
        // Wraps the single model in a list so that both overloads share one path.
        List<CorporateContactInfoModel> list = new ArrayList<>();
        list.add(model);
        return saveCorporateContactInfo(list);
    }

    /**
     * Adds or replaces the records in one call; emits true when the table took them.
     */
    public Observable<Boolean> saveCorporateContactInfo(List<CorporateContactInfoModel> models) {
        // A null list is logged as a count of 0.
        HCLog.i(TAG, "[saveCorporateContactInfo]: " + (models == null ? 0 : models.size()));
        return Observable.create(emitter -> {
            // Null models are skipped, so [a, null, b] sends two records with _arraylen 2. An
            // empty or null list still makes the call, with an empty array.
            JSONArray jsonArray = new JSONArray();
            if (models != null) {
                for (CorporateContactInfoModel model : models) {
                    if (model != null) {
                        jsonArray.put(convertModel2DB(model));
                    }
                }
            }
            // _arraylen is taken from the filtered array, so it always matches the number of
            // records sent.
            JSONObject contactList = new JSONObject()
                    .put("_contactinfolist", jsonArray)
                    .put("_arraylen", jsonArray.length());
            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                    .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).addContactList(contactList))
                    .subscribe(tupResult -> {
                        // A result carrying a reason is the table's failure report and becomes an
                        // error with that text.
                        if (tupResult.has("reason")) {
                            HCLog.e(TAG, "[saveCorporateContactInfo] result: " + tupResult.getString("reason"));
                            emitter.onError(new Throwable(tupResult.getString("reason")));
                        } else {
                            emitter.onNext(true);
                        }
                    }, throwable -> {
                        // Failures before a result arrives, such as the uuid lookup or the DB call
                        // throwing, emit false instead of an error, so callers must check the
                        // value as well as handle errors.
                        HCLog.e(TAG, "[saveCorporateContactInfo] failed: " + throwable.toString());
                        emitter.onNext(false);
                    });
        });
    }

    public Observable<List<CorporateContactInfoModel>> queryAllCorporateContactInfo() {
        return queryCorporateContact(TYPE_ALL, "");
    }

    public Observable<List<CorporateContactInfoModel>> queryCorporateContactInfoByKey(String key) {
        // A null key is searched as the empty string.
        return queryCorporateContact(TYPE_BY_KEY, key == null ? "" : key);
    }

    public Observable<List<CorporateContactInfoModel>> queryCorporateContactInfoByAccountList(List<String> accounts) {
        // Accounts are joined with commas, so [u1, u2] becomes "u1,u2" for the
        // TYPE_BY_ACCOUNT_LIST selector.
        return queryCorporateContact(TYPE_BY_ACCOUNT_LIST, TextUtils.join(",", accounts));
    }

    /**
     * Every record of this account: the corporate one and its favourite copies.
     */
    public Observable<List<CorporateContactInfoModel>> queryAllCorporateContactInfoByUuid(String uuid) {
        // A single uuid is passed as a one-element account list for this selector.
        return queryCorporateContact(TYPE_BY_ACCOUNT_LIST, uuid);
    }

    /**
     * The first record of this account; an error when there is none.
     */
    public Observable<CorporateContactInfoModel> queryCorporateContactInfoByUuid(String uuid) {
        return queryAllCorporateContactInfoByUuid(uuid).map(list -> {
            // Throwing inside map turns the empty case into onError. get(0) is the first record
            // after queryCorporateContact's sort.
            if (list.isEmpty()) {
                throw new IllegalStateException("no contact of " + StringUtil.formatString(uuid));
            }
            return list.get(0);
        });
    }

    /**
     * The favourite with this contact id; an error when there is none.
     */
    public Observable<CorporateContactInfoModel> queryCorporateContactInfoByContactId(String contactId) {
        return queryCorporateContact(TYPE_BY_CONTACT_ID, contactId).map(list -> {
            // Uses the same empty-to-error rule as the uuid lookup; contactId is passed on
            // unchanged.
            if (list.isEmpty()) {
                throw new IllegalStateException("no contact with id " + contactId);
            }
            return list.get(0);
        });
    }

    public final Observable<List<CorporateContactInfoModel>> queryCorporateContact(int queryType, String param) {
        HCLog.i(TAG, "[queryCorporateContact] type:" + queryType);
        // Builds a new pipeline for each subscription: the uuid lookup, then queryContact on that
        // user's PrivateDB, then parsing in the result handler.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).queryContact(queryType, param))
                .subscribe(tupResult -> {
                    // A reason means the table refused the query, so no list is emitted.
                    if (tupResult.has("reason")) {
                        emitter.onError(new Throwable(tupResult.getString("reason")));
                        return;
                    }
                    List<CorporateContactInfoModel> list = new ArrayList<>();
                    JSONObject contactRes = tupResult.getParam();
                    // With _retlen 0 the list stays empty, and an empty list is emitted rather
                    // than an error. The loop runs over the array's own length, not over _retlen.
                    if (contactRes.getInt("_retlen") > 0) {
                        JSONArray contactList = contactRes.getJSONArray("_contactinfolist");
                        for (int i = 0; i < contactList.length(); ++i) {
                            list.add(convertDB2Model(contactList.getJSONObject(i)));
                        }
                    }
                    // Sorts with CorporateContactInfoModel's natural order, so callers receive
                    // records in that order rather than in table order.
                    Collections.sort(list);
                    emitter.onNext(list);
                }, throwable -> {
                    HCLog.e(TAG, "[queryCorporateContact] " + throwable.toString());
                    // Unlike saving, failures of the lookup or the DB call reach the subscriber
                    // here as errors.
                    emitter.onError(throwable);
                }));
    }

    /**
     * Emits the table's result code; 1 means the records were deleted.
     */
    public Observable<Integer> deleteAllCorporateContactInfo() {
        return deleteCorporateContact(TYPE_ALL, "");
    }

    public Observable<Integer> deleteCorpDbExternalContact() {
        return deleteCorporateContact(TYPE_EXTERNAL, "1");
    }

    /**
     * Removes the favourite records of this account; emits true when the table deleted them.
     */
    public Observable<Boolean> deleteCorporateContactFriend(String account) {
        // Any result code other than 1 maps to false.
        return deleteCorporateContact(TYPE_BY_ACCOUNT_LIST, account).map(result -> result == 1);
    }

    /**
     * Emits the table's result code as it is, without checking for a reason the way queries and
     * saves do; only pipeline failures become errors.
     */
    public final Observable<Integer> deleteCorporateContact(int deleteType, String param) {
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(uuid -> PrivateDB.getInstance(mApplication, uuid).delContact(deleteType, param))
                .subscribe(tupResult -> emitter.onNext(tupResult.getResult()), throwable -> {
                    HCLog.e(TAG, "[deleteCorporateContact] failed: " + throwable.toString());
                    emitter.onError(throwable);
                }));
    }
}
