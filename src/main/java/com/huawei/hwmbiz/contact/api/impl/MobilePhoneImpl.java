/*
 * Sends a phone verification code and binds a verified phone number to the current member account
 * over HTTPS. Each operation is a cold Observable that does its work only when subscribed. Both
 * validate the number locally with checkPhoneNumFormat. They then wait for the cached personal
 * info and for a ContactRequestDepency that supplies host, port and token, and only then make the
 * HTTP call. HTTP status failures are rewrapped as ServerException; bindPhone also maps status 400
 * to a verification-code error and reloads MyInfoCache after success.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.http.wrapper.HWMHttp;
import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.api.MobilePhoneApi;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MobilePhoneImpl implements MobilePhoneApi {
    public static final String TAG = MobilePhoneImpl.class.getSimpleName();

    /**
     * Set by the constructor and used to reach MyInfoCache and ContactRequestDepency inside each
     * subscription.
     */
    public Application mApplication;

    public MobilePhoneImpl(Application app) {
        this.mApplication = app;
    }

    /**
     * Delegates to ApiFactory for the instance bound to app; synchronized so concurrent callers
     * reach the factory one at a time.
     */
    public static synchronized MobilePhoneApi getInstance(Application app) {
        return ApiFactory.getInstance().getApiInstance(MobilePhoneImpl.class, app, true);
    }

    @Override
    @CheckToken
    public Observable<String> sendVerifyCode(String phoneNum) {
        // Nothing runs until subscription, and each subscriber triggers its own validation and
        // request; the result or error reaches that subscriber only through emitter.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                // TextUtils.isEmpty also covers null, which must be caught here because
                // checkPhoneNumFormat calls length() on the number; empty and malformed numbers
                // get distinct errors.
                if (TextUtils.isEmpty(phoneNum)) {
                    emitter.onError(new BizException(Error.Contact_PHONE_NUM_Empty));
                    return;
                }
                if (!checkPhoneNumFormat(phoneNum)) {
                    emitter.onError(new BizException(Error.Contact_PHONE_NUM_FormatError));
                    return;
                }

                // Filled inside flatMap; an array is used because the anonymous classes can only
                // capture effectively final locals.
                final String[] myName = new String[1];

                // flatMap chains the info cache and the dependency wait, so the request starts
                // only after both deliver, and a failure in either lands in the error consumer
                // further down.
                MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock()
                    .flatMap(new Function<MyInfoModel, Observable<ContactRequestDepency>>() {
                        @Override
                        public Observable<ContactRequestDepency> apply(
                            @NonNull final MyInfoModel mine) throws Exception {
                            myName[0] = mine.getName();
                            return ContactRequestDepency.waitContactRequestDepency(mApplication);
                        }
                    }).subscribe(new Consumer<ContactRequestDepency>() {
                    @Override
                    public void accept(@NonNull final ContactRequestDepency depency)
                        throws Exception {
                        HCLog.i(TAG, "[sendVerifyCode] start.");

                        // If a JSONObject.put below throws, RxJava sends that exception to the
                        // error consumer of this subscription, which forwards it to emitter.
                        final JSONObject bodyJson = new JSONObject();
                        //需要加+86前缀
                        bodyJson.put("contact", "+86" + phoneNum);
                        // Locale.ENGLISH keeps the %d port in ASCII digits whatever the device
                        // locale; the token travels in the X-Auth-Token header.
                        HWMHttp.postJson(String.format(Locale.ENGLISH,
                            "https://%s:%d/v1/usg/dcs/member/verification-code",
                            depency.getHost(),
                            depency.getPort())).addHeader("X-Auth-Token",
                            depency.getToken()).setJsonParams(bodyJson.toString()).asString()
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(@NonNull String response) throws Exception {
                                    HCLog.i(TAG, "[sendVerifyCode] get response.");
                                    // The raw response body is passed on unparsed.
                                    emitter.onNext(response);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(@NonNull Throwable e) throws Exception {
                                    HCLog.e(TAG, "[sendVerifyCode] failed: " + e.toString());
                                    // Status failures carry the status code plus the x-request-id
                                    // response header, so the server-side request can be
                                    // identified; any other error is forwarded unchanged.
                                    if (e instanceof HttpStatusCodeException) {
                                        HttpStatusCodeException ex = (HttpStatusCodeException) e;
                                        emitter.onError(new ServerException(ex.getStatusCode(),
                                            ex.getResponseHeaders().get("x-request-id")));
                                    } else {
                                        emitter.onError(e);
                                    }
                                }
                            });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable t) throws Exception {
                        // Reached when the info cache or the dependency wait fails, in which case
                        // no HTTP request is made.
                        HCLog.e(TAG, "[sendVerifyCode] get my info failed:" + t.toString());
                        emitter.onError(t);
                    }
                });
            }
        });
    }

    @Override
    @CheckToken
    public Observable<String> bindPhone(String phoneNum, String verifyCode) {
        // Same validation and dependency chain as sendVerifyCode, but this uses PUT on the contact
        // endpoint with the code the user received.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                if (TextUtils.isEmpty(phoneNum)) {
                    emitter.onError(new BizException(Error.Contact_PHONE_NUM_Empty));
                    return;
                }
                if (!checkPhoneNumFormat(phoneNum)) {
                    emitter.onError(new BizException(Error.Contact_PHONE_NUM_FormatError));
                    return;
                }

                final String[] myName = new String[1];

                MyInfoCache.getInstance(mApplication).getCacheDataAsyncBlock()
                    .flatMap(new Function<MyInfoModel, Observable<ContactRequestDepency>>() {
                        @Override
                        public Observable<ContactRequestDepency> apply(
                            @NonNull final MyInfoModel mine) throws Exception {
                            myName[0] = mine.getName();
                            return ContactRequestDepency.waitContactRequestDepency(mApplication);
                        }
                    }).subscribe(new Consumer<ContactRequestDepency>() {
                    @Override
                    public void accept(@NonNull final ContactRequestDepency depency)
                            throws Exception {
                        HCLog.i(TAG, "[bindPhone] start.");
                        // Body holds the prefixed number, the verification code and a fixed
                        // country value.
                        final JSONObject bodyJson = new JSONObject();
                        //需要加+86前缀
                        bodyJson.put("contact", "+86" + phoneNum);
                        bodyJson.put("verificationCode", verifyCode);
                        bodyJson.put("country", "chinaPR");
                        HWMHttp.putJson(String.format(Locale.ENGLISH,
                            "https://%s:%d/v1/usg/dcs/member/contact",
                            depency.getHost(),
                            depency.getPort())).addHeader("X-Auth-Token",
                            depency.getToken()).setJsonParams(bodyJson.toString()).asString()
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(@NonNull String response) throws Exception {
                                    HCLog.i(TAG, "[bindPhone] get response.");
                                    // The reload of personal info runs on its own and its outcome
                                    // is only logged; the response is emitted without waiting for
                                    // it.
                                    MyInfoCache.getInstance(mApplication).loadMyInfoFromUSG()
                                        .subscribe(new Consumer<MyInfoModel>() {
                                            @Override
                                            public void accept(@NonNull MyInfoModel myInfoModel)
                                                throws Exception {
                                                HCLog.e(TAG,
                                                    "[bindPhone] load myinfo from usg success.");
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(@NonNull Throwable t)
                                                throws Exception {
                                                HCLog.e(TAG,
                                                    "[bindPhone] load myinfo from usg failed:"
                                                        + t.toString());
                                            }
                                        });
                                    emitter.onNext(response);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(@NonNull Throwable e) throws Exception {
                                    HCLog.e(TAG, "[bindPhone] failed: " + e.toString());
                                    if (e instanceof HttpStatusCodeException) {
                                        HttpStatusCodeException ex = (HttpStatusCodeException) e;
                                        // getStatusCode is compared as a String; "400" is reported
                                        // as a rejected verification code, and every other status
                                        // becomes a ServerException.
                                        if (ex.getStatusCode().equals("400")) {
                                            emitter.onError(new BizException(
                                                Error.Contact_PHONE_NUM_VerifyCodeError));
                                        } else {
                                            emitter.onError(new ServerException(ex.getStatusCode(),
                                                ex.getResponseHeaders().get("x-request-id")));
                                        }
                                    } else {
                                        emitter.onError(e);
                                    }
                                }
                            });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable t) throws Exception {
                        HCLog.e(TAG, "[bindPhone] get my info failed:" + t.toString());
                        emitter.onError(t);
                    }
                });
            }
        });
    }

    // 校验手机号格式
    public final boolean checkPhoneNumFormat(String phoneNum) {
        // The length check runs before the pattern is compiled; a null argument would throw here,
        // which is why callers test emptiness first.
        if (phoneNum.length() != 11) {
            return false;
        }

        // Requires a leading 1, then a digit from 3 to 9, then nine more digits: 13812345678
        // matches, and 12812345678 fails on its second digit. The pattern is recompiled on every
        // call.
        Pattern p = Pattern.compile("^1[3-9][\\d]{9}$");
        Matcher m = p.matcher(phoneNum);
        return m.matches();
    }
}
