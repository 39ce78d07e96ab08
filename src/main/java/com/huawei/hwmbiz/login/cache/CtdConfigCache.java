/*
 * Caches a CtdConfigModel (call type, callback number, country) and keeps the server copy and a
 * locally stored copy in step. forceLoad reads the local copy first, then downloads the server
 * copy through downloadCTDConfig and saves it through CtdConfigImpl. It emits the downloaded model
 * when the save succeeds and the local one otherwise. downloadCTDConfig and uploadCTDConfig both
 * wait for ContactRequestDepency to supply host, port and token, so neither sends HTTP until that
 * dependency emits.
 */
package com.huawei.hwmbiz.login.cache;

import android.app.Application;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.api.impl.ContactRequestDepency;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.login.api.impl.CtdConfigImpl;
import com.huawei.hwmbiz.setting.cache.model.CtdConfigModel;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.Locale;

import org.json.JSONObject;

public class CtdConfigCache extends AbsCache<CtdConfigModel> {
    public static final String TAG = "CtdConfigCache";

    public Application mApplication;

    public CtdConfigCache(Application mApplication) {
        super("loadCtdConfigM");
        this.mApplication = mApplication;
    }

    /**
     * Delegates to ApiFactory for the CtdConfigCache instance; the synchronized modifier
     * serializes concurrent callers on the class lock.
     */
    public static synchronized CtdConfigCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(CtdConfigCache.class, application);
    }

    @Override
    public Observable<CtdConfigModel> forceLoad() {
        return Observable.create(emitter -> {
            // Slot 0 holds the locally stored model and slot 1 the downloaded one; the lambdas
            // below fill them so the final subscriber can choose which to emit.
            CtdConfigModel[] ctdConfigArray = new CtdConfigModel[2];
            // onErrorReturnItem turns a failed local query into true, so the download runs whether
            // or not a local copy was read.
            CtdConfigImpl.getInstance(mApplication).queryCtdConfig()
                    .map(ctdConfigModel -> {
                        ctdConfigArray[0] = ctdConfigModel;
                        return true;
                    })
                    .onErrorReturnItem(true)
                    .flatMap(aBoolean -> downloadCTDConfig())
                    .flatMap(ctdConfigModel -> {
                        // The downloaded model is recorded before saving. A successful save emits
                        // slot 1, while a failure in either the download or the save emits slot 0,
                        // the locally stored model.
                        ctdConfigArray[1] = ctdConfigModel;
                        return CtdConfigImpl.getInstance(mApplication).saveCTDConfig(ctdConfigModel);
                    }).subscribe(aBoolean -> emitter.onNext(ctdConfigArray[1]), error1 -> emitter.onNext(ctdConfigArray[0]));
        });
    }

    @CheckToken
    public Observable<CtdConfigModel> downloadCTDConfig() {
        return Observable.create(emitter -> {
            HCLog.i(TAG, "[downloadCTDConfig] ");
            // Requests are built only after ContactRequestDepency emits; its host and port form
            // the URL and its token goes in the X-Auth-Token header. A dependency failure is
            // passed on unchanged.
            ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(contactDepencyResult -> {
                String configUrl =
                        String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/ctds", contactDepencyResult.getHost(), contactDepencyResult.getPort());
                HWMHttp.get(configUrl).addHeader("X-Auth-Token", contactDepencyResult.getToken()).asString().subscribe(s -> {
                    HCLog.i(TAG, "[downloadCTDConfig] succeed.");
                    JSONObject jsonObject = new JSONObject(s);
                    // A callMode of "CallBack" maps to callType 1 and any other value to 0, so
                    // "DirectVoIP" gives 0. A missing key throws JSONException, which RxJava
                    // routes to the error consumer below, so it surfaces as the unknown-error
                    // BizException.
                    int callType = 0;
                    if (jsonObject.getString("callMode").equals("CallBack")) {
                        callType = 1;
                    }
                    String callBackNumber = jsonObject.getString("callBackNumber");
                    String country = jsonObject.getString("country");
                    CtdConfigModel ctdConfigModel = new CtdConfigModel(callType, callBackNumber, country);
                    emitter.onNext(ctdConfigModel);
                }, error -> {
                    HCLog.e(TAG, "[downloadCTDConfig] failed: " + error.toString());
                    // HTTP status errors become a ServerException carrying the status code and the
                    // response's x-request-id header; every other failure becomes a generic
                    // BizException.
                    if (error instanceof HttpStatusCodeException) {
                        HttpStatusCodeException httpStatusCodeException = (HttpStatusCodeException) error;
                        emitter.onError(new ServerException(httpStatusCodeException.getStatusCode(),
                                httpStatusCodeException.getResponseHeaders().get("x-request-id")));
                    } else {
                        emitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Setting_BASIC_UnknownError));
                    }
                });
            }, error -> {
                HCLog.e(TAG, error.toString());
                emitter.onError(error);
            });
        });
    }

    @CheckToken
    public Observable<Boolean> uploadCTDConfig(CtdConfigModel ctdModel) {
        return Observable.create(emitter -> {
            HCLog.i(TAG, "[uploadCTDConfig] ");
            ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(contactDepencyResult -> {
                String configUrl =
                        String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/ctds", contactDepencyResult.getHost(), contactDepencyResult.getPort());
                // Reverses the download mapping: callType 0 is sent as "DirectVoIP", and any other
                // value, such as 1, is sent as "CallBack".
                String params = new JSONObject().put("country", ctdModel.getCountry())
                        .put("callMode", (ctdModel.getCallType() == 0 ? "DirectVoIP" : "CallBack"))
                        .put("callBackNumber", ctdModel.getCallbackNumber())
                        .toString();

                // The upload never signals onError. HTTP success emits true, and both an HTTP
                // failure and a dependency failure emit false, so callers must check the Boolean.
                HWMHttp.putJson(configUrl).addHeader("X-Auth-Token", contactDepencyResult.getToken())
                        .setJsonParams(params)
                        .asString()
                        .subscribe(s -> {
                            HCLog.i(TAG, "[uploadCTDConfig] succeed.");
                            emitter.onNext(true);
                        }, error -> {
                            HCLog.e(TAG, "[uploadCTDConfig] failed: " + error.toString());
                            emitter.onNext(false);
                        });
            }, error -> {
                HCLog.e(TAG, error.toString());
                emitter.onNext(false);
            });
        });
    }

    /**
     * Writes through CtdConfigImpl only; unlike uploadCTDConfig, it sends nothing to the server.
     */
    public Observable<Boolean> saveCTDConfig(CtdConfigModel ctdModel) {
        return CtdConfigImpl.getInstance(mApplication).saveCTDConfig(ctdModel);
    }

    /**
     * Empty, so new CtdConfigModel data enters the cache with no side effects.
     */
    @Override
    public void beforeSetNewCacheData(CtdConfigModel ctdConfigModel) {

    }
}
