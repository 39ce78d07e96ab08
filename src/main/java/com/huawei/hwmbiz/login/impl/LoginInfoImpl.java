/*
 * Persists and reads per-user login information as PublicDB sys-config entries, wrapping each
 * database call in an RxJava Observable. saveLoginInfo first stores the user UUID under "userUuid"
 * and then writes each JSON entry under a key prefixed with that UUID. queryAllLoginInfo reads
 * "userUuid" back, then runs a second config query, and combines both into a LoginInfoModel. Save
 * and query do nothing when Login.isSaveLoginInfo() is false, and instances are obtained from
 * ApiFactory through getInstance.
 */
package com.huawei.hwmbiz.login.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.login.LoginInfoApi;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginInfoImpl implements LoginInfoApi {
    public static final String TAG = "LoginInfoImpl";

    public Application mApplication;

    /**
     * Delegates creation to ApiFactory, passing this class and the application, which matches the
     * single Application argument of the constructor below.
     */
    public static synchronized LoginInfoImpl getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(LoginInfoImpl.class, application, false);
    }

    public LoginInfoImpl(Application application) {
        mApplication = application;
    }

    @Override
    public Observable<Boolean> saveLoginInfo(String userUuid, JSONArray info) {
        return Observable.create(emitter -> {
            if (!Login.isSaveLoginInfo()) {
                HCLog.i(TAG, "not save login info.");
                emitter.onNext(true);
                return;
            }
            if (info == null || info.length() == 0) {
                emitter.onNext(true);
                return;
            }
            // The UUID row is written first, and the per-entry writes start only after it
            // succeeds. With userUuid "u1", the entry {"key":"k","value":"v"} is stored under key
            // "u1_k" with value "v".
            PublicDB.getInstance(mApplication).addSysConfig("userUuid", userUuid).flatMap(ret ->
                    Observable.<JSONObject>create(e -> {
                        // The inner Observable emits every element but never completes. A
                        // non-object element, or one without "key" or "value", throws
                        // JSONException, and that exception reaches the error handler.
                        for (int i = 0; i < info.length(); i++) {
                            JSONObject json = info.getJSONObject(i);
                            e.onNext(json);
                        }
                    })).
                    flatMap(jsonObject ->
                            PublicDB.getInstance(mApplication).addSysConfig((userUuid + "_" + jsonObject.getString("key")),
                                    jsonObject.getString("value"))).
                    buffer(info.length()).
                    subscribe(rets -> {
                                emitter.onNext(true);
                            }
                            , error -> {
                                HCLog.e(TAG, error.toString());
                                emitter.onError(error);
                            }
                    );
        });
    }

    @Override
    public Observable<LoginInfoModel> queryAllLoginInfo() {
        return Observable.create(emitter -> {
            HCLog.i(TAG, "[queryAllLoginInfo] start");
            if (!Login.isSaveLoginInfo()) {
                HCLog.i(TAG, "not save login info.");
                emitter.onNext(new LoginInfoModel());
                return;
            }
            // 第一步查询 "userUuid"
            final String[] userUuid = {""};
            PublicDB.getInstance(mApplication).querySysConfig(1, "userUuid").
                    flatMap(ret -> {
                        HCLog.i(TAG, "[queryAllLoginInfo] querySysConfig ");
                        userUuid[0] = LoginInfoModel.fetchUuidFromJson(ret);
                        // The second query runs only after the UUID query has returned, so
                        // userUuid[0] is already set when newInstance reads it.
                        return (PublicDB.getInstance(mApplication).querySysConfig(3, ""));
                    }).subscribe(retTwo -> {
                HCLog.i(TAG, "[queryAllLoginInfo] success ");
                emitter.onNext(LoginInfoModel.newInstance(userUuid[0], retTwo));
            }, error -> {
                HCLog.e(TAG, "[queryAllLoginInfo] error:" + error.toString());
                emitter.onError(error);
            });
        });
    }

    @Override
    public Observable<Boolean> deleteAllLoginInfo() {
        return Observable.create(emitter -> {
            HCLog.i(TAG, "[queryAllLoginInfo] start");
            PublicDB.getInstance(mApplication).deleteSysConfig(3, "").
                    subscribe(ret -> {
                                HCLog.i(TAG, "[deleteAllLoginInfo] deleteSysConfig success. ");
                                emitter.onNext(true);
                            }
                            , error -> {
                                HCLog.i(TAG, "[deleteAllLoginInfo] deleteSysConfig failed:" + error.toString());
                                emitter.onNext(false);
                            });
        });
    }
}
