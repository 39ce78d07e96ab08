/*
 * Runs the per-user private database init through a cold Observable built in the constructor. Each
 * subscription first asks initPrivateDbLock whether init is needed. If so, it waits for PublicDB's
 * init and then calls TupPrivateDB.initPrivateDB with the uuid; otherwise it emits true at once.
 * When KmcManager says KMC must be stopped, handleInitPrivateDBAndStopKmc wraps the same work in a
 * KMC start and stop. Outcomes reach the subscriber through the lock's onNext and onError, and
 * doReleaseLock releases the lock.
 */
package com.huawei.cloudlink.db.impl;

import android.app.Application;

import com.huawei.cloudlink.db.eventbus.IsPrivateDbInitState;
import com.huawei.cloudlink.security.impl.KmcManager;
import com.huawei.cloudlink.tup.impl.TupKmc;
import com.huawei.cloudlink.tup.impl.TupPrivateDB;
import com.huawei.hwmfoundation.lock.AtomicSyncLock;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import org.greenrobot.eventbus.EventBus;

public class AbsPrivateDB {
    public static final String TAG = AbsPrivateDB.class.getSimpleName();
    public Application application;

    public String uuid;

    public Observable<Boolean> initPrivateDbObservable;
    public AtomicSyncLock initPrivateDbLock;

    public AbsPrivateDB(Application application, String uuid) {
        this.initPrivateDbLock = new AtomicSyncLock("initPrivateDb");
        this.application = application;
        this.uuid = uuid;
        // Observable.create is cold, so nothing runs here; the work starts only when something
        // subscribes, such as checkInitPrivateDb.
        this.initPrivateDbObservable = initPrivateDb();
    }

    public Observable<Boolean> getInitPrivateDbObservable() {
        return initPrivateDbObservable;
    }


    /**
     * doReleaseLock runs as soon as this method is called, not when the returned Observable is
     * subscribed, because Observable.just only wraps a value that already exists.
     */
    public Observable<Boolean> doResetPrivateDBInit(){
        doReleaseLock();
        return Observable.just(true);
    }

    public void doReleaseLock(){
        HCLog.i(TAG,"doResetPrivateDBInit");
        initPrivateDbLock.release();
        HCLog.i(TAG,"doResetPrivateDBInit success");
    }

    public void checkInitPrivateDb(){
        // Supplying an error consumer keeps a failed init from becoming an unhandled RxJava error,
        // and the failure is only logged.
        initPrivateDbObservable.subscribe(aBoolean -> {
            HCLog.i(TAG, "init private success: " + aBoolean);
        }, throwable -> {
            HCLog.e(TAG, throwable.toString());
        });
    }

    public final Observable<Boolean> initPrivateDb() {
        return Observable.create(emitter -> {
            HCLog.i(TAG, "<initPrivateDb>0: start , uuid " + StringUtil.formatString(uuid));
            boolean needInit = initPrivateDbLock.shouldDoAndTryLockWhenAction();
            if (needInit) {
                // uuid must have at least three characters, since only its last three are logged;
                // for example, "user123" logs "123". A shorter uuid throws, and Observable.create
                // passes that to the subscriber as an error.
                HCLog.i(TAG, "<initPrivateDb>1 initPrivateDB start " + StringUtil.formatString(uuid.substring(uuid.length() - 3)));
                if (KmcManager.getInstance(application).isNeedStop()) {
                    handleInitPrivateDBAndStopKmc(emitter);
                } else {
                    // The private database lies under the public one's path, so its init waits for the
                    // public database's.
                    PublicDB.getInstance(application).waitInit()
                            .flatMap(ready -> TupPrivateDB.getInstance().initPrivateDB(uuid)).subscribe(tupResult -> {
                        HCLog.i(TAG, "isInitPirvateDB success");
                        initPrivateDbLock.onNext(emitter,true);
                        // The event is sticky, so listeners that register after this point still
                        // receive the state; nothing is posted on failure.
                        EventBus.getDefault().postSticky(new IsPrivateDbInitState(true));
                    }, throwable -> {
                        HCLog.e(TAG, "<initPrivateDb>10 error : " + throwable.toString());
                        initPrivateDbLock.onError(emitter,throwable);
                    });
                }
            } else {
                HCLog.i(TAG, "<initPrivateDb>3: already inited");
                initPrivateDbLock.onNext(emitter,true);
            }
        });
    }

    /*
     *   启动KMC后创建私有数据库，创建完成后关闭KMC
     */
    public final void handleInitPrivateDBAndStopKmc(ObservableEmitter<Boolean> emitter) {
        // Order is start KMC, init the database, then stop KMC. KMC is stopped after the init,
        // whether it succeeds or fails.
        KmcManager.getInstance(application)
                .startKmc()
                .subscribe(tupResult -> PublicDB.getInstance(application).waitInit()
                        .flatMap(ready -> TupPrivateDB.getInstance().initPrivateDB(uuid)).subscribe(i -> {
                    HCLog.i(TAG, "isInitPirvateDB success");
                    initPrivateDbLock.onNext(emitter,true);
                    EventBus.getDefault().postSticky(new IsPrivateDbInitState(true));
                    TupKmc.getInstance()
                            .stopKmc()
                            .subscribe(tupResult1 -> HCLog.i(TAG, "kmc stop result"));
                }, throwable -> {
                    HCLog.e(TAG, "<initPrivateDb>10 error : " + throwable.toString());
                    TupKmc.getInstance()
                            .stopKmc()
                            .subscribe(tupResult1 -> HCLog.i(TAG, "kmc stop result"));
                    initPrivateDbLock.onError(emitter,throwable);
                }), throwable -> {
                    HCLog.e(TAG, "<initPrivateDb>11 start kmc error : " + throwable.toString());
                    initPrivateDbLock.onError(emitter,throwable);
                });
    }
}
