/*
 * Initializes the shared public database through a cold Observable built in the constructor. A
 * subscription the lock lets through runs one chain: it sets the database and log paths, starts
 * KMC, reads the stored salt record, and handles any old random found there. It then creates a
 * fresh random if none was recovered and opens the database. DBConfig.Temp carries state between
 * these steps, chiefly hasDecrypt, which tells initDbRandom whether an existing random was reused.
 * A subscription the lock turns away just gets true.
 */
package com.huawei.cloudlink.db.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.cloudlink.security.impl.KmcManager;
import com.huawei.cloudlink.tup.impl.TupKmc;
import com.huawei.cloudlink.tup.impl.TupPublicDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

/**
 * TUP public Db 初始化
 */
public class AbsPublicDB {
    public static final String TAG = AbsPublicDB.class.getSimpleName();
    public Application application;
    public Observable<Boolean> initPublicDbObservable;
    public AtomicSyncLock initPublicDbLock;

    public AbsPublicDB(Application application) {
        this.initPublicDbLock = new AtomicSyncLock("initPublicDb");
        this.application = application;
        this.initPublicDbObservable = initPublicDb();
    }

    public void releaseLock() {
        if (initPublicDbLock != null) {
            HCLog.i(TAG, "<initPublicDb> ---- : releaseLock ======");
            initPublicDbLock.tryUnlock();
        }
    }

    public Observable<Boolean> getInitPublicDbObservable() {
        return this.initPublicDbObservable;
    }

    /**
     * Subscribing is what triggers the chain; the error consumer logs the failure so that no
     * unhandled RxJava error is raised.
     */
    public void checkInitPublicDb(){
        initPublicDbObservable.subscribe(aBoolean -> {
            HCLog.i(TAG, "init public success: " + aBoolean);
        }, throwable -> {
            HCLog.e(TAG, "checkInitPublicDb exception");
        });
    }

    public final Observable<Boolean> initPublicDb() {
        return Observable.create(emitter -> {
            HCLog.i(TAG, "<initPublicDb>0: check start ======"+toString());
            boolean needInit = initPublicDbLock.shouldDoAndTryLockWhenAction();
            if(needInit) {
                HCLog.i(TAG, "<initPublicDb>4 initPublicDB start");
                // 2.1 初始化数据库路径
                TupPublicDB.getInstance().initDBPath(DBConfig.getDbPath(application), DBConfig.getDbLogPath(application))
                        .flatMap(tupResult -> KmcManager.getInstance(application).startKmc()) // 2.2 启动KMC
                        .flatMap(tupResult -> TupPublicDB.getInstance().getDbSaltKey()) // 2.3 获取之前盐值
                        .flatMap(
                                tupResult -> {
                                    // Reset on every run before the branches below, since only the
                                    // old-random branches set it to true.
                                    DBConfig.Temp.hasDecrypt = false;
                                    // A missing record or an empty secvalue means there is no old
                                    // random, so an empty result is passed on and hasDecrypt stays
                                    // false, and initDbRandom then generates a new random.
                                    if (tupResult == null
                                            || tupResult.getParam() == null
                                            || !tupResult.getParam().has("secvalue")
                                            || TextUtils.isEmpty(tupResult.getParam().getString("secvalue"))) {
                                        return Observable.create(emitter1 -> {
                                            emitter1.onNext(TupResult.newInstance("{}"));
                                        });
                                    }
                                    String dbRandomWithRealRandom = tupResult.getParam().getString("secvalue");
                                    // The length picks the branch: over 60 is the two-part
                                    // encrypted form and 1 to 59 is an older plain value. A value
                                    // of exactly 60 falls to the else branch, which keeps
                                    // hasDecrypt false so that a new random is generated.
                                    if (dbRandomWithRealRandom.length() > 60) {
                                        return oldDbRandomLarge60(dbRandomWithRealRandom);
                                    } else if (dbRandomWithRealRandom.length() < 60 && dbRandomWithRealRandom.length() > 0) {
                                        return oldDbRandomSmall60(dbRandomWithRealRandom);
                                    } else {
                                        return Observable.create(emitter1 -> {
                                            emitter1.onNext(TupResult.newInstance("{}"));
                                        });
                                    }
                                })
                            .flatMap(tupResult -> initDbRandom())
                            .flatMap(tupResult -> TupPublicDB.getInstance().initPublicDB(DBConfig.getDbPath(application))) //初始化数据库
                            .subscribe(tupResult -> initPublicDbLock.onNext(emitter,true) , throwable -> {
                                initPublicDbLock.onError(emitter,throwable);
                                HCLog.e(TAG, "<initPublicDb>10 error : " + throwable.toString());
                            });
            } else {
                HCLog.i(TAG, "<initPublicDb>3: already inited");
                initPublicDbLock.onNext(emitter,true);
            }
        });
    }

    public final Observable<TupResult> oldDbRandomLarge60(String dbrandom) {
        return Observable.create(emitter -> {
            // Expects "<encrypted random>|<real random>", the layout initDbRandom saves. split
            // takes a regex, hence the escaped bar, and it drops trailing empty parts, so "abc|"
            // gives one part.
            String[] info = dbrandom.split("\\|");
            final String oldDBRandom = info[0];
            // Any part count other than two, such as "a|b|c", emits an empty result and leaves
            // hasDecrypt false.
            if (info.length != 2) {
                HCLog.i(TAG, "local random length is not 2");
                emitter.onNext(TupResult.newInstance("{}"));
                return;
            }

            final String oldRealRandom = info[1];
            // The decryption result is observed on Foundation's sub-thread scheduler before the
            // follow-up steps run.
            TupKmc.getInstance().decryptKMC(oldDBRandom)
                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(tupResult -> {
                        // A failed or empty decryption is not treated as an error: an empty result
                        // is emitted and hasDecrypt stays false, so initDbRandom replaces the
                        // random.
                        if (tupResult == null
                                || tupResult.getParam() == null
                                || !tupResult.getParam().has("PlainText")
                                || TextUtils.isEmpty(tupResult.getParam().getString("PlainText"))) {
                            HCLog.i(TAG, "[decrypt] localrandom fail");
                            return Observable.create(emitter1 -> {
                                emitter1.onNext(TupResult.newInstance("{}"));
                            });
                        }

                        String res = tupResult.getParam().getString("PlainText");
                        HCLog.i(TAG, "[decrypt] localrandom success ");
                        DBConfig.Temp.hasDecrypt = true;
                        // Passes the decrypted random, the stored real random and the whole stored
                        // record string.
                        return TupPublicDB.getInstance().setDbSaltKey(res, oldRealRandom, dbrandom);
                    }).subscribe(t -> {
                emitter.onNext(t);
            }, t -> emitter.onError(t));
        });
    }

    public final Observable<TupResult> oldDbRandomSmall60(String dbrandom) {
        return Observable.create(
                (emitter) -> {
                    HCLog.i(TAG, "local random length less than 60");
                    TupKmc.getInstance()
                            .encryptKmc(dbrandom)
                            .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                            .flatMap(
                                    tupResult -> {
                                        // Set before the result is checked, so even an encryption
                                        // without CiperText counts as reuse, and initDbRandom then
                                        // creates no new random.
                                        DBConfig.Temp.hasDecrypt = true;
                                        //加密成功，保存随机数
                                        if (tupResult == null
                                                || tupResult.getParam() == null
                                                || !tupResult.has("CiperText")) {
                                            return Observable.create(
                                                    emitter1 -> emitter1.onNext(TupResult.newInstance("{}")));
                                        }

                                        // Saves the stored plain value as the random, an empty
                                        // real random, and the param's "tupResult" string.
                                        return TupPublicDB.getInstance()
                                                .setDbSaltKey(
                                                        dbrandom,
                                                        "",
                                                        tupResult.getParam().getString("tupResult"));
                                    })
                            .subscribe(t -> emitter.onNext(t), t -> emitter.onError(t));
                });
    }

    /**
     * This is called from a flatMap lambda, so hasDecrypt is read only after the preceding step
     * has emitted and set it.
     */
    public final Observable<TupResult> initDbRandom() {
        // Each create block here emits exactly one value and never signals completion, which is
        // enough for the downstream flatMap to continue.
        Observable<TupResult> observableGetBDRandomFromLocal = Observable.create(emitter1 -> {
            emitter1.onNext(TupResult.newInstance("{}"));
        });
        if (DBConfig.Temp.hasDecrypt) {
            // KMC is stopped here, before initPublicDB runs, only when KmcManager requires it, and
            // the stop is subscribed but not waited for.
            if (KmcManager.getInstance(application).isNeedStop()) {
                TupKmc.getInstance()
                        .stopKmc()
                        .subscribe(tupResult ->
                                HCLog.i(TAG, "kmc stop succeed"), throwable ->
                                HCLog.e(TAG, "kmc stop failed: " + throwable.toString()));
                HCLog.i(TAG, "kmc service need stopped");
            }
           return observableGetBDRandomFromLocal;
        } else {
            return Observable.create(emitter1 -> {

                // 首次生成随机数，需要调用kmc生成加密dbRandom并获取CiperText
                TupKmc.getInstance()
                        .getRealRandom(16)
                        .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .flatMap(tupResult -> {
                            // If the first getRealRandom(16) call fails, Temp.dbrandom becomes an
                            // empty string and that is encrypted instead, so the chain still
                            // continues.
                            if (tupResult == null
                                    || tupResult.getResult() != 0
                                    || !tupResult.getParam().has("realrandom")) {
                                DBConfig.Temp.dbrandom = "";
                                return TupKmc.getInstance().encryptKmc("").observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
                            }

                            DBConfig.Temp.dbrandom = tupResult.getParam().getString("realrandom");
                            return TupKmc.getInstance()
                                    .encryptKmc(tupResult.getParam().getString("realrandom"))
                                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
                        })
                        .flatMap(tupResult -> {
                            // The encryption result is kept in Temp.secrandom because the next
                            // flatMap replaces the stream value with a second random.
                            DBConfig.Temp.secrandom = tupResult;
                            return TupKmc.getInstance()
                                    .getRealRandom(16)
                                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule());
                        })
                        .flatMap(tupResult -> {
                            HCLog.i(TAG, "initial dbrandwom ");
                            // KMC is stopped once the last KMC call in this chain has returned,
                            // and again only when KmcManager requires it.
                            if (KmcManager.getInstance(application).isNeedStop()) {
                                TupKmc.getInstance().stopKmc().subscribe(tupResult1 -> HCLog.i(TAG, "kmc stop succeed")
                                        , throwable -> HCLog.e(TAG, "kmc stop failed: " + throwable.toString()));
                                HCLog.i(TAG, "kmc service need stopped");
                            }
                            //请保存随机数
                            if (tupResult == null
                                    || tupResult.getResult() != 0
                                    || !tupResult.getParam().has("realrandom")
                                    || DBConfig.Temp.secrandom == null
                                    || DBConfig.Temp.secrandom.getParam() == null
                                    || !DBConfig.Temp.secrandom.getParam().has("CiperText")) {
                                // Without a valid second random or a CiperText, nothing is saved,
                                // and the empty result lets initPublicDB proceed anyway.
                                return Observable.create(emitter2 -> {
                                    emitter2.onNext(TupResult.newInstance("{}"));
                                });
                            }

                            // Saves the first random, the second random, and "<CiperText>|<second
                            // random>", which is the same two-part layout that oldDbRandomLarge60
                            // splits.
                            return TupPublicDB.getInstance()
                                    .setDbSaltKey(
                                            DBConfig.Temp.dbrandom,
                                            tupResult.getParam().getString("realrandom"),
                                            DBConfig.Temp.secrandom.getParam().getString("CiperText")
                                                    + "|"
                                                    + tupResult.getParam().getString("realrandom"));
                        })
                        .subscribe(t -> emitter1.onNext(t), t -> emitter1.onError(t));
            });
        }
    }
}
