/*
 * Fetches a department tree and paged department member lists over HTTPS and turns the JSON
 * replies into models. Each download first waits for
 * ContactRequestDepency.waitContactRequestDepency, drops the request when NativeSDK reports the
 * user as anonymous, then sends a GET with the token header on the sub-thread scheduler.
 * Department replies are flattened by the recursive parseDepartmentInfo. Member replies go through
 * parseDownloadDepartmentContactInfoResponse, which chooses the count and list slot from
 * querySubDept and scope. The static pageSize, shared by every instance, sets offset and limit,
 * and the shorter overloads call the four-argument member download with querySubDept true or scope
 * ALL.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.api.DepartmentInfoApi;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoV1Model;
import com.huawei.hwmbiz.contact.cache.model.DepartmentContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentInfoModel;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户组织信息实现
 */
public class DepartmentInfoImpl implements DepartmentInfoApi {
    public static final String TAG = DepartmentInfoImpl.class.getSimpleName();

    /**
     * Passed to waitContactRequestDepency so the login caches can be reached.
     */
    public Application mApplication;

    /**
     * Static, so one value serves all instances; it is the limit of each member page and the step
     * for its offset, starting at 500.
     */
    public static int pageSize = 500;

    /**
     * Stores the application for later dependency lookups; getInstance obtains instances through
     * ApiFactory instead.
     */
    public DepartmentInfoImpl(Application context) {
        this.mApplication = context;
    }

    /**
     * 获取DepartmentInfoApi
     *
     * @param context 应用对象
     * @return DepartmentInfoApi实例
     */
    public static synchronized DepartmentInfoApi getInstance(Application context) {
        // Synchronized on the class, so concurrent first calls are serialized while ApiFactory
        // supplies the instance.
        return ApiFactory.getInstance().getApiInstance(DepartmentInfoImpl.class, context, true);
    }

    /**
     * Flattens one department JSON object and its nested childDepts into a pre-order list: the
     * node first, then each child subtree in array order. For example, root A with children B and
     * C, where B has child D, yields [A, B, D, C]. Each model links to the model built one level
     * up through parentDeptInfoModel; the root gets null.
     */
    public final List<DepartmentInfoModel> parseDepartmentInfo(DepartmentInfoModel parentDeptInfoModel, String parentDeptCode,
                                                          String parentDeptName, JSONObject jsonObj) {
        List<DepartmentInfoModel> departmentInfoModelList = new ArrayList<>();

        DepartmentInfoModel departmentInfoModel = new DepartmentInfoModel();
        String deptCode = jsonObj.optString("deptCode", "");
        String deptName = jsonObj.optString("deptName", "");
        // A node missing either code or name yields an empty list, so its whole subtree is dropped
        // too.
        if (TextUtils.isEmpty(deptCode) || TextUtils.isEmpty(deptName)) {
            return departmentInfoModelList;
        }
        departmentInfoModel.setDeptCode(deptCode);
        departmentInfoModel.setDeptName(jsonObj.optString("deptName", ""));
        // Null or empty parent code and name are stored as "", which is what the root receives.
        departmentInfoModel.setParentCode(StringUtil.isEmpty(parentDeptCode) ? "" : parentDeptCode);
        departmentInfoModel.setParentName(StringUtil.isEmpty(parentDeptName) ? "" : parentDeptName);
        departmentInfoModel.setParentDeptInfoModel(parentDeptInfoModel);
        // Both flags default to true when the keys are absent.
        departmentInfoModel.setLeafNode(jsonObj.optBoolean("isLeafNode", true));
        departmentInfoModel.setSelfNode(jsonObj.optBoolean("isSelfNode", true));

        JSONArray childDepts = jsonObj.optJSONArray("childDepts");
        List<String> childDeptsCode;
        Map<String, String> childDeptsNameMap;
        // Without a childDepts array the node is returned alone, and its child code list and name
        // map are never set.
        if (childDepts == null) {
            departmentInfoModelList.add(departmentInfoModel);
            return departmentInfoModelList;
        }

        // First pass: record child codes for this node. A child with a code but no name is listed
        // in childDeptsCode, has no map entry, and later yields no model of its own.
        childDeptsCode = new ArrayList<>();
        childDeptsNameMap = new HashMap<>();
        for (int i = 0; i < childDepts.length(); i++) {
            // A non-object element is logged and skipped, and the loop goes on with the next
            // child.
            try {
                JSONObject childDeptsInfoJsonObj = childDepts.getJSONObject(i);
                if (!childDeptsInfoJsonObj.optString("deptCode", "").equals("")) {
                    childDeptsCode.add(childDeptsInfoJsonObj.optString("deptCode", ""));

                    if (!childDeptsInfoJsonObj.optString("deptName", "").equals("")) {
                        childDeptsNameMap.put(childDeptsInfoJsonObj.optString("deptCode", ""),
                                childDeptsInfoJsonObj.optString("deptName", ""));
                    }
                }
            } catch (JSONException e) {
                HCLog.e(TAG, "[parseDepartmentInfo] JSONException");
            }
        }
        departmentInfoModel.setChildDeptsCode(childDeptsCode);
        departmentInfoModel.setChildDeptsNameMap(childDeptsNameMap);
        // The parent is added before any recursion, which produces the pre-order.
        departmentInfoModelList.add(departmentInfoModel);
        // Second pass: recurse into each child, passing this model and its code and name as the
        // parent.
        for (int i = 0; i < childDepts.length(); i++) {
            try {
                departmentInfoModelList.addAll(
                        parseDepartmentInfo(departmentInfoModel, deptCode, deptName, childDepts.getJSONObject(i)));
            } catch (JSONException e) {
                HCLog.e(TAG, "[parseDepartmentInfo] JSONException");
            }
        }
        return departmentInfoModelList;
    }

    /**
     * Downloads the tree under departmentCode and emits one flattened list per successful
     * response. When the user is anonymous the filter drops the dependency value, so nothing is
     * requested or emitted.
     */
    @Override
    @CheckToken
    public Observable<List<DepartmentInfoModel>> downloadDepartmentInfo(final String departmentCode) {
        HCLog.i(TAG, "[downloadDepartmentInfo] start.");
        return Observable.create(new ObservableOnSubscribe<List<DepartmentInfoModel>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<DepartmentInfoModel>> emitter) {
                ContactRequestDepency.waitContactRequestDepency(mApplication)
                        .filter(new Predicate<ContactRequestDepency>() {
                            @Override
                            public boolean test(ContactRequestDepency contactRequestDepency) throws Exception {
                                // The anonymity check runs once per subscription, after the
                                // dependency values arrive.
                                boolean isAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                                HCLog.i(TAG, "downloadDepartmentInfo getSelfIsAnonymous" + isAnonymous);
                                return !isAnonymous;
                            }
                        })
                        .subscribe(new Consumer<ContactRequestDepency>() {
                            @Override
                            public void accept(final ContactRequestDepency contactRequestDepency) {
                                HCLog.i(TAG, "[downloadDepartmentInfo] token: " + StringUtil
                                        .formatTokenString(contactRequestDepency.getToken()));
                                final String host = contactRequestDepency.getHost();
                                final int port = contactRequestDepency.getPort();
                                HCLog.d(TAG, "[downloadDepartmentInfo] host ." + host + "  port:" + port);
                                // Null becomes "", so the URL then ends with "/departments/".
                                final String deptCode =
                                        StringUtil.isEmpty(departmentCode) ? "" : departmentCode;
                                String url = String
                                        .format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/departments/%s", host, port,
                                                deptCode);

                                HCLog.i(TAG, "[downloadDepartmentInfo] url " + url);
                                // The token goes in the X-Auth-Token header, and the request is
                                // subscribed on the foundation's sub-thread scheduler.
                                HWMHttp.get(url)
                                        .addHeader("X-Auth-Token", contactRequestDepency.getToken())
                                        .subscribeOnCustom(Foundation.getThreadHandle().getSubThreadSchedule())
                                        .asString()
                                        .subscribe(new Consumer<String>() {
                                            @Override
                                            public void accept(String response) throws Exception {
                                                HCLog.i(TAG, "[downloadDepartmentInfo] from server, response.");

                                                // A reply that is not a JSON object throws here;
                                                // RxJava's lambda observer then passes that
                                                // exception to the error consumer below, unchanged.
                                                JSONObject jsonObj = new JSONObject(response);

                                                HCLog.i(TAG,
                                                        "[downloadDepartmentInfo] from server, get valid " + "response.");
                                                // The reply's top object is the root, so it has no
                                                // parent model, code or name.
                                                List<DepartmentInfoModel> departmentInfoModelList =
                                                        parseDepartmentInfo(null, "", "", jsonObj);

                                                emitter.onNext(departmentInfoModelList);
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(final Throwable throwable) {
                                                HCLog.e(TAG, "[downloadDepartmentInfo]: " + throwable.toString());
                                                // HTTP status failures become a ServerException
                                                // carrying the status code and the x-request-id
                                                // response header; other throwables pass through as
                                                // they are.
                                                if (throwable instanceof HttpStatusCodeException) {
                                                    final HttpStatusCodeException httpException =
                                                            (HttpStatusCodeException) throwable;
                                                    emitter.onError(new ServerException(httpException.getStatusCode(),
                                                            httpException.getResponseHeaders().get("x-request-id")));
                                                } else {
                                                    emitter.onError(throwable);
                                                }
                                            }
                                        });
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Failures while collecting host, port, token or uuid end up here.
                                HCLog.e(TAG, "[downloadDepartmentInfo]: " + throwable.toString());
                                emitter.onError(throwable);
                            }
                        });
            }
        });
    }

    /**
     * The assignment runs only when the returned Observable is subscribed, not when setPageSize is
     * called. It then emits true and changes the page size for every instance.
     */
    @Override
    public Observable<Boolean> setPageSize(final int size) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                pageSize = size;
                emitter.onNext(true);
            }
        });
    }

    /**
     * Reads pageSize at subscription time, so a subscription made after setPageSize has been
     * subscribed sees the new value.
     */
    @Override
    public Observable<Integer> getPageSize() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                emitter.onNext(pageSize);
            }
        });
    }

    /**
     * Same as the four-argument form with querySubDept true and scope ALL, so results fill the
     * all-level total slots.
     */
    @Override
    public Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(final String departmentCode,
                                                                                final int pageNo) {
        HCLog.i(TAG, "[downloadDepartmentContactInfo] start, departmentCode: " + departmentCode
                + ", pageNo: " + pageNo);
        return Observable.create(new ObservableOnSubscribe<DepartmentContactInfoModel>() {
            @Override
            public void subscribe(final ObservableEmitter<DepartmentContactInfoModel> emitter) {
                downloadDepartmentContactInfo(departmentCode, Boolean.TRUE, pageNo,
                        CorporateContactSearchConstant.CorporateContactSearchScope.ALL)
                        .subscribe(new Consumer<DepartmentContactInfoModel>() {
                            @Override
                            public void accept(DepartmentContactInfoModel departmentContactInfoModel) {
                                emitter.onNext(departmentContactInfoModel);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                HCLog.e(TAG, "[downloadDepartmentContactInfo] Failed: " + throwable.toString());
                                emitter.onError(throwable);
                            }
                        });
            }
        });
    }

    /**
     * Fixes querySubDept to true and passes the caller's scope through.
     */
    @Override
    public Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(final String departmentCode,
                                                                                final int pageNo,
                                                                                final CorporateContactSearchConstant.CorporateContactSearchScope scope) {
        HCLog.i(TAG, "[downloadDepartmentContactInfo] start, departmentCode: " + departmentCode
                + ", pageNo: " + pageNo);
        return Observable.create(new ObservableOnSubscribe<DepartmentContactInfoModel>() {
            @Override
            public void subscribe(final ObservableEmitter<DepartmentContactInfoModel> emitter) {
                downloadDepartmentContactInfo(departmentCode, Boolean.TRUE, pageNo, scope)
                        .subscribe(new Consumer<DepartmentContactInfoModel>() {
                            @Override
                            public void accept(DepartmentContactInfoModel departmentContactInfoModel) {
                                emitter.onNext(departmentContactInfoModel);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                HCLog.e(TAG, "[downloadDepartmentContactInfo] Failed: " + throwable.toString());
                                emitter.onError(throwable);
                            }
                        });
            }
        });
    }

    /**
     * Fixes scope to ALL and keeps the caller's querySubDept.
     */
    @Override
    public Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(final String departmentCode,
                                                                                final Boolean querySubDept,
                                                                                final int pageNo) {
        return Observable.create(new ObservableOnSubscribe<DepartmentContactInfoModel>() {
            @Override
            public void subscribe(final ObservableEmitter<DepartmentContactInfoModel> emitter) {
                downloadDepartmentContactInfo(departmentCode, querySubDept, pageNo,
                        CorporateContactSearchConstant.CorporateContactSearchScope.ALL)
                        .subscribe(new Consumer<DepartmentContactInfoModel>() {
                            @Override
                            public void accept(DepartmentContactInfoModel departmentContactInfoModel) {
                                emitter.onNext(departmentContactInfoModel);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                HCLog.e(TAG, throwable.toString());
                                emitter.onError(throwable);
                            }
                        });
            }
        });
    }

    /**
     * Builds the member page model from a users reply. Each "data" element is converted through
     * CorporateContactInfoV1Model, and elements that fail JSON parsing are skipped. The count and
     * list go into one slot pair chosen by querySubDept and scope. For example, querySubDept true
     * with NORMAL_USER fills allLevelOrdinaryCount and allLevelOrdinaryList. When count is
     * non-zero, getDepartmentContactInfoModel then re-parses "data" and replaces the list in that
     * same slot.
     */
    public final DepartmentContactInfoModel parseDownloadDepartmentContactInfoResponse(JSONObject jsonObj,
                                                                                  String departmentCode,
                                                                                  Boolean querySubDept,
                                                                                  CorporateContactSearchConstant.CorporateContactSearchScope scope) {
        // 数据分层
        DepartmentContactInfoModel departmentContactInfoModel = new DepartmentContactInfoModel();
        departmentContactInfoModel.setDeptCode(departmentCode);

        // 获取联系人查询结果数目
        int totalCount = jsonObj.optInt("count", 0);
        HCLog.i(TAG, "[downloadDepartmentContactInfo] from server, get valid response, count: " + totalCount);

        // 获取联系人信息
        CorporateContactInfoModel corporateContactInfoModel;
        JSONArray corporateContactArray = null;
        // A missing or non-array "data" is logged, leaving the contact list empty.
        try {
            corporateContactArray = jsonObj.getJSONArray("data");
        } catch (JSONException e) {
            HCLog.e(TAG, " JSONException error");
        }
        List<CorporateContactInfoModel> contactList = new ArrayList<>();
        if (corporateContactArray != null) {
            for (int i = 0; i < corporateContactArray.length(); i++) {
                // Reset on each pass so a failed element does not re-add the previous contact.
                corporateContactInfoModel = null;
                try {
                    JSONObject corporateContactJsonObj = corporateContactArray.getJSONObject(i);
                    CorporateContactInfoV1Model corporateContactInfoV1Model =
                            new CorporateContactInfoV1Model(corporateContactJsonObj);
                    corporateContactInfoModel = corporateContactInfoV1Model.toCorporateContactInfoModel();
                } catch (JSONException e) {
                    HCLog.e(TAG, " JSONException error");
                }
                if (corporateContactInfoModel != null) {
                    contactList.add(corporateContactInfoModel);
                }
            }
        }
        HCLog.i(TAG, "[downloadDepartmentContactInfo] from server, get valid "
                + "response, contact count: " + contactList.size());
        // querySubDept is auto-unboxed and scope is switched on, so a null for either throws a
        // NullPointerException here.
        if (querySubDept) {
            switch (scope) {
                case HARD_TERMINAL:
                    departmentContactInfoModel.setAllLevelTerminalCount(totalCount);
                    departmentContactInfoModel.setAllLevelTerminalList(contactList);
                    break;
                case NORMAL_USER:
                    departmentContactInfoModel.setAllLevelOrdinaryCount(totalCount);
                    departmentContactInfoModel.setAllLevelOrdinaryList(contactList);
                    break;
                // ALL and any other scope value share the total slots.
                case ALL:
                default:
                    departmentContactInfoModel.setAllLevelTotalCount(totalCount);
                    departmentContactInfoModel.setAllLevelTotalList(contactList);
                    break;
            }
        } else {
            switch (scope) {
                case HARD_TERMINAL:
                    departmentContactInfoModel.setCurrentLevelTerminalCount(totalCount);
                    departmentContactInfoModel.setCurrentLevelTerminalList(contactList);
                    break;
                case NORMAL_USER:
                    departmentContactInfoModel.setCurrentLevelOrdinaryCount(totalCount);
                    departmentContactInfoModel.setCurrentLevelOrdinaryList(contactList);
                    break;
                case ALL:
                default:
                    departmentContactInfoModel.setCurrentLevelTotalCount(totalCount);
                    departmentContactInfoModel.setCurrentLevelTotalList(contactList);
                    break;
            }
        }

        // A zero count keeps the V1-converted list and skips the second parse.
        if (totalCount == 0) {
            return departmentContactInfoModel;
        }

        return getDepartmentContactInfoModel(jsonObj, querySubDept, scope, departmentContactInfoModel);
    }

    /**
     * Re-reads "data", building each contact with the CorporateContactInfoModel JSON constructor
     * instead of the V1 conversion. It overwrites only the list in the slot chosen by querySubDept
     * and scope; counts stay as already set. If "data" is missing, the model comes back unchanged.
     */
    public final DepartmentContactInfoModel getDepartmentContactInfoModel(JSONObject jsonObj, Boolean querySubDept,
                                                                     CorporateContactSearchConstant.CorporateContactSearchScope scope,
                                                                     DepartmentContactInfoModel departmentContactInfoModel) {
        CorporateContactInfoModel corporateContactInfoModel;
        JSONArray corporateContactArray = null;
        try {
            corporateContactArray = jsonObj.getJSONArray("data");
        } catch (JSONException e) {
            HCLog.e(TAG, " JSONException error ");
        }
        if (corporateContactArray != null) {
            List<CorporateContactInfoModel> contactList = new ArrayList<>();
            for (int i = 0; i < corporateContactArray.length(); i++) {
                // Cleared on each pass so an element that throws is skipped rather than
                // duplicating the last good contact.
                corporateContactInfoModel = null;
                try {
                    JSONObject corporateContactJsonObj = corporateContactArray.getJSONObject(i);
                    corporateContactInfoModel = new CorporateContactInfoModel(corporateContactJsonObj);
                } catch (JSONException e) {
                    HCLog.e(TAG, " JSONException error ");
                }
                if (corporateContactInfoModel != null) {
                    contactList.add(corporateContactInfoModel);
                }
            }
            HCLog.i(TAG, "[downloadDepartmentContactInfo] from server, get valid "
                    + "response, contact count: " + contactList.size());
            if (querySubDept) {
                switch (scope) {
                    case HARD_TERMINAL:
                        departmentContactInfoModel.setAllLevelTerminalList(contactList);
                        break;
                    case NORMAL_USER:
                        departmentContactInfoModel.setAllLevelOrdinaryList(contactList);
                        break;
                    case ALL:
                    default:
                        departmentContactInfoModel.setAllLevelTotalList(contactList);
                        break;
                }
            } else {
                switch (scope) {
                    case HARD_TERMINAL:
                        departmentContactInfoModel.setCurrentLevelTerminalList(contactList);
                        break;
                    case NORMAL_USER:
                        departmentContactInfoModel.setCurrentLevelOrdinaryList(contactList);
                        break;
                    case ALL:
                    default:
                        departmentContactInfoModel.setCurrentLevelTotalList(contactList);
                        break;
                }
            }
        }
        return departmentContactInfoModel;
    }

    /**
     * The shared worker behind every member download overload. It emits one
     * DepartmentContactInfoModel per successful reply, or nothing when the user is anonymous.
     */
    @Override
    @CheckToken
    public Observable<DepartmentContactInfoModel> downloadDepartmentContactInfo(final String departmentCode,
                                                                                final Boolean querySubDept,
                                                                                final int pageNo,
                                                                                final CorporateContactSearchConstant.CorporateContactSearchScope scope) {
        HCLog.i(TAG, "[downloadDepartmentContactInfo] start, departmentCode: " + departmentCode
                + ", pageNo: " + pageNo + ", pageSize: " + pageSize);
        return Observable.create(new ObservableOnSubscribe<DepartmentContactInfoModel>() {
            @Override
            public void subscribe(final ObservableEmitter<DepartmentContactInfoModel> emitter) {
                // Waits for host, port, token and uuid before building the request.
                ContactRequestDepency.waitContactRequestDepency(mApplication)
                        .filter(new Predicate<ContactRequestDepency>() {
                            @Override
                            public boolean test(ContactRequestDepency contactRequestDepency) throws Exception {
                                boolean isAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                                HCLog.i(TAG, "downloadDepartmentContactInfo getSelfIsAnonymous" + isAnonymous);
                                return !isAnonymous;
                            }
                        })
                        .subscribe(new Consumer<ContactRequestDepency>() {
                            @Override
                            public void accept(final ContactRequestDepency contactRequestDepency) {
                                HCLog.i(TAG, "[downloadDepartmentContactInfo] token: " + StringUtil
                                        .formatTokenString(contactRequestDepency.getToken()));
                                final String host = contactRequestDepency.getHost();
                                int port = contactRequestDepency.getPort();
                                HCLog.d(TAG, "[downloadDepartmentContactInfo] host ." + host + "  port:" + port);

                                // The department is sent as a query parameter rather than in the
                                // path, unlike the department tree request.
                                String url = String
                                        .format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users", host, port);

                                HCLog.i(TAG, "[downloadDepartmentContactInfo] url " + url);
                                HWMHttp
                                        .get(url)
                                        .addHeader("X-Auth-Token",
                                                contactRequestDepency.getToken())
                                        .add("offset", (pageNo - 1) * pageSize)
                                        .add("limit", pageSize)
                                        .add("searchKey", "")
                                        .add("deptCode", departmentCode)
                                        .add("querySubDept", querySubDept)
                                        .add("searchScope", scope.getDescribe())
                                        .subscribeOnCustom(Foundation.getThreadHandle().getSubThreadSchedule())
                                        .asString()
                                        .subscribe(new Consumer<String>() {
                                            @Override
                                            public void accept(String response) throws Exception {
                                                // A reply that is not a JSON object throws, and the
                                                // exception goes to the error consumer below.
                                                JSONObject jsonObj = new JSONObject(response);

                                                HCLog.i(TAG,
                                                        "[downloadDepartmentContactInfo] from server, get " +
                                                                "valid response" + ".");
                                                DepartmentContactInfoModel departmentContactInfoModel =
                                                        parseDownloadDepartmentContactInfoResponse(jsonObj,
                                                                departmentCode, querySubDept, scope);
                                                emitter.onNext(departmentContactInfoModel);
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                HCLog.e(TAG, "[downloadDepartmentContactInfo] Failed: "
                                                        + throwable.toString());
                                                // Status-code failures are wrapped like in
                                                // downloadDepartmentInfo, so callers receive a
                                                // ServerException with the status code and
                                                // x-request-id.
                                                if (throwable instanceof HttpStatusCodeException) {
                                                    HttpStatusCodeException httpException =
                                                            (HttpStatusCodeException) throwable;
                                                    emitter.onError(new ServerException(httpException.getStatusCode(),
                                                            httpException.getResponseHeaders().get("x-request-id")));
                                                } else {
                                                    emitter.onError(throwable);
                                                }
                                            }
                                        });
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Dependency lookup errors are forwarded without wrapping.
                                HCLog.e(TAG, "[downloadDepartmentContactInfo]: " + throwable.toString());
                                emitter.onError(throwable);
                            }
                        });
            }
        });
    }
}
