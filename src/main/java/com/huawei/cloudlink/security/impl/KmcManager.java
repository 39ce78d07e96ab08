/*
 * Implements KmcApi on top of TupKmc calls and turns their chained steps into single RxJava
 * Observables. startKmc() retries starting the key store every 200 ms on the main thread, for at
 * most MAX_ERROR ticks. startKmc(String) makes one attempt with a directory chosen by the caller.
 * decryptPassword and encryptPassword chain TupKmc steps with flatMap and observe each result on
 * the Foundation sub-thread scheduler. They report outcomes through onNext on an outer emitter,
 * sending "" or ProxyPassword.emptyInstance() when a step lacks its expected field.
 * decryptRefreshToken reuses decryptPassword on a LoginRecord. The Observables built with
 * Observable.create never call onComplete, so subscribers get values or an error but no
 * completion.
 */
package com.huawei.cloudlink.security.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.security.KmcApi;
import com.huawei.cloudlink.security.KmcConfig;
import com.huawei.cloudlink.security.model.ProxyPassword;
import com.huawei.cloudlink.tup.impl.TupKmc;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class KmcManager implements KmcApi {
    public static final String TAG = "KmcManager";

    /**
     * Tick limit for startKmc(). takeWhile stops at tick 25, so attempts run on ticks 0 to 24: at
     * most 25 attempts, spread over about 4.8 seconds.
     */
    public static final int MAX_ERROR = 25;

    public final Application application;

    /**
     * Only stored and returned by setNeedStop and isNeedStop. This class never reads it itself.
     */
    public boolean isNeedStop = false;

    /**
     * 构造器
     */
    public KmcManager(Application application) {
        this.application = application;
    }

    /**
     * 获取实例
     *
     * @return KmcApi
     */
    public static synchronized KmcApi getInstance(Application application) {
        // Delegates creation to ApiFactory with this class and the application. The method is
        // synchronized, so concurrent calls run one at a time.
        return ApiFactory.getInstance().getApiInstance(KmcManager.class,
                application,
                true);
    }

    @Override
    public Observable<TupResult> startKmc() {
        String sandboxPath = KmcConfig.getKmcPath(application);
        String logPath = KmcConfig.getKmcLogPath(application);
        // The main and backup key-store files both live in the KMC sandbox directory.
        String kmcFilePath = sandboxPath + "/kmcStore.dat";
        String kmcBackUpFilePath = sandboxPath + "/kmcStore_bak.dat";
        // A one-element array, so the lambdas, which can only capture effectively final locals,
        // can still change the flag. It holds "" until a start succeeds or the tick limit is
        // reached.
        final String[] success = {""};

        // The interval subscription is created inside the emitter callback, so the retries only
        // begin when the returned Observable is subscribed.
        return Observable.create(
                observableEmitter -> Observable.interval(0, 200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .takeWhile(aLong -> {
                            // Reaching tick MAX_ERROR marks the run as done, so takeWhile returns
                            // false and the interval stops without another start attempt.
                            if (aLong == MAX_ERROR) {
                                success[0] = "success";
                            }
                            return !success[0].equals("success");
                        })
                        .subscribe(aLong -> {
                            TupKmc.getInstance()
                                    .startKmc(logPath, kmcFilePath, kmcBackUpFilePath)
                                    .subscribe(tupResult -> {
                                                // Result 0 means the store started. The flag stops
                                                // further ticks, and the result is emitted.
                                                if (tupResult.getResult() == 0) {
                                                    HCLog.i(TAG, "kmc service start success");

                                                    success[0] = "success";
                                                    observableEmitter.onNext(tupResult);
                                                } else {
                                                    // A failure on the last allowed tick (24) is still
                                                    // emitted, so the subscriber gets a result. Earlier
                                                    // failures are only logged.
                                                    if (aLong == (MAX_ERROR - 1)) {
                                                        observableEmitter.onNext(tupResult);
                                                    }
                                                    HCLog.i(TAG, "kmc service start failed:" + aLong);
                                                }
                                            },
                                            throwable -> {
                                                HCLog.i(TAG, throwable.getMessage());
                                                // An error from TupKmc ends the outer Observable
                                                // with that error.
                                                observableEmitter.onError(throwable);
                                            });
                        }));
    }

    @Override
    public Observable<TupResult> startKmc(String sandboxPath) {
        String logPath = KmcConfig.getKmcLogPath(application);
        String kmcFilePath = sandboxPath + "/kmcStore.dat";
        String kmcBackUpFilePath = sandboxPath + "/kmcStore_bak.dat";

        // A single attempt with no retry. The store directory comes from the caller, but logs
        // still go to the configured KMC log path.
        return TupKmc.getInstance()
                .startKmc(logPath, kmcFilePath, kmcBackUpFilePath)
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    /**
     * The steps are: decrypt iv with KMC, derive a key from userRandomFromServer and that
     * plaintext, then decrypt the password with the derived key. Any missing field emits "".
     * Errors are passed to the subscriber, and the emitter never completes.
     */
    @Override
    public Observable<String> decryptPassword(String passwordFromServer,
            String userRandomFromServer,
            String iv) {
        return Observable.create(
                observableEmitter -> TupKmc.getInstance()
                        .decryptKMC(iv)
                        .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .flatMap(tupResult -> {
                            // The PlainText from decrypting iv, together with the user random,
                            // feeds the key derivation.
                            JSONObject param = null != tupResult ? tupResult.getParam() : null;
                            if (null != tupResult && null != param && param.has("PlainText")) {
                                HCLog.i(TAG, "<encryptPassword> iv exist!");
                                return TupKmc.getInstance()
                                        .getDeriveKey(userRandomFromServer,
                                                userRandomFromServer.length(),
                                                32,
                                                param.getString("PlainText"))
                                        .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
                            } else {
                                HCLog.i(TAG, "<encryptPassword> no iv!");
                                // Emitting "" and returning an empty Observable means the later
                                // flatMap and the subscriber receive nothing from this path.
                                observableEmitter.onNext("");
                            }
                            return Observable.empty();
                        })
                        .flatMap(tupResult1 -> {
                            JSONObject param = tupResult1.getParam();
                            // The password decryption only runs when the result has a derivedkey
                            // field. Otherwise "" is emitted and the chain stops here.
                            if (null != param && param.has("derivedkey")) {
                                HCLog.i(TAG, "<encryptPassword> derive key created");
                                return TupKmc.getInstance()
                                        .decrypt(passwordFromServer,
                                                param.getString("derivedkey"),
                                                userRandomFromServer)
                                        .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());

                            } else {
                                HCLog.i(TAG, "<encryptPassword> derive key empty");
                                observableEmitter.onNext("");
                            }
                            return Observable.empty();
                        })
                        .subscribe(decryptResult -> {
                                    // A PlainText field that is present but JSON null counts as
                                    // failure and yields "".
                                    if (null != decryptResult
                                            && null != decryptResult.getParam()
                                            && decryptResult.getParam().has("PlainText")
                                            && !decryptResult.getParam().isNull("PlainText")) {
                                        HCLog.i(TAG, "<encryptPassword> pwd decrypt succeed");
                                        observableEmitter.onNext(decryptResult.getParam().getString("PlainText"));
                                    } else {
                                        HCLog.i(TAG, "<encryptPassword> pwd decrypt fail");
                                        observableEmitter.onNext("");
                                    }
                                },
                                throwable -> {
                                    HCLog.e(TAG, throwable.toString());
                                    observableEmitter.onError(throwable);
                                }));
    }

    @Override
    public Observable<LoginRecord> decryptRefreshToken(LoginRecord loginRecord) {
        // Without an IV or a user random, the token is treated as plain text and the record comes
        // back unchanged in a one-item Observable.
        if (TextUtils.isEmpty(loginRecord.getIV())
                || TextUtils.isEmpty(loginRecord.getStrUserRandom())) {
            return Observable.just(loginRecord);
        }
        return decryptPassword(loginRecord.getRefreshToken(),
                loginRecord.getStrUserRandom(),
                loginRecord.getIV()).flatMap(s -> {
            // The record is changed in place with whatever decryptPassword emits, including "" on
            // failure. Because decryptPassword never completes, this Observable does not complete
            // on this path either.
            loginRecord.setRefreshToken(s);
            return Observable.just(loginRecord);
        });
    }

    @Override
    public Observable<ProxyPassword> encryptPassword(String pwd) {
        // The first 16-length random goes into strRealRandomCipherText and the second into
        // strRealRandom. A key is derived from both, and pwd is encrypted with that key and
        // strRealRandom. The first random is then encrypted with KMC. Errors are passed to the
        // subscriber.
        return Observable.create(observableEmitter -> {
            // StringBuffers carry the two randoms between the lambdas. The second random
            // (strRealRandom) is returned in the ProxyPassword as it is. The first is returned
            // only in its KMC-encrypted form.
            StringBuffer strRealRandom = new StringBuffer();
            StringBuffer strRealRandomCipherText = new StringBuffer();
            // Holds the password encryption result, because the next flatMap replaces the stream
            // value with the KMC result and the subscriber needs both.
            final TupResult[] decryptResultArray = new TupResult[1];
            TupKmc.getInstance()
                    .getRealRandom(16)
                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(tupResult -> getObservableSource(strRealRandomCipherText, tupResult))
                    .flatMap(tupResult -> {
                        // Checks the second random. Without it, an empty ProxyPassword is emitted
                        // and the chain ends.
                        if (null != tupResult
                                && tupResult.getResult() == 0
                                && tupResult.getParam().has("realrandom")) {
                            strRealRandom.append(tupResult.getParam().getString("realrandom"));
                            return TupKmc.getInstance()
                                    .getDeriveKey(strRealRandom.toString(),
                                            strRealRandom.length(),
                                            32,
                                            strRealRandomCipherText.toString())
                                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
                        }
                        HCLog.i(TAG, "[encryptPassword] default return");
                        observableEmitter.onNext(ProxyPassword.emptyInstance());
                        return Observable.empty();
                    })
                    .flatMap(tupResult -> TupKmc.getInstance()
                            .encrypt(pwd,
                                    tupResult.getParam().getString("derivedkey"),
                                    strRealRandom.toString()))
                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(decryptResult -> {
                        decryptResultArray[0] = decryptResult;
                        return TupKmc.getInstance().encryptKmc(strRealRandomCipherText.toString())
                                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
                    })
                    .subscribe(result -> {
                                String strRealRandomOut = "";
                                // encryptKmc returns its field as CiperText. When it is missing,
                                // the random is sent as "", but the password can still be built.
                                if (null != result
                                        && result.getParam() != null
                                        && result.getParam().has("CiperText")) {
                                    strRealRandomOut = result.getParam().getString("CiperText");
                                }
                                // Success depends only on a non-null CipherText from the password
                                // encryption.
                                if (null != decryptResultArray[0]
                                        && decryptResultArray[0].getParam() != null
                                        && decryptResultArray[0].getParam().has("CipherText")
                                        && !decryptResultArray[0].getParam().isNull("CipherText")) {
                                    ProxyPassword proxyPassword = ProxyPassword.newInstance(decryptResultArray[0].getParam()
                                            .getString("CipherText"), strRealRandom.toString(), strRealRandomOut);
                                    observableEmitter.onNext(proxyPassword);
                                } else {
                                    observableEmitter.onNext(ProxyPassword.emptyInstance());
                                }
                            },
                            throwable -> {
                                HCLog.e(TAG, throwable.toString());
                                observableEmitter.onError(throwable);
                            });
        });
    }

    /**
     * Keeps the first random value in the buffer and requests a second one.
     */
    public final ObservableSource<? extends TupResult> getObservableSource(StringBuffer strRealRandomCipherText,
            TupResult tupResult) throws JSONException {
        // Receives the result of the first getRealRandom(16). A result code other than 0, or a
        // missing realrandom, becomes a JSONException error, which reaches the subscriber's error
        // handler and so the outer onError.
        if (null != tupResult
                && tupResult.getResult() == 0
                && tupResult.getParam().has("realrandom")) {
            strRealRandomCipherText.append(tupResult.getParam().getString("realrandom"));
        } else {
            return Observable.error(new JSONException("first random unavailable"));
        }
        // The second 16-length random is requested only after the first has been stored.
        return TupKmc.getInstance()
                .getRealRandom(16)
                .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
    }

    @Override
    public boolean isNeedStop() {
        return isNeedStop;
    }

    @Override
    public void setNeedStop(boolean isNeedStop) {
        this.isNeedStop = isNeedStop;
    }
}
