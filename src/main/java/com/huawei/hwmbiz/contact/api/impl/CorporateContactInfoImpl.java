/*
 * Wraps the corporate address book REST calls in RxJava observables. It covers uploading one field
 * of the current user's record, fetching user details by id or by third-party account, and paged
 * searches by key, department or scope. Every HWMHttp request here is sent only after
 * ContactRequestDepency supplies host, port, token and uuid, and each runs on the foundation
 * sub-thread scheduler before its parsed models are pushed into the outer emitter. Number,
 * account, scope and department searches all go through the six-argument queryUserDetail, which
 * adds a 10-second timeout. The instance keeps only the Application it was built with.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;
import android.util.Log;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.ContactSearch;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.api.CorporateContactInfoApi;
import com.huawei.hwmbiz.contact.cache.DepartmentTreeInfoCache;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoSearchResultModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoV1Model;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.UserType;
import com.huawei.hwmsdk.model.param.CorpConfigParam;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorporateContactInfoImpl implements CorporateContactInfoApi {

    public static final String TAG = CorporateContactInfoImpl.class.getSimpleName();

    /**
     * Passed to ContactRequestDepency, MyInfoCache and ContactSearch on each call;
     * queryUserDetailsMyDept uses Utils.getApp() for the department cache instead.
     */
    public Application mApplication;

    public CorporateContactInfoImpl(Application application) {
        this.mApplication = application;
    }

    /**
     * 获取接口实例
     *
     * @param application 应用上下文
     * @return CorporateContactInfoApi
     */
    public static synchronized CorporateContactInfoApi getInstance(Application application) {
        // Obtains the instance from ApiFactory, passing this class and the application, rather
        // than using the constructor; synchronized makes concurrent callers take turns on the
        // class lock.
        return ApiFactory.getInstance().getApiInstance(CorporateContactInfoImpl.class, application, true);
    }

    @CheckToken
    @Override
    public Observable<Boolean> uploadSignature(String signature) {
        HCLog.i(TAG, "[uploadSignature] start.");

        // The key becomes the only JSON field in the PUT body, so it has to match the server's
        // field name exactly.
        return uploadContactInfo("signature", signature);
    }

    @CheckToken
    @Override
    public Observable<Boolean> uploadName(String name) {
        HCLog.i(TAG, "[uploadname] start.");

        return uploadContactInfo("name", name);
    }

    @Override
    public Observable<Boolean> uploadMobile(String mobile) {
        HCLog.i(TAG, "[uploadMobile] start.");

        // The mobile number is sent under the key phone, not mobile.
        return uploadContactInfo("phone", mobile);
    }

    @Override
    public Observable<CorporateContactInfoModel> downloadUserDetail(final String uuid) {
        HCLog.i(TAG, "[downloadUserDetail] start: " + StringUtil.formatString(uuid));

        // An empty uuid returns a blank model at once, with no lookup, so the subscriber gets one
        // item rather than an error.
        if (StringUtil.isEmpty(uuid)) {
            return Observable.just(new CorporateContactInfoModel());
        }
        // Delegates to ContactSearch's user-info search with a one-element id list and relays its
        // outcome into this emitter.
        return Observable.create((ObservableOnSubscribe<CorporateContactInfoModel>) emitter -> ContactSearch.getInstance()
                .getSearchUserInfo().queryUserDetailById(mApplication,
                        Collections.singletonList(uuid)).subscribe(result -> {
            // Exactly one record must come back for the single id. Zero records, or several (for
            // example a list of two), become Contact_BASIC_UnknownError rather than picking one.
            if (result.size() != 1) {
                HCLog.i(TAG, "[downloadUserDetail] Failed: nothing returned.");
                emitter.onError(new BizException(Error.Contact_BASIC_UnknownError));
            } else {
                HCLog.i(TAG, "[downloadUserDetail] Succeed: " + StringUtil.formatString(uuid));
                emitter.onNext(result.get(0));
            }
        }, throwable -> {
            HCLog.e(TAG, "[downloadUserDetail] Failed: " + throwable.toString());
            // HTTP status failures are rewrapped as ServerException, keeping the status code and
            // the x-request-id response header value. Any other error passes through unchanged;
            // the download and query calls below map errors the same way.
            if (throwable instanceof HttpStatusCodeException) {
                HttpStatusCodeException e = (HttpStatusCodeException)throwable;
                emitter.onError(new ServerException(e.getStatusCode(),
                        e.getResponseHeaders().get("x-request-id")));
            } else {
                emitter.onError(throwable);
            }
        }));
    }

    @Override
    public Observable<CorporateContactInfoModel> downloadMyInfo() {
        HCLog.i(TAG, "[downloadMyInfo] start.");
        // Waits for the connection dependency and drops it when the local user is anonymous. In
        // that case no request is sent and this observable emits nothing.
        return Observable.create((ObservableOnSubscribe<CorporateContactInfoModel>) emitter -> ContactRequestDepency
                .waitContactRequestDepency(mApplication).filter(depencyResp -> {
                    boolean isAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                    HCLog.i(TAG, "downloadMyInfo getSelfIsAnonymous " + isAnonymous);
                    return !isAnonymous;
                })
                .subscribe(depency -> {
            String token = depency.getToken();
            HCLog.i(TAG, "[downloadMyInfo] token: " + StringUtil.formatTokenString(token));

            String host = depency.getHost();
            int port = depency.getPort();

            HCLog.d(TAG, "[downloadMyInfo] host:" + host + "  port:" + port);

            // Locale.ENGLISH keeps %d formatted as ASCII digits whatever the device locale, which
            // the URL needs; port 443 always renders as 443.
            String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users/list", host, port);

            HCLog.d(TAG, "[downloadMyInfo] url:" + url);

            String uuid = depency.getUuid();
            HCLog.i(TAG, "[downloadMyInfo] uuid:" + StringUtil.formatString(uuid));
            // The body is a one-element array [{"id": uuid}]. downloadUserDetailList sends the
            // same shape with one object per id.
            JSONArray jsonArray1 = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonArray1.put(jsonObject.put("id", uuid));

            // The token goes in the X-Auth-Token header here, while the paged search and
            // third-account lookups send X-Access-Token.
            HWMHttp.postJson(url).addHeader("X-Auth-Token", token)
                    .setJsonParams(jsonArray1.toString())
                    .subscribeOnCustom(Foundation.getThreadHandle().getSubThreadSchedule())
                    .asString().subscribe(response -> {
                JSONArray jsonArray = new JSONArray(response);
                HCLog.i(TAG, "[downloadMyInfo] get valid response.");
                // Only the first element is read because one id was sent. On an empty array get(0)
                // throws JSONException, which the RxJava lambda observer routes to the error
                // handler below.
                JSONObject json = (JSONObject) jsonArray.get(0);
                CorporateContactInfoModel item = new CorporateContactInfoModel(json);
                // A record without a name counts as invalid and is only logged, so the subscriber
                // receives neither an item nor an error for it.
                if (StringUtil.isEmpty(item.getName())) {
                    HCLog.i(TAG, "[downloadMyInfo] Invalid for uuid: " +
                            StringUtil.formatString(item.getAccount()));
                } else {
                    emitter.onNext(item);
                }
            }, throwable -> {
                HCLog.w(TAG, "[downloadMyInfo] Failure:" + throwable.getMessage());
                if (throwable instanceof HttpStatusCodeException) {
                    HttpStatusCodeException e = (HttpStatusCodeException)throwable;
                    emitter.onError(new ServerException(e.getStatusCode(),
                            e.getResponseHeaders().get("x-request-id")));
                } else {
                    emitter.onError(throwable);
                }
            });
        }, throwable -> {
            // A failure while waiting for the dependency is forwarded as is, without the
            // ServerException mapping.
            HCLog.e(TAG, "[downloadMyInfo] origin Failure:"
                    + throwable.getMessage());
            emitter.onError(throwable);
        }));
    }

    @CheckToken
    @Override
    public Observable<List<CorporateContactInfoModel>> downloadUserDetailList(final List<String> uuidList) {
        HCLog.i(TAG, "[downloadUserDetailList] start.");

        // A null or empty list returns an empty list without touching the network.
        if (uuidList == null || uuidList.size() == 0) {
            HCLog.i(TAG, "[downloadUserDetailList] invalid uuidList.");
            return Observable.just(new ArrayList<>());
        }
        HCLog.i(TAG, "[downloadUserDetailList] uuid count: " + uuidList.size());
        return Observable.<List<CorporateContactInfoModel>>create(o -> {
            JSONArray jsonArray1 = new JSONArray();
            JSONObject jsonObject;

            // The log line gets the StringUtil.formatString form of each uuid, while the request
            // body carries the raw values.
            List<String> tempUuidList = new ArrayList<>();
            for (String uuid : uuidList) {
                jsonObject = new JSONObject();

                // Each id becomes its own {"id": uuid} object in input order. Duplicates are sent
                // as given, so [a, a] yields two objects.
                jsonArray1.put(jsonObject.put("id", uuid));
                tempUuidList.add(StringUtil.formatString(uuid));
            }
            HCLog.i(TAG, "[downloadUserDetailList] uuidList: " + tempUuidList);
            // Same anonymous filter as downloadMyInfo: an anonymous user triggers no request and
            // receives no list.
            ContactRequestDepency.waitContactRequestDepency(mApplication).filter(depencyResp -> {
                boolean isAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                HCLog.i(TAG, "downloadUserDetailList getSelfIsAnonymous " + isAnonymous);
                return !isAnonymous;
            })
                    .subscribe(depency -> {
                        String token = depency.getToken();
                        HCLog.i(TAG, "[downloadUserDetailList] token: " + StringUtil.formatTokenString(token));

                        String host = depency.getHost();
                        int port = depency.getPort();

                        HCLog.d(TAG, "[downloadUserDetailList] host ." + host + "  port:" + port);

                        String url = String.format(Locale.ENGLISH,
                                "https://%s:%d/v1/usg/abs/users/list", host, port);
                        // Reports the request URL, together with the current call stack as a
                        // string, to the foundation UT handle before sending.
                        Foundation.getUTHandle().addUTHttpRequest(url, Log.getStackTraceString(new Throwable()));

                        HCLog.d(TAG, "[downloadUserDetailList] url " +
                                url);

                        // The response body goes to parseContactInfo. A JSONException thrown there
                        // is caught by RxJava and arrives in the error handler next to it.
                        HWMHttp.postJson(url).addHeader("X-Auth-Token", token)
                                .setJsonParams(jsonArray1.toString())
                                .subscribeOnCustom(Foundation.getThreadHandle().getSubThreadSchedule())
                                .asString().subscribe(response -> parseContactInfo(o, response),
                                throwable -> {
                                    HCLog.w(TAG, "[downloadUserDetailList] Failure:" +
                                            throwable.toString());
                                    if (throwable instanceof HttpStatusCodeException) {
                                        HttpStatusCodeException e = (HttpStatusCodeException) throwable;
                                        o.onError(new ServerException(e.getStatusCode(),
                                                e.getResponseHeaders().get("x-request-id")));
                                    } else {
                                        o.onError(throwable);
                                    }
                                });
                    }, throwable -> {
                        HCLog.e(TAG, "[downloadUserDetailList] origin Failure:" + throwable.toString());
                        o.onError(throwable);
                    });
        });
    }

    /**
     * Converts each element of the list endpoint's array through the V1 model into a
     * CorporateContactInfoModel, then emits the whole list once. Entries with an empty name are
     * dropped, so three records where one lacks a name give a two-element list. The emitter is not
     * completed here, and malformed JSON throws out to the caller's error handler.
     */
    public final void parseContactInfo(ObservableEmitter<List<CorporateContactInfoModel>> o,
                                  String response)
            throws JSONException {
        HCLog.i(TAG, "[downloadUserDetailList] get valid response.");
        List<CorporateContactInfoModel> result = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(response);
        JSONObject json;
        for (int i = 0; i < jsonArray.length(); ++i) {
            json = (JSONObject) jsonArray.get(i);
            CorporateContactInfoV1Model item = new CorporateContactInfoV1Model(json);
            CorporateContactInfoModel newItem = item.toCorporateContactInfoModel();
            if (StringUtil.isEmpty(newItem.getName())) {
                HCLog.i(TAG, "[downloadUserDetailList] Invalid for uuid: " + newItem.getAccount());
            } else {
                result.add(newItem);
            }
        }
        HCLog.i(TAG, "[downloadUserDetailList] count: " + result.size());
        o.onNext(result);
    }

    /**
     * Searches the first page (up to 200 entries) by the number. It returns the first entry whose
     * bind number, mobile, short phone or office phone equals the number, checking those fields in
     * that order for each entry. With no match, or a total of zero, it emits a blank model rather
     * than an error.
     */
    @Override
    public Observable<CorporateContactInfoModel> queryUserDetailByNumber(final String number) {
        HCLog.d(TAG, "[queryUserDetailByNumber] start.");
        return Observable.create((ObservableOnSubscribe<CorporateContactInfoModel>) o -> {
            // A null number fails with Common_Api_ArgsError when subscribed, not when the method
            // is called.
            if (number == null) {
                o.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }
            queryUserDetail(number).subscribe(response -> {
                HCLog.i(TAG, "[queryUserDetailByNumber] response: " +
                        response.getTotalCount());
                CorporateContactInfoModel result = new CorporateContactInfoModel();
                if (response.getTotalCount() > 0) {
                    List<CorporateContactInfoModel> list =
                            response.getCorporateContactInfoModelList();
                    // 遍历 bindNo 或 mobile 或 short_phone 或 office_phone2
                    int count = 0;
                    // Caps the scan at 200, the page size queryUserDetail(String) asks for, and at
                    // the list length. A total of 350 with 200 returned scans 200; a total of 150
                    // with 150 returned scans 150.
                    if (response.getTotalCount() > 200) {
                        count = Math.min(200, list.size());
                    } else {
                        count = list.size();
                    }
                    for (int i = 0; i < count; i++) {
                        CorporateContactInfoModel element = list.get(i);
                        // Entries are checked in list order, so the first entry matching any of
                        // the four fields wins and the loop stops there.
                        if (element.getBindNum().equals(number)) {
                            HCLog.i(TAG,"[queryUserDetailByNumber] succeed, bind_no matched.");
                            result = element;
                            break;
                        } else if (element.getMobile().equals(number)) {
                            HCLog.i(TAG,"[queryUserDetailByNumber] succeed, mobile matched.");
                            result = element;
                            break;
                        } else if (element.getShortPhone().equals(number)) {
                            HCLog.i(TAG,"[queryUserDetailByNumber] succeed, short_phone matched.");
                            result = element;
                            break;
                        } else if (element.getOfficePhone().equals(number)) {
                            HCLog.i(TAG,"[queryUserDetailByNumber] succeed, office_phone2 matched.");
                            result = element;
                            break;
                        }
                    }
                } else {
                    HCLog.i(TAG,"[queryUserDetailByNumber] getTotalCount = 0.");
                }
                o.onNext(result);
            }, throwable -> {
                HCLog.e(TAG, "[queryUserDetailByNumber] failed: " + throwable.toString());
                o.onError(throwable);
            });
        });
    }

    /**
     * Loads the my-info cache first, then runs the same 200-entry search by number. It keeps only
     * HW_VISION_MEMBER entries and emits them sorted by the model's natural ordering.
     */
    @Override
    public Observable<List<CorporateContactInfoModel>> queryUserDetailsByNumber(String number) {
        HCLog.d(TAG, "[queryUserDetailsByNumber] start: " + StringUtil.formatString(number));
        return Observable.create((ObservableOnSubscribe<List<CorporateContactInfoModel>>)
                o -> {
                    // A one-element array lets the flatMap lambda store the cached model, since a
                    // local captured by a lambda must be effectively final.
                    final MyInfoModel[] myInfo = new MyInfoModel[1];
                    MyInfoCache.getInstance(mApplication)
                            .getCacheDataAsyncBlock().flatMap(model -> {
                                        myInfo[0] = model;
                                        return queryUserDetail(number);
                                    }
                            ).subscribe(response -> {
                        HCLog.i(TAG, "[queryUserDetailsByNumber] response: " +
                                response.getTotalCount());
                        List<CorporateContactInfoModel> result = new ArrayList<>();
                        // With a total of zero the empty ArrayList stands. Otherwise the server's
                        // list is filtered in place; it is the ArrayList built in the paged
                        // queryUserDetail, so it supports removal.
                        if (response.getTotalCount() > 0) {
                            result = response.getCorporateContactInfoModelList();
                        }
                        Iterator<CorporateContactInfoModel> iterator = result.iterator();
                        // Removes every entry whose type is not HW_VISION_MEMBER. For example,
                        // types [member, other, member] leave two entries.
                        while (iterator.hasNext()) {
                            CorporateContactInfoModel element = iterator.next();
                            if (element.getType() ==
                                    CorporateContactInfoModel.Type.HW_VISION_MEMBER) {
                                continue;
                            }
                            iterator.remove();
                        }
                        // Sorts the filtered list in place through the model's Comparable
                        // implementation before the single emission.
                        Collections.sort(result);
                        o.onNext(result);
                    }, throwable -> {
                        HCLog.e(TAG, "[queryUserDetailsByNumber] failed: " + throwable.toString());
                        o.onError(throwable);
                    });
                });
    }

    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryUserDetail(final String searchKey) {
        // Only the key's length is logged, never the key itself. A null key throws
        // NullPointerException from this length call before any observable is returned.
        HCLog.i(TAG, "[queryUserDetail] first page, by searchKey: "
                + searchKey.length());

        // Fixes offset 0 and page size 200; the by-number, by-account and by-numbers lookups
        // therefore only ever look at these first 200 entries.
        return Observable.create((ObservableOnSubscribe<CorporateContactInfoSearchResultModel>)
                emitter -> queryUserDetail(0,
                        200, searchKey).subscribe(result -> emitter.onNext(result),
                        throwable -> emitter.onError(throwable)));
    }

    /**
     * Searches all scopes with no department filter (an empty deptCode) and sub-departments
     * included, relaying the result or error unchanged.
     */
    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryUserDetail(final int offset,
                                                                    final int pageSize,
                                                                    final String searchKey) {
        HCLog.i(TAG, "[queryUserDetail] offset: " + offset);
        return Observable.create((ObservableOnSubscribe<CorporateContactInfoSearchResultModel>) emitter ->
                queryUserDetail(offset, pageSize, searchKey,
                        "", true, CorporateContactSearchConstant.CorporateContactSearchScope.ALL)
                        .subscribe(result -> emitter.onNext(result),
                                throwable -> emitter.onError(throwable)));
    }

    /**
     * Same search restricted to the HARD_TERMINAL scope. A failure is logged and delivered as an
     * empty result rather than as an error.
     */
    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryHardTerminal(final int offset,
                                                                               final int pageSize,
                                                                               final String searchKey) {
        HCLog.i(TAG, "[queryHardTerminal] offset: " + offset);
        return Observable.create((ObservableOnSubscribe<CorporateContactInfoSearchResultModel>) emitter ->
                queryUserDetail(offset, pageSize, searchKey,
                "", true, CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL)
                        .subscribe(result -> emitter.onNext(result),
                                throwable -> {
                                    HCLog.e(TAG, "[queryHardTerminal] failed: " + throwable.toString());
                                    emitter.onNext(new CorporateContactInfoSearchResultModel());
                                }));
    }

    /**
     * Same as the three-argument queryUserDetail, except that a failure becomes an empty result
     * instead of an error.
     */
    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryUserDetails(final int offSet,
                                                                    final int count,
                                                                    final String searchKey) {
        HCLog.i(TAG, "[queryUserDetails] offSet: " + offSet);

        return Observable.create((ObservableOnSubscribe<CorporateContactInfoSearchResultModel>) emitter-> queryUserDetail(offSet, count, searchKey, "", true,
                        CorporateContactSearchConstant.CorporateContactSearchScope.ALL)
                        .subscribe(result -> emitter.onNext(result),
                                throwable -> {
                                    HCLog.e(TAG, "[queryUserDetails] failed: " + throwable.toString());
                                    emitter.onNext(new CorporateContactInfoSearchResultModel());
                                }));
    }

    /**
     * The single path to the paged search endpoint. It sends a GET with offset, limit, searchKey,
     * deptCode, querySubDept and the scope's describe string as parameters, and parses the reply
     * into a CorporateContactInfoSearchResultModel.
     */
    @CheckToken
    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryUserDetail(final int offset,
                                                                    final int pageSize,
                                                                    final String searchKey,
                                                                    final String deptCode,
                                                                    final boolean querySubDept,
                                                                    final CorporateContactSearchConstant.CorporateContactSearchScope searchScope) {
        HCLog.i(TAG, "[queryUserDetail] from server, searchKey: " + (searchKey == null ? 0 : searchKey.length()));

        return Observable.create((ObservableOnSubscribe<CorporateContactInfoSearchResultModel>) o -> {
            // A null key is rejected inside the subscription with Common_Api_ArgsError. An empty
            // key is sent as is, which queryUserDetailsMyDept does together with a department
            // code.
            if (searchKey == null) {
                o.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }

            // Starts a 10-second timer that fails the emitter with "queryUserDetail timeout". The
            // response and failure handlers dispose it, so it fires only if neither has run within
            // 10 s. A dependency failure below is only logged, so in that case the subscriber's
            // error is this timeout.
            final Disposable dis = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                HCLog.i(TAG, "start queryUserDetail in delay call");
                o.onError(new Throwable("queryUserDetail timeout"));

            }, throwable -> HCLog.e(TAG, throwable.toString()));
            ContactRequestDepency.waitContactRequestDepency(mApplication)
                    .subscribe(depencyResponse -> {
                        String host = depencyResponse.getHost();
                        int port = depencyResponse.getPort();
                        String url =
                                String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users"
                                        , host, port);
                        HCLog.d(TAG, "[queryUserDetail] url " + url);
                        // Unlike the batch calls this is a GET with query parameters, and the
                        // token goes in the X-Access-Token header.
                        HWMHttp.get(url)
                                .addHeader("X-Access-Token", depencyResponse.getToken())
                                .add("offset", offset)
                                .add("limit", pageSize)
                                .add("searchKey", searchKey)
                                .add("deptCode", deptCode)
                                .add("querySubDept", querySubDept)
                                .add("searchScope", searchScope.getDescribe())
                                .subscribeOnCustom(Foundation.getThreadHandle().getSubThreadSchedule())
                                .asString()
                                .subscribe(response -> {
                                    HCLog.i(TAG, "[queryUserDetail] get valid response.");
                                            JSONObject jsonObject = new JSONObject(response);
                                            // Page fields come from the server's reply, not from
                                            // the arguments: offset becomes pageIndex, limit
                                            // becomes pageSize and count becomes totalCount.
                                            // totalCount can therefore exceed the number of
                                            // entries in data.
                                            int newOffset = jsonObject.getInt("offset");
                                            int newPageSize = jsonObject.getInt("limit");
                                            int countNum = jsonObject.getInt("count");
                                            List<CorporateContactInfoModel> modelList =
                                                    new ArrayList<>();
                                            JSONArray dataArray = jsonObject.getJSONArray(
                                                    "data");
                                            JSONObject json;
                                            // Unlike parseContactInfo, entries without a name are
                                            // kept here.
                                            for (int i = 0; i < dataArray.length(); ++i) {
                                                json = (JSONObject) dataArray.get(i);
                                                modelList.add(new CorporateContactInfoV1Model(json)
                                                        .toCorporateContactInfoModel());
                                            }
                                            CorporateContactInfoSearchResultModel result =
                                                    new CorporateContactInfoSearchResultModel();
                                            result.setPageIndex(newOffset);
                                            result.setPageSize(newPageSize);
                                            result.setTotalCount(countNum);
                                            result.setCorporateContactInfoModelList(modelList);
                                            o.onNext(result);
                                            // Disposing the timer after emitting keeps a late
                                            // timeout from following the result.
                                            if (!dis.isDisposed()) {
                                                dis.dispose();
                                            }

                                        }, throwable -> {
                                            HCLog.e(TAG, "[queryUserDetail] from server, Failure: "
                                                    + throwable.toString());
                                            if (throwable instanceof HttpStatusCodeException) {
                                                HttpStatusCodeException e = (HttpStatusCodeException) throwable;
                                                o.onError(new ServerException(e.getStatusCode(),
                                                        e.getResponseHeaders().get("x-request-id")));
                                            } else {
                                                o.onError(throwable);
                                            }
                                            if (!dis.isDisposed()) {
                                                dis.dispose();
                                            }

                                        });

                    }, throwable -> HCLog.e(TAG, "[queryUserDetail] from server, error message: " + throwable.toString()));
        });
    }

    /**
     * Looks up a single user by third-party account id, through the batch list endpoint with
     * idType=THIRD_ACCOUNT.
     */
    @Override
    public Observable<CorporateContactInfoModel> queryUserDetailByThirdAccount(String thirdAccount) {
        // A null account fails at once through Observable.error, before the key length is logged.
        if (thirdAccount == null) {
            return Observable.error(new BizException(Error.Common_Api_ArgsError));
        }
        HCLog.i(TAG, "[queryUserListByThirdAccount] from server, searchKey: "
                + thirdAccount.length());

        return Observable.create((ObservableOnSubscribe<CorporateContactInfoModel>) o ->
                ContactRequestDepency.waitContactRequestDepency(mApplication).filter(depencyResp -> {
                        boolean isAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                        CorpConfigParam corpConfigInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
                        boolean isRegisteredUser = corpConfigInfo != null && corpConfigInfo.getUserType() == UserType.USER_TYPE_REGISTERED;
                        HCLog.i(TAG, "queryUserDetailByThirdAccount getSelfIsAnonymous " + isAnonymous + "; isRegisteredUser:" + isRegisteredUser);
                        return !isAnonymous && !isRegisteredUser;
                    })
                        .subscribe(depencyResponse -> {
                            String host = depencyResponse.getHost();
                            int port = depencyResponse.getPort();
                            String url =
                                    String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users/list?idType=THIRD_ACCOUNT"
                                            , host, port);
                            HCLog.d(TAG, "[queryUserDetail] url " + url);
                            JSONArray jsonArray1 = new JSONArray();
                            JSONObject jsonObject = new JSONObject();
                            jsonArray1.put(jsonObject.put("id", thirdAccount));
                            HWMHttp.postJson(url)
                                    .addHeader("X-Access-Token", depencyResponse.getToken())
                                    .setJsonParams(jsonArray1.toString())
                                    .subscribeOnCustom(Foundation.getThreadHandle().getSubThreadSchedule())
                                    .asString()
                                    .subscribe(response -> parseUserDetail(o, response),
                                            throwable -> {
                                                HCLog.e(TAG, "[queryUserDetail] from server, Failure: "
                                                        + throwable.toString());
                                                if (throwable instanceof HttpStatusCodeException) {
                                                    HttpStatusCodeException e
                                                            = (HttpStatusCodeException)throwable;
                                                    o.onError(new ServerException(e.getStatusCode(),
                                                            e.getResponseHeaders().get(
                                                                    "x-request-id")));
                                                } else {
                                                    o.onError(throwable);
                                                }
                                            });
                        }, throwable -> {
                            HCLog.e(TAG, "[queryUserDetail] from server, error message: " + throwable.toString());
                            o.onError(throwable);
                        }));
    }

    /**
     * Reads only the first element of the response array. An empty array, or a V1 model that
     * reports a nonzero status code, both mean Contact_CONTACT_NotExisted; status 0 emits the
     * converted model. Any elements after the first are ignored.
     */
    public final void parseUserDetail(ObservableEmitter<CorporateContactInfoModel> emitter, String response) throws JSONException {
        JSONArray jsonArray = new JSONArray(response);
        if (jsonArray.length() == 0) {
            HCLog.w(TAG, "[queryUserDetail] from server, missing returnCode.");
            emitter.onError(new BizException(Error.Contact_CONTACT_NotExisted));
        } else {
            HCLog.i(TAG, "[queryUserDetail] get valid response.");
            JSONObject userJson = jsonArray.getJSONObject(0);
            // A failure building the V1 model is sent to the emitter directly. A body that is not
            // a JSON array throws out of this method to the caller's error handler instead.
            try {
                CorporateContactInfoV1Model model = new CorporateContactInfoV1Model(userJson);
                if (model.getStatusCode() != 0) {
                    emitter.onError(new BizException(Error.Contact_CONTACT_NotExisted));
                } else {
                    emitter.onNext(new CorporateContactInfoV1Model(userJson)
                            .toCorporateContactInfoModel());
                }
            } catch (JSONException e) {
                emitter.onError(e);
            }
        }
    }


    @Override
    public Observable<CorporateContactInfoModel> queryUserDetailByAccount(final String account) {
        HCLog.d(TAG, "[queryUserDetailByAccount] start.");
        // Runs the 200-entry first-page search by the account and emits the entry whose show
        // account equals it exactly. When none matches, it emits a blank model rather than an
        // error.
        return Observable.create((ObservableOnSubscribe<CorporateContactInfoModel>) o -> {
            // A null account fails with Common_Api_ArgsError when subscribed.
            if (account == null) {
                o.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }
            queryUserDetail(account).subscribe(response -> {
                HCLog.i(TAG, "[queryUserDetailByAccount] response: " +
                        response.getTotalCount());
                CorporateContactInfoModel result = new CorporateContactInfoModel();
                if (response.getTotalCount() > 0) {
                    List<CorporateContactInfoModel> list =
                            response.getCorporateContactInfoModelList();
                    // 遍历 show_account；总数可能超过本页返回的条数
                    int count = Math.min(response.getTotalCount(), list.size());
                    // A total of 500 with 200 returned scans 200; a total of 3 with 3 returned
                    // scans 3. The first exact match wins.
                    for (int i = 0; i < count; i++) {
                        CorporateContactInfoModel element = list.get(i);
                        if (element.getShowAccount().equals(account)) {
                            HCLog.i(TAG, "[queryUserDetailByAccount] succeed, getShow_account matched.");
                            result = element;
                            break;
                        }
                    }
                } else {
                    HCLog.i(TAG,"[queryUserDetailByAccount] getTotalCount = 0.");
                }
                o.onNext(result);
            }, throwable -> {
                HCLog.e(TAG, "[queryUserDetailByAccount] failed: " + throwable.toString());
                o.onError(throwable);
            });
        });
    }

    /**
     * Sends one field of the current user's member record as a PUT of {key: value} to the member
     * endpoint, and emits true once the server accepts it. The log shows the key and a masked form
     * of the value from SecurityUtils.maskName.
     */
    public final Observable<Boolean> uploadContactInfo(final String key, final String value) {
        HCLog.i(TAG, "[uploadContactInfo] start. key:" +
                key + "value:" + SecurityUtils.maskName(value));

        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> ContactRequestDepency
                .waitContactRequestDepency(mApplication).subscribe(depency -> {
            String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/dcs/member",
                    depency.getHost(), depency.getPort());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, value);
            HWMHttp.putJson(url)
                    .addHeader("X-Auth-Token", depency.getToken())
                    .setJsonParams(jsonObject.toString())
                    .asString().subscribe(response -> {
                        // 延迟刷新本人信息缓存
                        final Timer timer = new Timer();
                        // The task cancels its own Timer first, which lets the timer's thread end
                        // after this single run. The refresh outcome is only logged and has no
                        // effect on the true already emitted.
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                HCLog.i(TAG, "[uploadContactInfo] update my info");
                                MyInfoCache.getInstance(mApplication).loadMyInfoFromUSG()
                                        .subscribe(myInfoModel ->
                                                        HCLog.i(TAG, "loadMyInfoFromUSG"),
                                                throwable ->
                                                        HCLog.e(TAG, throwable.toString()));
                            }
                        };
                        // The refresh runs once after 1000 ms, while true is emitted immediately
                        // without waiting for it.
                        timer.schedule(task, 1000);
                        HCLog.i(TAG, "[uploadContactInfo] succeed.");
                        emitter.onNext(true);
                    }, throwable -> {
                        HCLog.e(TAG, "[uploadContactInfo] failed: " + throwable.toString());
                        if (throwable instanceof HttpStatusCodeException) {
                            HttpStatusCodeException e = (HttpStatusCodeException) throwable;
                            // This path builds ServerException from getErrorCode, whereas the
                            // download and query calls use getStatusCode.
                            emitter.onError(new ServerException(e.getErrorCode(),
                                    e.getResponseHeaders().get("x-request-id")));
                        } else {
                            emitter.onError(throwable);
                        }
                    });
        }, throwable -> {
            // A failure waiting for the dependency is forwarded unchanged.
            HCLog.e(TAG, throwable.toString());
            emitter.onError(throwable);
        }));
    }


    @Override
    public Observable<CorporateContactInfoSearchResultModel> queryUserDetailsMyDept(int offset, int count) {

        // Resolves the current user's department code from DepartmentTreeInfoCache. It then lists
        // only that department (querySubDept false) with an empty search key across all scopes.
        return Observable.create((ObservableOnSubscribe<CorporateContactInfoSearchResultModel>) emitter ->
                DepartmentTreeInfoCache.getInstance(Utils.getApp()).getMyDepartmentCode().subscribe(deptCode ->
                {
                    // A search failure becomes an empty result, while a failure resolving the
                    // department code is passed on as an error.
                    queryUserDetail(offset, count, "", deptCode, false,
                            CorporateContactSearchConstant.CorporateContactSearchScope.ALL)
                            .subscribe(result -> emitter.onNext(result),
                                    throwable -> {
                                        HCLog.e(TAG, "[queryUserDetails] failed: " + throwable.toString());
                                        emitter.onNext(new CorporateContactInfoSearchResultModel());
                                    });
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    emitter.onError(throwable);
                }));
    }
}
