/*
 * Fetches the current member's company name as a cold Observable. On subscription it waits for a
 * ContactRequestDepency to get host, port and token, sends an authenticated GET to the member
 * endpoint, and emits the name read from the reply's corp object. Failures of either the
 * dependency wait or the request are logged and forwarded to the subscriber as errors.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.api.MyAccountInfoApi;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Locale;

import org.json.JSONObject;

public class MyAccountInfoImpl implements MyAccountInfoApi {
    public static final String TAG = MyAccountInfoImpl.class.getSimpleName();
    public Application mApplication;

    public MyAccountInfoImpl(Application app) {
        this.mApplication = app;
    }

    /**
     * Delegates to ApiFactory for the instance bound to app; synchronized so callers reach the
     * factory one at a time.
     */
    public static synchronized MyAccountInfoApi getInstance(Application app) {
        return ApiFactory.getInstance().getApiInstance(MyAccountInfoImpl.class, app, true);
    }

    @Override
    @CheckToken
    public Observable<String> getMyCorpName() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<String> emitter) throws Exception {
                HCLog.i(TAG, "[getMyCorpName] ");
                // The request needs host, port and token, so it is built only inside this
                // subscription, after the dependency arrives.
                ContactRequestDepency.waitContactRequestDepency(mApplication).subscribe(new Consumer<ContactRequestDepency>() {
                    @Override
                    public void accept(@NonNull final ContactRequestDepency depency) throws Exception {
                        // Locale.ENGLISH keeps the formatted port in ASCII digits; the token goes
                        // in X-Auth-Token.
                        HWMHttp.get(String.format(Locale.ENGLISH,
                                "https://%s:%d/v1/usg/dcs/member",
                                depency.getHost(), depency.getPort()))
                                .addHeader("X-Auth-Token", depency.getToken())
                                .asString()
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(@NonNull String response) throws Exception {
                                        // Expects a body shaped like {"corp":{"name":...}}. If
                                        // corp or name is missing, a JSONException is thrown, and
                                        // RxJava routes it to the error consumer below, so the
                                        // subscriber receives it as an error.
                                        JSONObject root = new JSONObject(response);
                                        HCLog.i(TAG, "[getMyCorpName] succeed ");

                                        JSONObject corp = root.getJSONObject("corp");
                                        emitter.onNext(corp.getString("name"));
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable e) throws Exception {
                                        HCLog.e(TAG, "[getMyCorpName] failed: " + e.toString());
                                        emitter.onError(e);
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable t) throws Exception {
                        // Reached when the dependency wait fails; no HTTP request is made in that
                        // case.
                        HCLog.e(TAG, t.toString());
                        emitter.onError(t);
                    }
                });
            }
        });
    }
}
