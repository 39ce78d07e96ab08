/*
 * Persists the current user's conference list and call records in PrivateDB. Each method wraps one
 * chain in Observable.create: getUserUuidBlock supplies the user id, flatMap opens PrivateDB for
 * that id and runs one operation, and the outcome is relayed to the created emitter. The
 * conference list is written under "confInfoList" as the text of ConfListDaoModel.toJSONArray and
 * read back through ConfListDaoModel.newInstance. The two save methods turn any failure into
 * false, while deleteConfList and queryConfList forward errors through onError.
 */
package com.huawei.hwmconf.sdk.dao.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmconf.sdk.dao.ConfUserDaoApi;
import com.huawei.hwmconf.sdk.dao.model.CallRecordDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONObject;

public class ConfUserDaoImpl implements ConfUserDaoApi {
    public static final String TAG = "ConfUserDaoImpl";

    /**
     * Set once by the constructor and passed to LoginInfoCache and PrivateDB on every call.
     */
    public Application mApplication = null;
    public ConfUserDaoImpl(Application mApplication) {
        this.mApplication = mApplication;
    }
    /**
     * Obtains the instance through ApiFactory, passing this class and the application, instead of
     * calling the constructor.
     */
    public static synchronized ConfUserDaoImpl getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(ConfUserDaoImpl.class, application, false);
    }

    @Override
    public Observable<Boolean> saveConfList(ConfListDaoModel confListDaoModel) {
        HCLog.i(TAG, " enter saveConfList.");
        // Nothing runs until the returned Observable is subscribed, and each subscription repeats
        // the user lookup and the write. A list with one meeting is stored as text such as
        // [{"confName":"A","confId":"1"}].
        return Observable.create(subscribe -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(userId -> PrivateDB.getInstance(mApplication, userId).addUserConfig("confInfoList",
                        confListDaoModel.toJSONArray().toString()))
                .subscribe(tupResult -> {
                    HCLog.i(TAG, "saveConfList succeed.");
                    subscribe.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "saveConfList failed.");
                    // A failure is reported as false rather than as an error, so subscribers
                    // cannot tell which step failed.
                    subscribe.onNext(false);
                }));
    }

    @Override
    public Observable<Boolean> deleteConfList() {
        return Observable.create(subscribe -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(userId -> PrivateDB.getInstance(mApplication, userId).delUserConfig(1, "confInfoList"))
                .subscribe(tupResult -> {
                    HCLog.i(TAG, "deleteConfList succeed.");
                    // Emits true only when the result code is 1; any other code emits false, even
                    // though "succeed" is logged first.
                    subscribe.onNext(tupResult.getResult() == 1);
                }, throwable -> {
                    HCLog.e(TAG, "deleteConfList failed: " + throwable.toString());
                    subscribe.onError(throwable);
                }));
    }

    @Override
    public Observable<ConfListDaoModel> queryConfList() {
        HCLog.i(TAG, " enter queryConfList ");
        // Parsing goes through ConfListDaoModel.newInstance, which yields an empty model for a
        // missing or unreadable entry. Errors are logged and passed on through onError.
        return  Observable.create(subscribe -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(userId -> PrivateDB.getInstance(mApplication, userId).queryUserConfig(1, "confInfoList"))
                .subscribe(tupResult -> {
                    HCLog.i(TAG, " queryConfList recv result ");
                    subscribe.onNext(ConfListDaoModel.newInstance(tupResult));
                },throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    subscribe.onError(throwable);
                }));
    }

    /**
     * The record goes through GsonUtil.toJson and then the org.json JSONObject constructor; a
     * JSONException thrown there inside flatMap reaches the error handler and is emitted as false.
     */
    @Override
    public Observable<Boolean> saveCallRecord(CallRecordDaoModel callRecordDaoModel) {
        return Observable.create(subscribe -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(userId -> PrivateDB.getInstance(mApplication, userId)
                        .addCallRecord(new JSONObject(GsonUtil.toJson(callRecordDaoModel))))
                .subscribe(tupResult -> {
                    HCLog.i(TAG, "saveCallRecord succeed.");
                    subscribe.onNext(true);
                }, throwable -> {
                    HCLog.e(TAG, "saveCallRecord failed.");
                    subscribe.onNext(false);
                }));
    }
}
