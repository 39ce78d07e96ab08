/*
 * Wraps the server's REST endpoints for personal external contacts and corporate external contacts
 * as RxJava Observables. Each request method first subscribes to
 * ContactRequestDepency.waitContactRequestDepency to get a host, port and token. It then sends an
 * HTTP call with the token in the X-Auth-Token header and turns the JSON reply into
 * ExternalContactInfoModel objects or a Boolean. Successful list queries post
 * ExternalContactUpdateState code 0 on the EventBus; add, modify and delete reload
 * ExternalContactsCache and post codes 1, 2 and 3. An HttpStatusCodeException from any request
 * becomes a ServerException carrying the status code and the x-request-id response header.
 */
package com.huawei.hwmbiz.contact.api.impl;

import static com.huawei.hwmbiz.exception.Error.Contact_EXTERNAL_CONTACT_ADD_FAILED;
import static com.huawei.hwmbiz.exception.Error.Contact_EXTERNAL_CONTACT_NO_ID;
import static com.huawei.hwmbiz.exception.Error.Contact_EXTERNAL_CONTACT_QUERY_NO_DATA;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.api.ExternalContactInfoApi;
import com.huawei.hwmbiz.contact.cache.ExternalContactsCache;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.ExternalContactInfoDBImpl;
import com.huawei.hwmbiz.eventbus.ExternalContactUpdateState;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人通讯录管理实现类
 *
 */
public class ExternalContactInfoImpl implements ExternalContactInfoApi {
    /**
     * Log tag passed to every HCLog call in this class.
     */
    public static final String TAG = "ExternalContactInfoImpl";

    /**
     * Context handed to ContactRequestDepency, ExternalContactsCache and ExternalContactInfoDBImpl
     * on every request.
     */
    public Application mApplication;

    /**
     * Only stores the application; no request runs until a returned Observable is subscribed.
     */
    public ExternalContactInfoImpl(Application application) {
        this.mApplication = application;
    }

    /**
     * Synchronized on the class, so concurrent callers obtain the instance from ApiFactory one at
     * a time; the boolean argument is interpreted by ApiFactory.
     */
    public static synchronized ExternalContactInfoApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(ExternalContactInfoImpl.class, application, true);
    }

    /**
     * Emits true once the server accepts the new contact, whether or not the cache reload that
     * follows succeeds.
     */
    @Override
    @CheckToken
    public Observable<Boolean> addExternalContact(ExternalContactInfoModel externalContactInfoModel) {
        // Observable.create defers all work to subscription, and each new subscriber repeats the
        // whole POST, cache reload and event post.
        return Observable.create(emitter -> ContactRequestDepency.waitContactRequestDepency(mApplication)
                .subscribe(contactRequestDepency -> {
                    HCLog.i(TAG, "[saveExternalContact] start.");
                    HWMHttp.postJson(String.format(Locale.ENGLISH,
                            "https://%s:%d/v1/usg/abs/personal-external-contacts",
                            contactRequestDepency.getHost(), contactRequestDepency.getPort()))
                            .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                            .setJsonParams(externalContactInfoModel.getJsonToAdd().toString())
                            .asString()
                            .subscribe(result -> {
                                JSONObject jsonObject = new JSONObject(result);
                                HCLog.i(TAG, "[saveExternalContact] get response.");
                                // A reply without an "id" field counts as a failed add even though
                                // the HTTP call itself succeeded.
                                if (!jsonObject.has("id")) {
                                    HCLog.e(TAG, "[saveExternalContact] missing id.");
                                    emitter.onError(new BizException(Contact_EXTERNAL_CONTACT_ADD_FAILED));
                                    return;
                                }
                                // The server is re-read into the cache so later cache readers see
                                // the new contact; both outcomes of the reload emit true.
                                ExternalContactsCache.getInstance(mApplication).loadFromUSG()
                                        .subscribe((list) -> {
                                            // Code 1 is posted only when the reload succeeds; a
                                            // failed reload is just logged.
                                            EventBus.getDefault().post(new ExternalContactUpdateState(1));
                                            emitter.onNext(true);
                                        }, (e1) -> {
                                            HCLog.e(TAG, "[saveExternalContact] load usg failed:" + e1.toString());
                                            emitter.onNext(true);
                                        });
                                // Logged right after subscribing to the reload, so it can appear
                                // before the reload callbacks have run.
                                HCLog.i(TAG, "[saveExternalContact] succeed.");
                            }, (e) -> {
                                HCLog.e(TAG, "[saveExternalContact] failed: " + e.toString());
                                // HTTP status failures are rewrapped so callers get the status
                                // code and the server's x-request-id; other errors such as network
                                // or JSON errors pass through unchanged.
                                if (e instanceof HttpStatusCodeException) {
                                    HttpStatusCodeException ex = (HttpStatusCodeException) e;
                                    emitter.onError(new ServerException(ex.getStatusCode(),
                                            ex.getResponseHeaders().get("x-request-id")));
                                } else {
                                    emitter.onError(e);
                                }
                            });
                }, e -> {
                    // Reached when the host, port or token could not be obtained, so no HTTP
                    // request was sent.
                    HCLog.e(TAG, "[saveExternalContact] waitContactRequestDepency failed:" + e.toString());
                    emitter.onError(e);
                }));
    }

    /**
     * Fetches one personal contact by id and builds a model from the whole response body; it posts
     * no event and does not touch the cache.
     */
    @Override
    @CheckToken
    public Observable<ExternalContactInfoModel> queryExternalContactById(String id) {
        return Observable.create(emitter -> {
            // TextUtils.isEmpty is true for both null and "", so either one fails here before any
            // dependency wait or network call.
            if (TextUtils.isEmpty(id)) {
                emitter.onError(new BizException(Contact_EXTERNAL_CONTACT_NO_ID));
                return;
            }
            ContactRequestDepency.waitContactRequestDepency(mApplication)
                    .subscribe(contactRequestDepency -> {
                        HCLog.i(TAG, "[queryExternalContactById] start.");
                        // The id becomes the final path segment, so id "abc" requests
                        // ".../personal-external-contacts/abc".
                        HWMHttp.get(String.format(Locale.ENGLISH,
                                "https://%s:%d/v1/usg/abs/personal-external-contacts" + "/" + id,
                                contactRequestDepency.getHost(), contactRequestDepency.getPort()))
                                .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                                .asString()
                                .subscribe(result -> {
                                    HCLog.i(TAG, "[queryExternalContactById] get response.");
                                    JSONObject jsonObject = new JSONObject(result);
                                    // The top-level response object is passed to the model
                                    // constructor as a whole, unlike the list queries, which read
                                    // a "data" array.
                                    emitter.onNext(new ExternalContactInfoModel(jsonObject));
                                }, e -> {
                                    HCLog.e(TAG, "[queryExternalContactById] from server, Failure: " + e.toString());
                                    if (e instanceof HttpStatusCodeException) {
                                        HttpStatusCodeException ex = (HttpStatusCodeException) e;
                                        emitter.onError(new ServerException(ex.getStatusCode(),
                                                ex.getResponseHeaders().get("x-request-id")));
                                    } else {
                                        emitter.onError(e);
                                    }
                                });
                    }, e -> {
                        HCLog.e(TAG, "[queryExternalContactById] waitContactRequestDepency failed:" + e.toString());
                        emitter.onError(e);
                    });
        });
    }

    /**
     * Returns only the first page: offset 0 and at most 20 matches for the given number used as
     * the search key.
     */
    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContactByPhone(String phoneNumber) {
        return queryExternalContact(0, 20, phoneNumber);
    }

    /**
     * Same first page of 20 as the phone lookup, with the key passed through unchanged.
     */
    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContact(String searchKey) {
        return queryExternalContact(0, 20, searchKey);
    }

    /**
     * Never signals onError: any failure from the paged query is logged and replaced by an empty
     * list.
     */
    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContacts(String searchKey) {
        return Observable.create(emitter -> {
            // If the server returns an error status, subscribers receive an empty ArrayList
            // instead of a ServerException.
            queryExternalContact(0, 20, searchKey).subscribe(list -> emitter.onNext(list), e -> {
                HCLog.e(TAG, "[queryExternalContacts] waitContactRequestDepency failed:" + e.toString());
                emitter.onNext(new ArrayList<>());
            });
        });
    }

    /**
     * An empty search key with limit 500 from offset 0, so at most 500 contacts come back from
     * this single call.
     */
    @Override
    public Observable<List<ExternalContactInfoModel>> queryAllExternalContact() {
        return queryExternalContact(0, 500, "");
    }

    /**
     * Offset and pageSize go straight to the server's offset and limit parameters; a successful
     * reply emits the page sorted by the model's natural order.
     */
    @Override
    @CheckToken
    public Observable<List<ExternalContactInfoModel>> queryExternalContact(int offset, int pageSize,
            String searchKey) {
        return Observable.create(emitter -> ContactRequestDepency.waitContactRequestDepency(mApplication)
                .subscribe(contactRequestDepency -> {
                    // The search key is written to the log as given.
                    HCLog.i(TAG, "[queryExternalContact] start. " + "offset:" + offset + " pageSize:" + pageSize
                            + " searchKey:" + searchKey);
                    // Query parameters are added by HWMHttp; for example offset 20 with pageSize
                    // 20 asks the server for the second page of 20.
                    HWMHttp.get(String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/personal-external-contacts",
                            contactRequestDepency.getHost(), contactRequestDepency.getPort()))
                            .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                            .add("offset", offset)
                            .add("limit", pageSize)
                            .add("searchKey", searchKey)
                            .asString()
                            .subscribe(result -> {
                                JSONObject jsonObject = new JSONObject(result);
                                // A reply lacking "data" is a BizException, not an empty list, so
                                // callers must tell "no data" apart from zero matches.
                                if (jsonObject.has("data")) {
                                    // org.json getString throws when "count" is absent; RxJava
                                    // routes that exception to the error callback below, so the
                                    // whole query fails.
                                    HCLog.i(TAG, "[queryExternalContact] from server, count:" + jsonObject.getString(
                                            "count"));
                                    List<ExternalContactInfoModel> resultList = new ArrayList<>();
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        resultList.add(new ExternalContactInfoModel(jsonArray.getJSONObject(i)));
                                    }
                                    // Sorting uses ExternalContactInfoModel's own compareTo, so
                                    // the server's order is not kept.
                                    Collections.sort(resultList);

                                    // Code 0 is posted on every successful list query, including
                                    // empty pages.
                                    EventBus.getDefault().post(new ExternalContactUpdateState(0));
                                    emitter.onNext(resultList);
                                } else {
                                    HCLog.i(TAG, "[queryExternalContact] from server, has no data.");
                                    emitter.onError(new BizException(Contact_EXTERNAL_CONTACT_QUERY_NO_DATA));
                                }
                            }, e -> {
                                HCLog.e(TAG, "[queryExternalContact] from server, Failure: " + e.toString());
                                if (e instanceof HttpStatusCodeException) {
                                    HttpStatusCodeException ex = (HttpStatusCodeException) e;
                                    emitter.onError(new ServerException(ex.getStatusCode(),
                                            ex.getResponseHeaders().get("x-request-id")));
                                } else {
                                    emitter.onError(e);
                                }
                            });
                }, e -> {
                    HCLog.e(TAG, "[queryExternalContact] waitContactRequestDepency failed:" + e.toString());
                    emitter.onError(e);
                }));
    }

    /**
     * Updates a contact with PUT, sending the same JSON body that adding builds, and emits true
     * after the cache reload attempt whatever its outcome.
     */
    @Override
    @CheckToken
    public Observable<Boolean> modifyExternalContact(ExternalContactInfoModel externalContactInfoModel) {
        return Observable.create(emitter -> {
            // An update without an id is rejected before any waiting or network work, because the
            // id forms the request path.
            if (TextUtils.isEmpty(externalContactInfoModel.getId())) {
                emitter.onError(new BizException(Contact_EXTERNAL_CONTACT_NO_ID));
                return;
            }
            ContactRequestDepency.waitContactRequestDepency(mApplication)
                    .subscribe(contactRequestDepency -> {
                        HCLog.i(TAG, "[modifyExternalContact] start.");
                        // The model's id is appended as the last path segment, as in the lookup by
                        // id.
                        HWMHttp.putJson(String.format(Locale.ENGLISH,
                                "https://%s:%d/v1/usg/abs/personal-external-contacts" + "/"
                                        + externalContactInfoModel.getId(),
                                contactRequestDepency.getHost(), contactRequestDepency.getPort()))
                                .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                                .setJsonParams(externalContactInfoModel.getJsonToAdd().toString())
                                .asString()
                                .subscribe(result -> {
                                    HCLog.i(TAG, "[modifyExternalContact] get response.");
                                    // The cache is refreshed after the server accepts the change,
                                    // and only a successful refresh posts code 2.
                                    ExternalContactsCache.getInstance(mApplication).loadFromUSG()
                                            .subscribe(list -> {
                                                EventBus.getDefault()
                                                        .post(new ExternalContactUpdateState(2));
                                                emitter.onNext(true);
                                            }, (e1) -> {
                                                HCLog.e(TAG, "[modifyExternalContact] load usg failed:" + e1.toString());
                                                emitter.onNext(true);
                                            });
                                }, e -> {
                                    HCLog.e(TAG, "[modifyExternalContact] Failure: " + e.toString());
                                    if (e instanceof HttpStatusCodeException) {
                                        HttpStatusCodeException ex = (HttpStatusCodeException) e;
                                        emitter.onError(new ServerException(ex.getStatusCode(),
                                                ex.getResponseHeaders().get("x-request-id")));
                                    } else {
                                        emitter.onError(e);
                                    }
                                });
                    }, e -> {
                        HCLog.e(TAG, "[modifyExternalContact] waitContactRequestDepency failed:" + e.toString());
                        emitter.onError(e);
                    });
        });
    }

    /**
     * A single id is wrapped in a one-element list; a null id is still added, so the list check in
     * the overload sees size 1.
     */
    @Override
    public Observable<Boolean> deleteExternalContact(String id) {
        List<String> idList = new ArrayList<>();
        idList.add(id);
        return deleteExternalContact(idList);
    }

    /**
     * Sends every id in one POST to the /delete endpoint, then updates the local database and
     * cache.
     */
    @Override
    @CheckToken
    public Observable<Boolean> deleteExternalContact(List<String> idList) {
        return Observable.create(emitter -> {
            // A null or empty list fails with the same no-id error used for a single missing id.
            if (idList == null || idList.size() == 0) {
                emitter.onError(new BizException(Contact_EXTERNAL_CONTACT_NO_ID));
                return;
            }
            ContactRequestDepency.waitContactRequestDepency(mApplication)
                    .subscribe(contactRequestDepency -> {
                        HCLog.i(TAG, "[deleteExternalContact] start.");
                        // Ids are sent as a bare JSON array in list order; for example ids "a" and
                        // "b" give the body ["a","b"].
                        JSONArray jsonArray = new JSONArray();
                        for (String id : idList) {
                            jsonArray.put(id);
                        }
                        HWMHttp.postJson(String.format(Locale.ENGLISH,
                                "https://%s:%d/v1/usg/abs/personal-external-contacts/delete",
                                contactRequestDepency.getHost(), contactRequestDepency.getPort()))
                                .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                                .setJsonParams(jsonArray.toString())
                                .asString()
                                .subscribe(result -> {
                                    HCLog.i(TAG, "[deleteExternalContact] get response.");
                                    // The local database delete runs independently; its result and
                                    // any failure are only logged and never reach the caller.
                                    ExternalContactInfoDBImpl.getInstance(mApplication)
                                            .deleteExternalContact(idList)
                                            .subscribe(dbResult -> {
                                                HCLog.i(TAG, "[deleteExternalContact] delete db result:" + dbResult);
                                            }, e -> {
                                                HCLog.e(TAG, "[deleteExternalContact] delete db failed:" + e.toString());
                                            });

                                    // Code 3 carries the deleted idList so subscribers can tell
                                    // which contacts went away; it is posted only if the reload
                                    // succeeds.
                                    ExternalContactsCache.getInstance(mApplication).loadFromUSG()
                                            .subscribe(list -> {
                                                EventBus.getDefault()
                                                        .post(new ExternalContactUpdateState(3, idList));
                                            }, (e1) -> {
                                                HCLog.e(TAG, "[deleteExternalContact] load usg failed:" + e1.toString());
                                            });
                                    // Unlike add and modify, true is emitted right after the
                                    // database delete and cache reload are subscribed, without
                                    // waiting for either to report back.
                                    emitter.onNext(true);
                                }, e -> {
                                    HCLog.e(TAG, "[deleteExternalContact] Failure: " + e.toString());
                                    if (e instanceof HttpStatusCodeException) {
                                        HttpStatusCodeException ex = (HttpStatusCodeException) e;
                                        emitter.onError(new ServerException(ex.getStatusCode(),
                                                ex.getResponseHeaders().get("x-request-id")));
                                    } else {
                                        emitter.onError(e);
                                    }
                                });
                    }, e -> {
                        HCLog.e(TAG, "[deleteExternalContact] waitContactRequestDepency failed:" + e.toString());
                        emitter.onError(e);
                    });
        });
    }

    /**
     * Corporate contacts use a page of 500 from offset 0 with an empty search key.
     */
    @Override
    public Observable<List<ExternalContactInfoModel>> queryAllCorpExternalContact() {
        return queryCorpExternalContact(0, 500, "");
    }

    /**
     * Unlike the personal search, which asks for 20 entries, the corporate search asks for up to
     * 500.
     */
    @Override
    public Observable<List<ExternalContactInfoModel>> queryCorpExternalContact(String searchKey) {
        return queryCorpExternalContact(0, 500, searchKey);
    }

    @CheckToken
    public final Observable<List<ExternalContactInfoModel>> queryCorpExternalContact(int offset, int pageSize,
            String searchKey) {
        return Observable.create(emitter -> ContactRequestDepency.waitContactRequestDepency(mApplication)
                .subscribe(contactRequestDepency -> {
                    // The search key is left out of this log line, unlike in the personal query.
                    HCLog.i(TAG, "[queryCorpExternalContact] start. " + "offset:" + offset + " pageSize:" + pageSize);
                    HWMHttp.get(String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/external-contacts",
                            contactRequestDepency.getHost(), contactRequestDepency.getPort()))
                            .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                            .add("offset", offset)
                            .add("searchKey", searchKey)
                            .add("limit", pageSize)
                            .add("searchScope", "CORP")
                            .asString()
                            .subscribe(result -> {
                                JSONObject jsonObject = new JSONObject(result);
                                // A reply without "data" again raises the query-no-data
                                // BizException rather than emitting an empty list.
                                if (jsonObject.has("data")) {
                                    HCLog.i(TAG, "[queryCorpExternalContact] from server, count:" + jsonObject.getString(
                                            "count"));
                                    List<ExternalContactInfoModel> resultList = new ArrayList<>();
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        resultList.add(new ExternalContactInfoModel(jsonArray.getJSONObject(i)));
                                    }
                                    Collections.sort(resultList);

                                    // Posts the same code 0 as the personal query, so subscribers
                                    // cannot tell from the code alone which list was refreshed.
                                    EventBus.getDefault().post(new ExternalContactUpdateState(0));
                                    emitter.onNext(resultList);
                                } else {
                                    HCLog.i(TAG, "[queryCorpExternalContact] from server, has no data.");
                                    emitter.onError(new BizException(Contact_EXTERNAL_CONTACT_QUERY_NO_DATA));
                                }
                            }, e -> {
                                HCLog.e(TAG, "[queryCorpExternalContact] from server, Failure: " + e.toString());
                                if (e instanceof HttpStatusCodeException) {
                                    HttpStatusCodeException ex = (HttpStatusCodeException) e;
                                    emitter.onError(new ServerException(ex.getStatusCode(),
                                            ex.getResponseHeaders().get("x-request-id")));
                                } else {
                                    emitter.onError(e);
                                }
                            });
                }, e -> {
                    HCLog.e(TAG, "[queryCorpExternalContact] waitContactRequestDepency failed:" + e.toString());
                    emitter.onError(e);
                }));
    }
}
